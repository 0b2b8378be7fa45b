package com.app.simple.fragment;

import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.databinding.FragmentVxatApkBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import consumer.Consumer;
import listener.LoadMoreListener;
import listener.RefreshListener;
import observer.ObserverHost;
import refresh.RefreshLayout;

public final class RefreshDispatcher implements LoadMoreListener, RefreshListener, Consumer.ConsumerCallback {
    public final Object target;
    public final Object binding;

    public RefreshDispatcher(Object obj, Object obj2) {
        this.target = obj;
        this.binding = obj2;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        PanThreeFragment.startLoadMore((PanThreeFragment) this.target, (FragmentPanBinding) this.binding, refreshLayout);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        VxatApkFragment.startRefresh((VxatApkFragment) this.target, (FragmentVxatApkBinding) this.binding, smartRefreshLayout);
    }

    @Override
    public final void invoke(Object obj) {
        ObserverHost.ObserverCallback callback = (ObserverHost.ObserverCallback) this.target;
        ((ObserverHost) obj).subscribe(callback);
    }
}
