/*
 * Routes adapter item clicks to one of two StringCallback hosts, chosen by kind. The item is cast
 * to HashMap, and the view and position pass through unchanged. The host's concrete class must
 * match kind, or the cast throws ClassCastException.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import callback.StringCallback;

/** Item click handler: kind 0 goes to the movie search, any other kind to the wall. */
public final class MovieSearchWallItemClickListener implements BaseAdapter.OnItemClickListener {
    /**
     * 0 selects MovieSearchFragment$1.onItemClick; any other value selects
     * WallFragment.WallTwoCallback.showActionDialog.
     */
    public final int kind;
    public final StringCallback host;

    public MovieSearchWallItemClickListener(StringCallback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        switch (kind) {
            case 0:
                ((MovieSearchFragment$1) host).onItemClick(view, (HashMap) item, position);
                break;
            default:
                ((WallFragment.WallTwoCallback) host).showActionDialog(view, (HashMap) item, position);
                break;
        }
    }
}
