/*
 * Combines an item-click listener, a load-more listener, an activity-result callback and a
 * window-insets listener on one object with an untyped target. Only the item-click callback reads
 * type, choosing between two handlers. Every other callback casts the target to one fixed activity
 * regardless of type, so each instance is meant for the single callback matching its target.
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

public final class PictureNineListener implements BaseAdapter.OnItemClickListener, OnLoadMoreListener, ActivityResultCallback, ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;

    /**
     * Read only in onClick. Value 0 selects AtlasParseActivity$5, and any other value selects
     * IconSearchActivity$3.
     */
    public final int type;

    @Override
    public final void onActivityResult(Object uri) {
        // The result object is cast to Uri before being handed to the PictureNineActivity handler.
        PictureNineActivity.onImagePicked((PictureNineActivity) this.target, (Uri) uri);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Whatever insets the SearchPictureActivity handler returns are returned unchanged to the
        // caller.
        return SearchPictureActivity.applyWindowInsets((SearchPictureActivity) this.target, view, insets, padding);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        // Both branches cast the item to HashMap, so the adapter must hold maps for either type.
        switch (this.type) {
            case 0:
                ((AtlasParseActivity$5) this.target).showLinkDialog(view, (HashMap) obj, i);
                break;
            default:
                IconSearchActivity$3.onItemClick((IconSearchActivity$3) this.target, view, (HashMap) obj, i);
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // The refresh layout is passed through uncast to AppSearchActivity's load-more handler.
        AppSearchActivity.handleLoadMore((AppSearchActivity) this.target, refreshLayout);
    }

    /**
     * Takes type first and target second, matching the order of the other int-coded listeners
     * here.
     */
    public PictureNineListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
