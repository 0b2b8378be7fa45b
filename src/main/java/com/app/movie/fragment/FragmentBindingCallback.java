package com.app.movie.fragment;

import com.app.simple.databinding.FragmentHlxAppBinding;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentWallBinding;
import com.app.simple.fragment.HlxAppFragment;
import com.app.simple.fragment.PanOneFragment;
import com.app.simple.fragment.StickerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshlayout.RefreshLayout;

import refresh.LoadMoreListener;
import refresh.RefreshListener;

import callback.Consumer;

import media.KindHolder;

import observer.ObserverHost;

/**
 * Type picks which fragment's refresh runs; argument must be the binding that goes with that
 * fragment.
 */
public final class FragmentBindingCallback implements LoadMoreListener, RefreshListener, Consumer.ConsumerCallback {
    public final Object target;
    public final int type;
    public final Object argument;

    @Override
    public final void invoke(Object obj) {
        // Target is bound to the host together with the kind holder in argument.
        ObserverHost.ObserverCallback observerCallback = (ObserverHost.ObserverCallback) this.target;
        KindHolder kindHolder = (KindHolder) this.argument;
        ((ObserverHost) obj).bind(observerCallback, kindHolder);
        // The kind is read after binding but never used.
        int i = kindHolder.kind;
    }

    public FragmentBindingCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Types 1 and 2 have their own cases; any other type falls back to the sticker fragment, so an
     * unknown type still casts to it.
     */
    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        switch (this.type) {
            case 1:
                HlxAppFragment.reload((HlxAppFragment) this.target, (FragmentHlxAppBinding) this.argument, smartRefreshLayout);
                return;
            case 2:
                PanOneFragment.handleRefresh((PanOneFragment) this.target, (FragmentPanBinding) this.argument, smartRefreshLayout);
                return;
            default:
                StickerFragment.refreshData((StickerFragment) this.target, (FragmentWallBinding) this.argument, smartRefreshLayout);
                return;
        }
    }

    /**
     * Load-more ignores type and always expects a search fragment and a movie binding.
     */
    @Override
    public final void onLoaded(RefreshLayout refreshLayout) {
        MovieSearchFragment.loadMore((MovieSearchFragment) this.target, (FragmentMovieBinding) this.argument, refreshLayout);
    }
}
