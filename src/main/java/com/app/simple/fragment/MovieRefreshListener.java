/*
 * Forwards a pull-to-refresh to MovieFragment's static refreshFirstPage, passing the stored
 * fragment, its binding and the layout narrowed to SmartRefreshLayout. Both fields are typed
 * Object and are cast only when the refresh fires, so wrong arguments fail then rather than at
 * construction.
 */
package com.app.simple.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Refresh callback for MovieFragment. */
public final class MovieRefreshListener implements OnRefreshListener {

    /**
     * The MovieFragment to refresh.
     */
    public final Object host;
    /**
     * Its FragmentMovieBinding.
     */
    public final Object binding;

    public MovieRefreshListener(Object host, Object binding) {
        this.host = host;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        MovieFragment.refreshFirstPage((MovieFragment) host, (FragmentMovieBinding) binding, layout);
    }
}
