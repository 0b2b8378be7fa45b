/*
 * Combines an activity-result callback, a load-more listener, a window-insets listener and an
 * item-click listener on one object with an untyped target. Only onClick consults type. The other
 * callbacks always cast the target to a single fixed activity, so an instance only suits the
 * callback whose target class it was built with.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;
import com.google.android.material.internal.ViewUtils;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class WordBoardListener implements BaseAdapter.OnItemClickListener, ActivityResultCallback, OnLoadMoreListener, ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;

    /**
     * Read only by onClick. Value 0 picks AvatarTwoActivity$2 and any other value picks
     * WallpaperTwoActivity$1.
     */
    public final int type;

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to Uri and handed to the PictureGreyActivity handler.
        PictureGreyActivity.loadGreyImage((PictureGreyActivity) this.target, (Uri) obj);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        WallpaperSearchActivity.handleLoadMore((WallpaperSearchActivity) this.target, refreshLayout);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // The insets returned by WordBoardActivity are passed back unchanged to the insets
        // dispatcher.
        return ((WordBoardActivity) this.target).applyInsets(view, insets, padding);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        // Both branches require the adapter item to be a HashMap, and the position i is forwarded
        // as given.
        switch (this.type) {
            case 0:
                ((AvatarTwoActivity$2) this.target).showDialog(view, (HashMap) obj, i);
                break;
            default:
                WallpaperTwoActivity$1.dispatchShowDetailDialog((WallpaperTwoActivity$1) this.target, view, (HashMap) obj, i);
                break;
        }
    }

    public WordBoardListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
