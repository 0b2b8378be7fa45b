/*
 * Serves one object as both a list item-click listener and a pull-to-refresh listener for an
 * activity held in a single field. Each callback casts that field to a different concrete
 * activity: AppManagerActivity for item clicks and AvatarTwoActivity for refresh. An instance can
 * therefore handle only the callback that matches its activity's class.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class AppManagerListener implements BaseAdapter.OnItemClickListener, OnRefreshListener {
    public final BaseActivity activity;

    public AppManagerListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Casts the item to AppInfo and passes the view and adapter position i unchanged to the
     * activity's handler.
     */
    @Override
    public final void onClick(View view, Object obj, int i) {
        ((AppManagerActivity) this.activity).onAppItemClick(view, (AppInfo) obj, i);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Requires the layout that fires the refresh to be a SmartRefreshLayout, because the
        // handler takes that concrete class.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        ((AvatarTwoActivity) this.activity).refreshList(smartRefreshLayout);
    }
}
