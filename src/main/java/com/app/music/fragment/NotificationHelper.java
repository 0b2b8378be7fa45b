/*
 * Forwards pull-to-refresh on the playlist screen to PlayListFragment.dispatchRefresh with the
 * stored fragment and binding.
 */
package com.app.music.fragment;

import com.app.simple.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * onRefresh ignores kind and always treats owner and binding as
 * the playlist screen.
 */
public final class NotificationHelper implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final int kind;
    public final Object owner;
    public final Object binding;

    public NotificationHelper(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.binding = object2;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The layout must be a SmartRefreshLayout, and owner and binding must be a
        // PlayListFragment and a FragmentPlaylistBinding, or a ClassCastException is thrown here
        // or on the next line.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        PlayListFragment.dispatchRefresh((PlayListFragment)this.owner, (FragmentPlaylistBinding)this.binding, smartRefreshLayout);
    }
}
