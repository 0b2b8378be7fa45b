/*
 * Forwards SmartRefreshLayout pull-to-refresh and load-more events to one of several fragments,
 * choosing the receiver by the integer type fixed at construction. On refresh, the stored target
 * and argument are cast per type: 1 goes to HlxAppFragment.reloadData, 2 goes to
 * PanOneFragment.refreshList, and any other value goes to StickerFragment.doRefresh. Load-more
 * ignores type and always calls MovieSearchFragment.loadMore. If target and argument do not match
 * the classes the firing branch casts to, the event throws ClassCastException.
 */
package com.app.movie.fragment;

import com.app.simple.databinding.FragmentHlxAppBinding;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentWallBinding;
import com.app.simple.fragment.HlxAppFragment;
import com.app.simple.fragment.PanOneFragment;
import com.app.simple.fragment.StickerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FragmentBindingCallback implements OnLoadMoreListener, OnRefreshListener {
    public final Object target;
    public final int type;
    public final Object argument;

    /**
     * i picks the refresh branch, obj is the receiving fragment and obj2 is the binding handed to
     * it.
     */
    public FragmentBindingCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The cast assumes the layout raising the event is a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        switch (this.type) {
            case 1:
                ((HlxAppFragment) this.target).reloadData((FragmentHlxAppBinding) this.argument, smartRefreshLayout);
                return;
            case 2:
                ((PanOneFragment) this.target).refreshList((FragmentPanBinding) this.argument, smartRefreshLayout);
                return;
            // Every type other than 1 and 2 lands here, so 0 and 3 both reach StickerFragment.
            default:
                ((StickerFragment) this.target).doRefresh((FragmentWallBinding) this.argument, smartRefreshLayout);
                return;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // type is not read here, so an instance used for load-more must hold a MovieSearchFragment
        // and a FragmentMovieBinding.
        MovieSearchFragment.loadMore((MovieSearchFragment) this.target, (FragmentMovieBinding) this.argument, refreshLayout);
    }
}
