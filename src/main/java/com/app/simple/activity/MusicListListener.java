/*
 * Implements four unrelated callbacks (list item click, a per-item action, tab configuration and
 * refresh) on one object holding a single untyped target. Each callback casts that target to a
 * different type, so an instance only works for the callback whose type matches what it was built
 * with. The other callbacks would throw ClassCastException if fired.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.adapter.MusicAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MusicListListener implements BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener, TabLayoutMediator.TabConfigurationStrategy, OnRefreshListener {
    /**
     * Can be AppManagerActivity$2, MusicSearchActivity$6, a List or WallpaperTwoActivity,
     * depending on which callback this instance is registered for.
     */
    public final Object target;

    public MusicListListener(Object target) {
        this.target = target;
    }

    /**
     * Reaches through the target's activity field and calls checked with the AppInfo item and its
     * position, so the view itself is not used.
     */
    @Override
    public final void onClick(View view, Object obj, int i) {
        ((AppManagerActivity$2) this.target).activity.checked((AppInfo) obj, i);
    }

    /**
     * This overload receives the item as a HashMap and forwards view, map and position unchanged
     * to the MusicSearchActivity$6 handler.
     */
    @Override
    public final void onClick(View view, HashMap hashMap, int i) {
        MusicSearchActivity$6.forwardDownloadClick((MusicSearchActivity$6) this.target, view, hashMap, i);
    }

    /**
     * The target here is a List, and the handler uses the tab index i to look up the title. An
     * index outside the list would fail in the handler.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        HotSearchActivity.setTabTitle((List) this.target, tab, i);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh source must be a SmartRefreshLayout for this cast to succeed.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        WallpaperTwoActivity.dispatchRefresh((WallpaperTwoActivity) this.target, smartRefreshLayout);
    }
}
