package com.app.simple.fragment;

import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.databinding.FragmentPanBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import data.ResultData;

import event.Consumer;

import listener.LoadMoreListener;
import listener.RefreshListener;

import observer.ObserverHost;

import paging.LoadMoreLayout;

/** Shared callback: forwards a result to an observer, load more to MovieFragment and refresh to PanTwoFragment. */
public final class MovieWallLoadBinder implements LoadMoreListener,
	RefreshListener, Consumer.ConsumerCallback {
	/**
	 * Its meaning depends on the callback. It is an ObserverCallback for invoke, a MovieFragment
	 * for load more and a PanTwoFragment for refresh.
	 */
	public final Object host;
	/**
	 * It is a ResultData for invoke and a FragmentMovieBinding or FragmentPanBinding for the
	 * paging callbacks.
	 */
	public final Object binding;

	@Override
	public final void invoke(Object observer) {
		// Casting throws ClassCastException if this instance was built for paging instead.
		ObserverHost.ObserverCallback callback = (ObserverHost.ObserverCallback) host;
		ResultData data = (ResultData) binding;
		((ObserverHost) observer).onResult(callback, data);
	}

	public MovieWallLoadBinder(Object host, Object binding) {
		this.host = host;
		this.binding = binding;
	}

	@Override
	public final void onLoadMore(LoadMoreLayout refreshLayout) {
		MovieFragment.onLoadMore((MovieFragment) host, (FragmentMovieBinding) binding, refreshLayout);
	}

	@Override
	public final void onRefresh(SmartRefreshLayout layout) {
		PanTwoFragment.onRefresh((PanTwoFragment) host, (FragmentPanBinding) binding, layout);
	}
}
