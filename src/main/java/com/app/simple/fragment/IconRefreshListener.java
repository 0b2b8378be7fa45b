/*
 * Passes SmartRefreshLayout's pull-to-refresh callback on to IconFragment.runRefresh, holding the
 * fragment and its binding so the static method receives them together with the layout.
 */
package com.app.simple.fragment;

import androidx.annotation.NonNull;

import com.app.simple.databinding.FragmentIconBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Reloads the icon list when it is pulled down.
public final class IconRefreshListener implements OnRefreshListener {
    public final IconFragment fragment;
    public final FragmentIconBinding binding;

    public IconRefreshListener(IconFragment fragment, FragmentIconBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast expects the refreshing layout to be a SmartRefreshLayout; any other
        // RefreshLayout fails here.
        IconFragment.runRefresh(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
