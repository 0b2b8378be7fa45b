package com.app.movie.adapter;

import android.os.Bundle;

import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class ExtractorProvider {
    public static RequestBuilder applyTransition(int duration, boolean crossFade, RequestBuilder listener) {
        return listener.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade)));
    }
}
