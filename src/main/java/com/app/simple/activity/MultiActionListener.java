/*
 * Bundles three callback roles around one target object: adapter item clicks dispatched by type, a
 * permission grant result, and a window-insets callback. Only onClick reads type. onGranted always
 * casts target to HomeActivity and onApplyWindowInsets always casts it to ShortVideoTestActivity,
 * so each instance only works in the role whose class its target has.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.PermissionGrantCallback;

/**
 * 按 type 分派列表点击，并转发权限结果与窗口边距回调
 */
public final class MultiActionListener implements BaseAdapter.OnItemClickListener, PermissionGrantCallback, com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener {

    public final int type;
    public final Object target;

    public MultiActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object data, int position) {

        // Types other than 0 and 1 all reach the StickerSearchActivity$3 branch, and data must be
        // a HashMap in every case.
        switch (this.type) {

            case 0:
                ((PictureBingActivity$2) target).showItemDialog(view, (HashMap) data, position);
                return;

            case 1:
                SgameImageActivity$1.handleItemClick((SgameImageActivity$1) target, view, (HashMap) data, position);
                return;

            default:
                StickerSearchActivity$3.callDownloadItem((StickerSearchActivity$3) target, view, (HashMap) data, position);
        }
    }

    @Override
    public final void onGranted(List list, boolean all) {
        // The list is cast to ArrayList, so any other List implementation throws
        // ClassCastException.
        HomeActivity.onStoragePermissionResult((HomeActivity) target, (ArrayList) list, all);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.ViewUtils.RelativePadding relativePadding) {
        return ((ShortVideoTestActivity) target).applyFabInsets(view, windowInsetsCompat, relativePadding);
    }
}
