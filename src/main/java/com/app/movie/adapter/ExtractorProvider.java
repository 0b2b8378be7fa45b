package com.app.movie.adapter;

import android.os.Bundle;

import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import decoder.Decoder;
import decoder.MidiDecoder;

import lists.SourceKind;
import lists.SourceType;

import options.PostRequest;

import extractor.Extractor;
import extractor.PlayQueue;

import groups.Group;
import groups.GroupArray;

import player.ParcelCreator;

import util.Bundles;
import util.Restorable;

import dispatch.Dispatcher;

public final class ExtractorProvider implements Restorable, PlayQueue.Loader.ConstructorSupplier, ParcelCreator.Factory, Decoder.Factory {
    public static RequestBuilder applyTransition(int duration, boolean crossFade, RequestBuilder listener) {
        return listener.ـشﺥع(PostRequest.withFactory(new transition.TransitionOptions(duration, crossFade)));
    }
    
    @Override
    public ParcelCreator fromBundle(Bundle bundle) {
        int test = GroupArray.TYPE_ID;
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, Character.MAX_RADIX));
        
        SourceKind copy;
        if (parcelableArrayList == null) {
            SourceType.Holder holder = SourceType.INSTANCE;
            copy = SourceKind.EMPTY;
        } else {
            copy = Bundles.fromList(Group.CREATOR, parcelableArrayList);
        }
        
        return new GroupArray(copy);
    }
    
    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] test = PlayQueue.ORDER;
        
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }
    
    @Override
    public void accept(Object op) {
        ((Dispatcher.Callback) op).onDispatch();
    }
    
    @Override
    public Decoder createDecoder() {
        return new MidiDecoder();
    }
}
