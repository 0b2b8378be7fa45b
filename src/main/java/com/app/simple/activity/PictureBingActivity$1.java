package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

// The picture list callback of PictureBingActivity, named so that its item and dialog listeners can reach it.
abstract class PictureBingActivity$1 extends StringCallback {
    /**
     * Data is the item's map and position is its index, passed alongside the view.
     */
    abstract void showItemDialog(View view, HashMap<String, Object> data, int position);

    abstract void onDialogShow(AlertDialog dialog, HashMap<String, Object> data, DialogInterface dialogInterface);

    /**
     * Argument order matches the type 0 call in OpenLinkDialogClickListener: dialog, map, view.
     */
    abstract void openInBrowser(AlertDialog dialog, HashMap<String, Object> data, View v);

    /**
     * Takes only a view, with no dialog or item data.
     */
    abstract void openDownloads(View view2);

    abstract void downloadFile(AlertDialog dialog, HashMap<String, Object> data, View v);

    abstract void copyToClipboard(AlertDialog dialog, HashMap<String, Object> data, View v);
}
