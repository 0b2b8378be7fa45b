/*
 * Forwards load-more on the playlist screen to PlayListFragment.dispatchLoadMore, passing the
 * stored fragment and binding along with the refresh layout as given.
 */
package com.app.music.fragment;

import com.app.simple.databinding.FragmentPlaylistBinding;

public final class PlayListLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final Object playListFragment;
    public final Object binding;

    public PlayListLoadMoreListener(Object object, Object object2) {
        this.playListFragment = object;
        this.binding = object2;
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Both casts throw ClassCastException if the constructor got other types.
        PlayListFragment.dispatchLoadMore((PlayListFragment) this.playListFragment, (FragmentPlaylistBinding) this.binding, refreshLayout);
    }
}
