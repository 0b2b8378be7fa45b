/*
 * Implements five unrelated callback interfaces, and each method casts target to a different
 * concrete type. An instance therefore works only for the interface whose method matches its
 * target; calling another method throws ClassCastException. No kind field exists, so the method
 * that is called decides the receiver, and the HTML and insets handlers pass their results
 * straight back.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.BitmapPixelUtil;
import com.app.simple.utils.appmanager.AppInfo;
import com.app.simple.widget.KWebView;
import com.google.android.material.internal.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Single target object; each callback method forwards to the matching static handler. */
public final class ForwardingCallback implements BaseAdapter.OnItemClickListener,
        BitmapPixelUtil.OnProgressUpdateListener,
        ViewUtils.OnApplyWindowInsetsListener,
        KWebView.HtmlCallback,
        OnRefreshListener {

    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    /**
     * Reaches the activity field of the AppManagerActivity$2 target instead of calling the target
     * itself, and casts the row data to AppInfo.
     */
    @Override public final void onClick(View view, Object data, int position) {
        ((AppManagerActivity$2) target).activity.checked((AppInfo) data, position);
    }

    @Override public final boolean onHtmlGet(String str) {
        return GameSearchActivity.handleSubmitQuery((GameSearchActivity) target, str);
    }

    @Override public final void onUpdate(float value) {
        PictureHideActivity$1.updateProgress((PictureHideActivity$1) target, value);
    }

    @Override public final WindowInsetsCompat onApplyWindowInsets(View view,
            WindowInsetsCompat windowInsets,
            ViewUtils.RelativePadding relativePadding) {
        return ((DiskSearchActivity) target).applyWindowInsets(view, windowInsets, relativePadding);
    }

    @Override public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Downcasts to SmartRefreshLayout, so a refresh from any other RefreshLayout
        // implementation fails here.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        IconSearchActivity.invokeRefreshHandler((IconSearchActivity) target, smartRefreshLayout);
    }
}
