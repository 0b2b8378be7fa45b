/*
 * Routes adapter item clicks to one of two StringCallback hosts, chosen by kind. The clicked item
 * is cast to HashMap, and the view and position pass through unchanged. The host's concrete class
 * must match kind, or the cast throws ClassCastException.
 */
package com.app.simple.fragment;

import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import callback.StringCallback;

/** Item click handler: kind 0 goes to the avatar list, any other kind to the pan list. */
public final class AvatarPanItemClickListener implements BaseAdapter.OnItemClickListener {
    /**
     * 0 selects AvatarFragment$1.onItemClick; any other value selects
     * PanFourFragment$1.showResultDialog.
     */
    public final int kind;
    public final StringCallback host;

    public AvatarPanItemClickListener(StringCallback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        switch (kind) {
            case 0:
                ((AvatarFragment$1) host).onItemClick(view, (HashMap) item, position);
                break;
            default:
                ((PanFourFragment$1) host).showResultDialog(view, (HashMap) item, position);
                break;
        }
    }
}
