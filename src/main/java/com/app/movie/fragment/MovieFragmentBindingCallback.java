/*
 * Pairs a stored target and binding with both SmartRefreshLayout callbacks, with no type switch.
 * Refresh goes to AvatarFragment.invokeRefresh, and load-more goes to the static
 * MovieFragment.loadMore. Each callback casts the same two fields to different classes, so only
 * the callback matching what was stored can run without a ClassCastException.
 */
package com.app.movie.fragment;

import com.app.simple.databinding.FragmentAvatarBinding;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.fragment.AvatarFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MovieFragmentBindingCallback implements OnLoadMoreListener, OnRefreshListener {
    public MovieFragmentBindingCallback(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    public final Object target;
    public final Object argument;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The cast assumes the refresh came from a SmartRefreshLayout, which invokeRefresh takes.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        ((AvatarFragment) this.target).invokeRefresh((FragmentAvatarBinding) this.argument, smartRefreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The untouched RefreshLayout is passed on, unlike the refresh path.
        MovieFragment.loadMore((MovieFragment) this.target, (FragmentMovieBinding) this.argument, refreshLayout);
    }
}
