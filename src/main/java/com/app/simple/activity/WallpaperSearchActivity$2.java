/*
 * Result callback for the first search (kind 0). It keeps the base item listener and replaces only
 * the dialog button wiring, so the three buttons reach browse, download and copy through listener
 * objects and the static entries below. Each entry takes the callback as its first argument.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

// 首次搜索的结果回调：条目弹窗的按钮经由本类的入口打开浏览器、下载、查看下载列表
class WallpaperSearchActivity$2 extends WallpaperSearchActivity.SearchCallback {

    WallpaperSearchActivity$2(WallpaperSearchActivity activity) {
        super(activity, 0);
    }

    @Override
    void bindButtons(AlertDialog dialog, HashMap<String, Object> map) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickDispatcher(this, dialog, map, 1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new StartDownloadListener(this, dialog, map, 2));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> copyLink(this, dialog, map, v));
    }

    public static void openBrowser(WallpaperSearchActivity$2 callback, AlertDialog dialog, HashMap map, View view) {
        callback.browse(dialog, map);
    }

    public static void startDownload(WallpaperSearchActivity$2 callback, AlertDialog dialog, HashMap map, View view) {
        // The download snackbar's action is an ActivityClickListener5 built around this callback.
        callback.download(dialog, map, new ActivityClickListener5(1, callback));
    }

    public static void openDownloads(WallpaperSearchActivity$2 callback, View view) {
        callback.openDownloadList();
    }
}
