package com.app.movie.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.app.movie.activity.MovieSearchActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.BitmapSlicer;

import java.util.HashMap;

import events.Invoker;

import player.ThreeItemClickListener;
import player.PlayerHolder;

import util.Consumer;

public final class SearchLaunchClickListener implements BaseAdapter.OnItemClickListener, Invoker, Consumer.ConsumerCallback {
    public final Object target;
    
    public SearchLaunchClickListener(Object target) {
        this.target = target;
    }
    
    @Override
    public final void onClick(View view, Object object, int position) {
        final HashMap<String, Object> data = (HashMap<String, Object>) object;
        
        final MovieHotCallback context = (MovieHotCallback) this.target;
        final MovieHotAdapter adapter = context.adapter;
        adapter.context.startActivity(new Intent(adapter.context, MovieSearchActivity.class).putExtra(MovieHotCallback.stringDecrypt(""), String.valueOf(data.get(MovieHotCallback.stringDecrypt("")))));
    }

    @Override
    public final Object apply(Object b) {
        final Bitmap b1 = (Bitmap) b;
        
        return BitmapSlicer.slice((BitmapSlicer) this.target, b1);
    }
    
    @Override
    public final void invoke(Object r) {
        PlayerHolder context = (PlayerHolder) this.target;
        ThreeItemClickListener.Listener listener = (ThreeItemClickListener.Listener) r;
        
        listener.onAvailableCommandsChanged(context.availableCommands);
    }
}
