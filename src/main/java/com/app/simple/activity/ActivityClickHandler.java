/*
 * Forwards four unrelated callbacks (item clicks, window insets, load-more and tab setup) to
 * methods on the activity given to the constructor. The int type chosen at construction decides
 * which activity class that activity is cast to. Item clicks and insets switch on type, while
 * load-more and tab setup ignore it and always cast to one class. The caller must pair type with
 * the matching activity, since a mismatch throws ClassCastException only when the callback fires.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class ActivityClickHandler implements ViewUtils.OnApplyWindowInsetsListener, BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, OnLoadMoreListener {

    /**
     * In onClick, 1 selects IptvActivity and any other value SearchToolActivity. In
     * onApplyWindowInsets, 0 selects AtlasParseActivity and any other value PictureHideActivity.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityClickHandler(BaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        int i2 = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i2) {
            case 1:
                IptvActivity.openPlayer((IptvActivity) baseActivity, view, (HashMap) obj, i);
                return;
            default:
                ((SearchToolActivity) baseActivity).openItem(view, (HashMap) obj, i);
                return;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Casts without checking type, so this object may be registered as a load-more listener
        // only when its activity is a StickerSearchActivity.
        StickerSearchActivity.callOnLoadMore((StickerSearchActivity) this.activity, refreshLayout);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return ((AtlasParseActivity) baseActivity).applyFabInsets(view, windowInsetsCompat, relativePadding);
            default:
                PictureHideActivity pictureHideActivity = (PictureHideActivity) baseActivity;
                return PictureHideActivity.applyInsets(pictureHideActivity, view, windowInsetsCompat, relativePadding);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MovieSearchActivity.configureTabTitle((MovieSearchActivity) this.activity, tab, i);
    }
}
