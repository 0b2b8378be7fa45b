/*
 * Passes a pull-down refresh of the play list to PlayListFragment.dispatchRefresh, with the
 * fragment and binding captured at construction.
 */
package com.app.music.fragment;

import androidx.annotation.NonNull;

import com.app.simple.databinding.FragmentPlaylistBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Reloads the play list when it is pulled down.
public final class PlayListRefreshListener implements OnRefreshListener {
    public final int kind;
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListRefreshListener(int kind, PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast requires the refreshing layout to be a SmartRefreshLayout. Any other
        // RefreshLayout implementation throws ClassCastException before dispatchRefresh is
        // reached.
        PlayListFragment.dispatchRefresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
