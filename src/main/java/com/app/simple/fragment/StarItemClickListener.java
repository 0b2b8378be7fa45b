/*
 * Routes a tap on a favourites item to HomeThreeFragment.openItem with the stored fragment, the
 * view, the item as a HashMap and its position.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// Opens a favourite tool.
public final class StarItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final HomeThreeFragment fragment;

    public StarItemClickListener(int kind, HomeThreeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, Object item, int position) {
        HomeThreeFragment.openItem(fragment, view, (HashMap) item, position);
    }
}
