/*
 * Adapter click listener that passes the tapped item, cast to a map, together with its view and
 * position to the static showChoiceDialog bridge of the SgameQueryResponseCallback it holds.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// Shows the choices for a result item.
public final class AdapterItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final SgameQueryResponseCallback callback;

    public AdapterItemClickListener(int kind, SgameQueryResponseCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view, Object item, int position) {
        // The raw cast means every adapter item must be a HashMap; anything else throws
        // ClassCastException when tapped.
        SgameQueryResponseCallback.showChoiceDialog(callback, view, (HashMap) item, position);
    }
}
