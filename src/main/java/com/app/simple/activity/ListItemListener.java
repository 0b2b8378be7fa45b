/*
 * Listener with no type field that serves two unrelated owners. As a refresh listener it reloads
 * SgameImageActivity images with data as a String, and as an item-click listener it forwards to
 * XjTwoListAdapter with data as an ArrayList. The role an instance can fill depends on the owner
 * and data given to the constructor.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.xiangjiao.XjTwoListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ListItemListener implements
        OnRefreshListener,
        BaseAdapter.OnItemClickListener {
    public final Object owner;
    public final Serializable data;

    public ListItemListener(Object owner, Serializable data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh layout passed in is cast to SmartRefreshLayout, so this listener must be
        // attached to that layout type.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        SgameImageActivity.requestImage((SgameImageActivity) owner, (String) data, smartRefreshLayout);
    }

    @Override
    public final void onClick(View view, Object obj, int position) {
        // The clicked item is cast to HashMap and passed with data as the list argument.
        XjTwoListAdapter.onChildItemClicked((XjTwoListAdapter) owner, (ArrayList) data, view, (HashMap) obj, position);
    }
}
