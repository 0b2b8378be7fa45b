/*
 * Sends a pull-down refresh of the hot search list to HotSearchFragment.runRefresh, passing the
 * fragment and binding captured at construction.
 */
package com.app.music.fragment;

import androidx.annotation.NonNull;

import com.app.simple.databinding.FragmentHotSearchBinding;
import com.app.simple.fragment.HotSearchFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Reloads the hot search list when it is pulled down.
public final class HotSearchRefreshListener implements OnRefreshListener {
    public final int kind;
    public final HotSearchFragment fragment;
    public final FragmentHotSearchBinding binding;

    public HotSearchRefreshListener(int kind, HotSearchFragment fragment, FragmentHotSearchBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast requires the refreshing layout to be a SmartRefreshLayout. Any other
        // RefreshLayout implementation throws ClassCastException before runRefresh is reached.
        HotSearchFragment.runRefresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
