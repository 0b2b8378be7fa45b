/*
 * Acts as both an adapter item listener and a load-more listener for a refresh layout, holding one
 * owner set at construction. Item clicks cast the owner and data by mode: modes 0 and 1 treat the
 * data as a HashMap row, and any other mode treats it as an AppInfo. Load-more ignores mode and
 * always casts the owner to PictureBingActivity. So only a router built with that owner can be
 * registered for load-more, and that same instance would fail on item clicks.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Forwards item clicks to a static handler chosen by {@code mode}, and load-more events
 * to {@code PictureBingActivity}.
 */
public final class ItemClickRouter implements BaseAdapter.OnItemClickListener, OnLoadMoreListener {
    public final int mode;
    public final Object owner;

    public ItemClickRouter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view, Object _data, int position) {
        switch (mode) {
            case 0: HistoryActivity.HistoryCallback.copyItem((HistoryActivity.HistoryCallback) owner, view, (HashMap<String, Object>) _data, position); break;
            case 1: WallpaperSearchActivity.SearchCallback.showItemDialog((WallpaperSearchActivity.SearchCallback) owner, view, (HashMap<String, Object>) _data, position); break;
            default: ((AppManagerActivity) owner).onSearchItemClick(view, (AppInfo) _data, position); break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((PictureBingActivity) owner).loadMoreData(refreshLayout);
    }
}
