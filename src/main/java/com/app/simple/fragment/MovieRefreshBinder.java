package com.app.simple.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import data.ItemData;

import event.Consumer;

import listener.RefreshListener;

import observer.ObserverHost;

/** Shared callback: forwards an item to an observer and refreshes MovieFragment. */
public final class MovieRefreshBinder implements RefreshListener, Consumer.ConsumerCallback {

    /**
     * It is an ObserverCallback for invoke and a MovieFragment for refresh, so each instance
     * serves one role.
     */
    public final Object host;
    /**
     * It is an ItemData for invoke and a FragmentMovieBinding for refresh.
     */
    public final Object binding;

    @Override
    public final void invoke(Object observer) {
        // Throws ClassCastException if this instance was built for refresh.
        ObserverHost.ObserverCallback callback = (ObserverHost.ObserverCallback) host;
        ItemData itemData = (ItemData) binding;
        ((ObserverHost) observer).onItem(callback, itemData);
    }

    public MovieRefreshBinder(Object host, Object binding) {
        this.host = host;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        MovieFragment.onRefresh((MovieFragment) host, (FragmentMovieBinding) binding, layout);
    }
}
