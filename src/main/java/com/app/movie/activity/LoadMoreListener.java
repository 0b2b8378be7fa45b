/*
 * Hands a load-more event to CgwOneListFragment.loadMore, with the fragment captured at
 * construction. The refresh layout is passed on as the RefreshLayout interface, without a cast.
 */
package com.app.movie.activity;

import androidx.annotation.NonNull;

import com.app.simple.hide.chiguawang.CgwOneListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

// Loads the next page of the list fragment.
public final class LoadMoreListener implements OnLoadMoreListener {
    public final CgwOneListFragment fragment;

    public LoadMoreListener(CgwOneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        CgwOneListFragment.loadMore(fragment, refreshLayout);
    }
}
