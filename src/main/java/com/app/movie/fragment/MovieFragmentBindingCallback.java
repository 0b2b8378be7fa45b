package com.app.movie.fragment;

import com.app.simple.databinding.FragmentAvatarBinding;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.fragment.AvatarFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshlayout.RefreshLayout;

import refresh.LoadMoreListener;
import refresh.RefreshListener;

import callback.Consumer;

import observer.ObserverHost;

/**
 * Refresh and load-more expect different target types, so one instance serves only one of them.
 */
public final class MovieFragmentBindingCallback implements LoadMoreListener, RefreshListener, Consumer.ConsumerCallback {
    public MovieFragmentBindingCallback(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    public final Object target;
    public final Object argument;

    /**
     * This only checks that obj is an ObserverHost, and fails with a cast error if it is not;
     * nothing is registered.
     */
    @Override
    public final void invoke(Object obj) {
        ((ObserverHost) obj).getClass();
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        AvatarFragment.invokeRefresh((AvatarFragment) this.target, (FragmentAvatarBinding) this.argument, smartRefreshLayout);
    }

    @Override
    public final void onLoaded(RefreshLayout refreshLayout) {
        MovieFragment.loadMore((MovieFragment) this.target, (FragmentMovieBinding) this.argument, refreshLayout);
    }
}
