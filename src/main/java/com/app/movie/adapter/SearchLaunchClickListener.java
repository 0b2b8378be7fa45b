/*
 * Serves two roles depending on what target holds. As an item-click listener it treats target as a
 * MovieHotCallback and opens MovieSearchActivity with one string extra taken from the clicked map.
 * As a Function it treats target as a BitmapSlicer and passes it a bitmap. Each role needs the
 * matching target type, or its cast throws ClassCastException.
 */
package com.app.movie.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.app.simple.activity.MovieSearchActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.BitmapSlicer;

import java.util.HashMap;

public final class SearchLaunchClickListener implements BaseAdapter.OnItemClickListener, androidx.arch.core.util.Function {
    public final Object target;
    
    public SearchLaunchClickListener(Object target) {
        this.target = target;
    }
    
    @Override
    public final void onClick(View view, Object object, int position) {
        final HashMap<String, Object> data = (HashMap<String, Object>) object;
        
        final MovieHotCallback context = (MovieHotCallback) this.target;
        final MovieHotAdapter adapter = context.adapter;
        // The callback's adapter supplies the context that starts the activity. The extra's name
        // and the map key both come from MovieHotCallback.stringDecrypt.
        adapter.context.startActivity(new Intent(adapter.context, MovieSearchActivity.class).putExtra(MovieHotCallback.stringDecrypt(""), String.valueOf(data.get(MovieHotCallback.stringDecrypt("")))));
    }

    @Override
    public final Object apply(Object b) {
        final Bitmap b1 = (Bitmap) b;
        
        return BitmapSlicer.slice((BitmapSlicer) this.target, b1);
    }
}
