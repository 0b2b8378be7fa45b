package com.app.simple.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Shared callback: load more goes to MovieFragment and refresh to PanTwoFragment. */
public final class MovieWallLoadBinder implements OnLoadMoreListener,
	OnRefreshListener {
	/**
	 * Its meaning depends on the callback: a MovieFragment for load more and a PanTwoFragment for
	 * refresh.
	 */
	public final Object host;
	/**
	 * A FragmentMovieBinding or FragmentPanBinding for the paging callbacks.
	 */
	public final Object binding;

	public MovieWallLoadBinder(Object host, Object binding) {
		this.host = host;
		this.binding = binding;
	}

	@Override
	public final void onLoadMore(RefreshLayout refreshLayout) {
		MovieFragment.loadNextPage((MovieFragment) host, (FragmentMovieBinding) binding, refreshLayout);
	}

	@Override
	public final void onRefresh(RefreshLayout refreshLayout) {
		SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
		((PanTwoFragment) host).firstPageRequest((FragmentPanBinding) binding, layout);
	}
}
