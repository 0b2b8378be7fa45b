/*
 * Forwards a long press on a favourites item to HomeThreeFragment.showPermissionDialog with the
 * view, the item and its position.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// Long press on a favourite: asks to remove it.
public final class FavouriteLongClickListener implements BaseAdapter.OnItemLongClickListener {
    public final int kind;
    public final HomeThreeFragment fragment;

    public FavouriteLongClickListener(int kind, HomeThreeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, Object item, int position) {
        // The raw cast expects the adapter's items to be HashMaps; other item types fail here.
        HomeThreeFragment.showPermissionDialog(fragment, view, (HashMap) item, position);
    }
}
