/*
 * Adapts one object to refresh and load-more callbacks by casting it at call time. Load-more needs
 * an XjFourFragment and refresh needs a WwListFragment, so an instance only works for the callback
 * matching its object. The int field is stored but never read here.
 */
package com.app.simple.hide.wowoshequ;

import com.app.simple.hide.xiangjiao.XjFourFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class WwsqWrapper implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the fragment, despite its name, while target holds the unused int.
     */
    public final Object switchId;
    public final int target;

    public WwsqWrapper(int i, Object obj) {
        this.target = i;
        this.switchId = obj;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((XjFourFragment) this.switchId).loadNextPage(refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        // The cast assumes the refresh came from a SmartRefreshLayout and not another
        // RefreshLayout implementation.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout;
        WwListFragment.refreshList((WwListFragment) this.switchId, refreshLayout);
    }

}
