package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int type;
    public final Object owner;

    public ItemClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View rootView, Object obj, int position) {
        int type = this.type;
        Object owner = this.owner;

        switch (type) {
            case 0:
                AppListLoadCallback.handleItemClick((AppListLoadCallback) owner, rootView, (HashMap) obj, position);
                return;
            default:
                ((HomeOneFragment) owner).onItemClickInternal(rootView, (HashMap) obj, position);
                return;
        }
    }
}
