/*
 * Bundles tab configuration, adapter item clicks, pull-to-refresh and corner-size conversion
 * behind one constructor, each forwarding to code owned by target. Only onConfigureTab reads kind;
 * the other three ignore it.
 */
package com.app.simple;

import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.app.simple.adapter.HomeOne1Adapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.chiguawang.CgwOneListFragment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

/**
 * A single class implements four callback interfaces; each method assumes target was built with
 * the type that interface expects, so reuse of an instance across interfaces fails at the cast.
 */
public final class MultiCallbackListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener, OnRefreshListener, ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final int kind;
    public final Object target;

    public MultiCallbackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // kind 0 routes to ImageActivity; every other value goes to SniffActivity.
        switch (kind) {
            case 0:
                ImageActivity.onTabSelected((ImageActivity) target, tab, position);
                return;
            default:
                SniffActivity.onTabSelected((SniffActivity) target, tab, position);
                return;
        }
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        ((HomeOne1Adapter) target).handleItemClick(view, (HashMap) obj, i);
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The downcast requires the refresh layout passed in to be a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        CgwOneListFragment.refresh((CgwOneListFragment) target, smartRefreshLayout);
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // target holds the bounds RectF that relative sizes are measured against.
        RectF rectF = (RectF) target;
        // Sizes that are already relative are returned as they are, without recomputation.
        if (cornerSize instanceof RelativeCornerSize) {
            return (RelativeCornerSize) cornerSize;
        }
        // Converts an absolute size into a fraction of the shorter side: a 20 px corner on a 200
        // by 100 rect gives 20 / 100 = 0.2.
        return new RelativeCornerSize(cornerSize.getCornerSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }
}
