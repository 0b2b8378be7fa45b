/*
 * Adapts one activity to four callback interfaces (item clicks, load-more requests, tab setup and
 * activity results) and forwards each to a static handler on a concrete activity class. Only item
 * clicks read caseIndex. The other three callbacks cast the stored activity to one fixed class, so
 * an instance works only for callbacks whose activity type matches the one passed to the
 * constructor.
 */
package com.app.simple.activity;

import android.view.View;

// Implements several callback types at once for an activity; caseIndex selects the item click handler.
public final class ActivityCallbackListener implements com.app.simple.base.BaseAdapter.OnItemClickListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, androidx.activity.result.ActivityResultCallback {
    public final int caseIndex;
    public final com.app.simple.base.BaseActivity activity;
    public ActivityCallbackListener(com.app.simple.base.BaseActivity baseActivity, int i) { caseIndex = i; activity = baseActivity; }
    @Override
    public final void onClick(View view, Object obj, int i) {
        // Index 0 goes to AvatarMakeActivity and every other value goes to GameSearchActivity. In
        // both cases obj must be a HashMap, or the cast throws ClassCastException.
        switch (caseIndex) {
            case 0 -> AvatarMakeActivity.onItemClick((AvatarMakeActivity) activity, view, (java.util.HashMap) obj, i);
            default -> GameSearchActivity.handleItemClick((GameSearchActivity) activity, view, (java.util.HashMap) obj, i);
        }
    }
    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        IconSearchActivity.handleLoadMore((com.app.simple.activity.IconSearchActivity) activity, refreshLayout);
    }
    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        DiskSearchActivity.configureTab((com.app.simple.activity.DiskSearchActivity) activity, tab, i);
    }
    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to Uri, so the registered contract must deliver a Uri.
        com.app.simple.activity.PictureUrlActivity.onUriResult((com.app.simple.activity.PictureUrlActivity) activity, (android.net.Uri) obj);
    }
}
