/*
 * Combines four callback roles in one class: adapter item click, activity result, Material
 * window-insets listener, and SmartRefreshLayout load-more listener. Item clicks and insets
 * dispatch on the selector. Activity results always go to AvatarMakeActivity and load-more always
 * goes to WallpaperTwoActivity, with the selector unused. Click cases are 0 and 1 with a default,
 * while insets cases are 4 and 5 with a default. Each role casts target differently, so target
 * must match the role the instance is registered for.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Routes several callback kinds to one of several activity handlers, picked by the selector. */
public final class AdapterResultInsetsRouter implements BaseAdapter.OnItemClickListener, ActivityResultCallback, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener, OnLoadMoreListener {
    public final int selector;
    public final Object target;

    public AdapterResultInsetsRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The selector is not consulted: target must be an AvatarMakeActivity and result a Uri.
        AvatarMakeActivity.onAvatarPicked((AvatarMakeActivity) target, (Uri) result);
    }

    @Override
    public final void onClick(View view, Object data, int position) {
        switch (selector) {
            case 0:
                AbbreviationActivity$2.onAbbreviationClick((AbbreviationActivity$2) target, view, (HashMap) data, position);
                break;
            case 1:
                ((AppManagerActivity$2) target).activity.checked((AppInfo) data, position);
                break;
            // Selector 2 and everything above it, including the insets values 4 and 5, land here.
            default:
                ((ShortVideoTestActivity$3) target).showAtlasOptionsDialog(view, (HashMap) data, position);
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The selector is ignored, and target must be a WallpaperTwoActivity.
        WallpaperTwoActivity.dispatchLoadMore((WallpaperTwoActivity) target, refreshLayout);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        switch (selector) {
            case 4:
                return ((ExpressActivity) target).applyWindowInsets(view, insets, initialPadding);
            case 5:
                return QqBindActivity.onApplyInsets((QqBindActivity) target, view, insets, initialPadding);
            // Selectors 0 through 3 and any value above 5 reach TextReplaceActivity.
            default:
                return ((TextReplaceActivity) target).onApplyInsets(view, insets, initialPadding);
        }
    }
}
