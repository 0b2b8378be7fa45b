/*
 * Dispatches SmartRefreshLayout load-more events to one of three fragments according to kind. It
 * passes the binding held in data and the layout unchanged. Both target and data are untyped and
 * are cast only when the event fires, so together they must form the pair that kind expects, or a
 * ClassCastException is thrown.
 */
package com.app.simple.fragment;

import com.app.simple.databinding.FragmentHlxAppBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentWallBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Load more handler: kind 0 goes to HlxAppFragment, kind 1 to PanOneFragment, any other kind to StickerFragment. */
public final class PlayQueue implements
        OnLoadMoreListener {
    public final int kind;
    public final Object target;
    /**
     * The binding type must follow kind: FragmentHlxAppBinding for 0, FragmentPanBinding for 1,
     * FragmentWallBinding for any other value.
     */
    public final Object data;

    public PlayQueue(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        switch (kind) {
            case 0:
                ((HlxAppFragment) target).loadMoreData((FragmentHlxAppBinding) data, refreshLayout);
                break;
            case 1:
                ((PanOneFragment) target).loadMore((FragmentPanBinding) data, refreshLayout);
                break;
            default:
                ((StickerFragment) target).doLoadMore((FragmentWallBinding) data, refreshLayout);
                break;
        }
    }
}
