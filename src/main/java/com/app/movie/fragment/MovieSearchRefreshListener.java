package com.app.movie.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import function.Consumer;
import listener.RefreshListener;
import observer.ObserverHost;

public final class MovieSearchRefreshListener implements RefreshListener, Consumer.Handler {
    public final Object fragment;
    public final Object binding;

    // Registers the stored observer on the host passed in
    @Override
    public final void invoke(Object o) {
        ObserverHost.Observer observer = (ObserverHost.Observer) fragment;
        ((ObserverHost) o).addObserver(observer);
    }

    public MovieSearchRefreshListener(Object fragment, Object binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        MovieSearchFragment.loadFirstPage((MovieSearchFragment) fragment, (FragmentMovieBinding) binding, smartRefreshLayout);
    }
}
