/*
 * Holds one fragment and binding for two callbacks with different targets. Load more casts them to
 * PanTwoFragment and FragmentPanBinding and requests the next page. Refresh casts them to
 * WallFragment and FragmentWallBinding and reloads the data. With no selector field, an instance
 * serves only the callback its arguments fit, and the other callback throws ClassCastException.
 */
package com.app.simple.fragment;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Load more goes to PanTwoFragment, refresh goes to WallFragment. */
public final class PanWallBindingListener implements OnLoadMoreListener,
	OnRefreshListener {
	public final BaseFragment fragment;
	public final ViewBinding binding;

	public PanWallBindingListener(BaseFragment fragment, ViewBinding binding) {
		this.fragment = fragment;
		this.binding = binding;
	}

	@Override
	public final void onLoadMore(RefreshLayout refreshLayout) {
		((PanTwoFragment) fragment).nextPageRequest((FragmentPanBinding) binding, refreshLayout);
	}

	@Override
	public final void onRefresh(RefreshLayout refreshLayout) {
		// refreshData needs the concrete SmartRefreshLayout, whereas nextPageRequest accepts the
		// RefreshLayout interface as given.
		SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
		((WallFragment) fragment).refreshData((FragmentWallBinding) binding, layout);
	}
}
