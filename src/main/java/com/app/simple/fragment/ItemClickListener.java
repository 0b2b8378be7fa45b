package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

/**
 * Item click handler. Kind 0 goes to the app list and kinds 1 and above 3 to HomeOneFragment;
 * kind 2 goes to the Shixin video list and kind 3 to HomeThreeFragment.
 */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int type;
    public final Object owner;

    public ItemClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View rootView, Object obj, int position) {
        // Owner must match the kind and the item must be a HashMap, or a cast throws here.
        switch (type) {
            case 0:
                ((AppListLoadCallback) owner).handleItemClick(rootView, (HashMap) obj, position);
                return;
            case 2:
                ((ShixinVideoFragment$1) owner).onItemClick(rootView, (HashMap) obj, position);
                return;
            case 3:
                HomeThreeFragment.openItem((HomeThreeFragment) owner, rootView, (HashMap) obj, position);
                return;
            default:
                ((HomeOneFragment) owner).onItemClickInternal(rootView, (HashMap) obj, position);
                return;
        }
    }
}
