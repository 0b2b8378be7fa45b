/*
 * Serves as item-click, more-click, tab-configuration, activity-result and refresh callback over a
 * single untyped target. Only the item-click and tab callbacks branch on caseIndex. The
 * more-click, refresh and result callbacks always cast target to one fixed class, so an instance
 * works only for callbacks whose expected target type matches what was passed in.
 */
package com.app.simple.activity;

import android.view.View;

// Implements several callback types at once; caseIndex selects the handler where more than one exists.
public final class MultiCallbackListener implements com.app.simple.base.BaseAdapter.OnItemClickListener, com.app.simple.adapter.MusicAdapter.OnMoreClickListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, androidx.activity.result.ActivityResultCallback, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final int caseIndex;
    public final Object target;
    public MultiCallbackListener(int i, Object obj) { caseIndex = i; target = obj; }
    @Override
    public final void onClick(View view, Object obj, int i) {
        // Index 0 calls an instance method on AvatarMakeActivity$4 and any other index uses
        // WallpaperTwoActivity$2. In both cases obj must be a HashMap.
        switch (caseIndex) {
            case 0 -> ((com.app.simple.activity.AvatarMakeActivity$4) target).onItemClick(view, (java.util.HashMap) obj, i);
            default -> com.app.simple.activity.WallpaperTwoActivity$2.dispatchShowDetailDialog((com.app.simple.activity.WallpaperTwoActivity$2) target, view, (java.util.HashMap) obj, i);
        }
    }
    @Override
    public final void onClick(View view, java.util.HashMap hashMap, int i) {
        com.app.simple.activity.MusicSearchActivity$1.forwardDownloadClick((com.app.simple.activity.MusicSearchActivity$1) target, view, hashMap, i);
    }
    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh layout is narrowed to SmartRefreshLayout because the handler's parameter
        // requires that type.
        com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) refreshLayout;
        com.app.simple.activity.StickerSearchActivity.callOnRefresh((com.app.simple.activity.StickerSearchActivity) target, smartRefreshLayout);
    }
    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        // Unlike the item branch, 2 is the special index here. Every other value, including 0,
        // treats target as a List.
        switch (caseIndex) {
            case 2 -> ((com.app.simple.activity.ShixinVideoListActivity$1) target).setTabTitle(tab, i);
            default -> com.app.simple.activity.AvatarActivity.configureTab((java.util.List) target, tab, i);
        }
    }
    @Override
    public final void onActivityResult(Object obj) {
        com.app.simple.activity.PictureWaterActivity.loadPicture((com.app.simple.activity.PictureWaterActivity) target, (android.net.Uri) obj);
    }
}
