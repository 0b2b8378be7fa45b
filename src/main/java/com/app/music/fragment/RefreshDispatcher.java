/*
 * Routes refresh and load-more events to one of several screens. Load-more always treats owner as
 * a MusicListFragment and extra as the search text, whatever kind holds. Refresh picks its target
 * by kind.
 */
package com.app.music.fragment;

import com.app.simple.databinding.FragmentHotSearchBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.fragment.HotSearchFragment;
import com.app.simple.fragment.PanThreeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshDispatcher implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Selects which screen onRefresh is forwarded to.
    public final int kind;
    public final Object owner;
    public final Object extra;

    public RefreshDispatcher(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.extra = object2;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((MusicListFragment)this.owner).loadSearchPage((String)this.extra, refreshLayout);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        // Kind 1 goes to HotSearchFragment.runRefresh with a hot-search binding; any other value,
        // such as 0 or 2, goes to PanThreeFragment.fetchFirstPage with a pan binding.
        switch (this.kind) {
            default: {
                ((PanThreeFragment)this.owner).fetchFirstPage((FragmentPanBinding)this.extra, smartRefreshLayout);
                break;
            }
            case 1: {
                // No break is needed because this is the last case.
                HotSearchFragment.runRefresh((HotSearchFragment)this.owner, (FragmentHotSearchBinding)this.extra, smartRefreshLayout);
            }
        }
    }
}
