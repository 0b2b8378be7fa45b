/*
 * Adapts SmartRefreshLayout paging callbacks to fragment methods that also need that fragment's
 * view binding. Each callback downcasts the stored fragment and binding to the exact pair its
 * target expects. The constructor arguments must therefore match the callbacks the listener is
 * registered for, or a ClassCastException is thrown when the callback fires.
 */
package com.app.simple.fragment;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentAppListBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentShixinVideoBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Load more goes to the app list (kind 0) or PanFourFragment; refresh always goes to ShixinVideoFragment. */
public final class AppPanBindingListener implements OnLoadMoreListener,
    OnRefreshListener {
    public final BaseFragment fragment;
    public final ViewBinding binding;
    /**
     * Read only by onLoadMore: 0 pairs the fragment with a FragmentAppListBinding, any other value
     * with a FragmentPanBinding.
     */
    public final int kind;

    public AppPanBindingListener(BaseFragment fragment, ViewBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        switch (kind) {
            case 0:
                ((AppListFragment) fragment).onLoadMore((FragmentAppListBinding) binding, refreshLayout);
                break;
            default:
                ((PanFourFragment) fragment).loadMore((FragmentPanBinding) binding, refreshLayout);
                break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // ShixinVideoFragment.onRefresh takes the concrete SmartRefreshLayout, so the interface is
        // narrowed here; another RefreshLayout implementation would throw.
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        ((ShixinVideoFragment) fragment).onRefresh((FragmentShixinVideoBinding) binding, layout);
    }
}
