/*
 * Routes adapter item clicks by kind, casting the item to HashMap in both branches. For 0 it calls
 * showActionDialog on a WallFragment.WallOneCallback target. Otherwise it calls
 * HomeThreeFragment's static showItemDialog, passing the target as the fragment argument.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

/** Item click handler: kind 0 goes to the wall list, any other kind to HomeThreeFragment. */
public final class WallHomeItemClickListener implements BaseAdapter.OnItemClickListener,
    BaseAdapter.OnItemLongClickListener {
    /**
     * The target's class must match kind, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public WallHomeItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        switch (kind) {
            case 0:
                ((WallFragment.WallOneCallback) target).showActionDialog(view, (HashMap) item, position);
                break;
            default:
                HomeThreeFragment.showItemDialog((HomeThreeFragment) target, view, (HashMap) item, position);
                break;
        }
    }
}
