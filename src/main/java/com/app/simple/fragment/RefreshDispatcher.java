/*
 * Turns SmartRefreshLayout's load-more and pull-to-refresh callbacks into calls on a fragment,
 * passing the view binding held since construction.
 */
package com.app.simple.fragment;

import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentVxatApkBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class RefreshDispatcher implements OnLoadMoreListener, OnRefreshListener {
    public final Object target;
    public final Object binding;

    public RefreshDispatcher(Object obj, Object obj2) {
        this.target = obj;
        this.binding = obj2;
    }

    /**
     * Load-more expects target to be a PanThreeFragment and binding a FragmentPanBinding, while
     * refresh expects a VxatApkFragment with a FragmentVxatApkBinding, so one instance works only
     * for the callback whose casts match.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ((PanThreeFragment) this.target).fetchNextPage((FragmentPanBinding) this.binding, refreshLayout);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The cast holds only when this listener is attached to a SmartRefreshLayout; startRefresh
        // sets the page back to 1 and requests the list again.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        VxatApkFragment.startRefresh((VxatApkFragment) this.target, (FragmentVxatApkBinding) this.binding, smartRefreshLayout);
    }
}
