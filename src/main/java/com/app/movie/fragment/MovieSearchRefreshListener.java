/*
 * Routes a pull-to-refresh from the refresh layout to MovieSearchFragment.loadFirstPage by casting
 * the stored fragment, binding and layout back to their concrete types. A stored object of any
 * other type makes onRefresh throw ClassCastException.
 */
package com.app.movie.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MovieSearchRefreshListener implements OnRefreshListener {
    public final Object fragment;
    public final Object binding;

    public MovieSearchRefreshListener(Object fragment, Object binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // loadFirstPage takes a SmartRefreshLayout, so the interface-typed layout is cast before
        // the call.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        MovieSearchFragment.loadFirstPage((MovieSearchFragment) fragment, (FragmentMovieBinding) binding, smartRefreshLayout);
    }
}
