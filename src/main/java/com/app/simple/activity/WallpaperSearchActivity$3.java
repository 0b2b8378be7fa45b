/*
 * Result callback for pull-to-refresh (kind 1). It supplies its own item click listener and its
 * own dialog button listeners, all built around this instance. The static entries below forward to
 * the base methods, so those listeners can show the item dialog, browse, download, copy or open
 * the download list.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// 下拉刷新的结果回调：条目点击、弹窗按钮和查看下载列表都经由本类的入口
class WallpaperSearchActivity$3 extends WallpaperSearchActivity.SearchCallback {

    WallpaperSearchActivity$3(WallpaperSearchActivity activity) {
        super(activity, 1);
    }

    @Override
    BaseAdapter.OnItemClickListener itemListener() {
        // The base onResponse calls this each time a refresh builds a new adapter, so every
        // refreshed grid gets this listener.
        return new ItemActivityResultListener(2, this);
    }

    @Override
    void bindButtons(AlertDialog dialog, HashMap<String, Object> map) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OpenLinkDialogClickListener(this, dialog, map, 2));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogOwnerListener(this, dialog, map, 1));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogMapClickListener2(this, dialog, map, 2));
    }

    public static void showItemDialog(WallpaperSearchActivity$3 callback, View view, HashMap map, int position) {
        callback.showDialog(view, map);
    }

    public static void openBrowser(WallpaperSearchActivity$3 callback, AlertDialog dialog, HashMap map, View view) {
        callback.browse(dialog, map);
    }

    public static void startDownload(WallpaperSearchActivity$3 callback, AlertDialog dialog, HashMap map, View view) {
        // Here the snackbar's action is an ActivityClickListener3 built around this callback.
        callback.download(dialog, map, new ActivityClickListener3(2, callback));
    }

    public static void onDialogItemClicked(WallpaperSearchActivity$3 callback, AlertDialog dialog, HashMap map, View view) {
        callback.copy(dialog, map);
    }

    public static void openDownloads(WallpaperSearchActivity$3 callback, View view) {
        callback.openDownloadList();
    }
}
