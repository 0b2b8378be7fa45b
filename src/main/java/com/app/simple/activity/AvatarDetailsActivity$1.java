package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

// The list callback of AvatarDetailsActivity, named so that its item and dialog listeners can reach it.
abstract class AvatarDetailsActivity$1 extends StringCallback {
    abstract void showItemDialog(View view, HashMap<String, Object> map, int position);

    abstract void onDialogShow(AlertDialog dialog, HashMap<String, Object> map, DialogInterface dialogInterface);

    abstract void onBrowseClick(AlertDialog dialog, HashMap<String, Object> map, View view13);

    abstract void onDownloadClick(AlertDialog dialog, HashMap<String, Object> map, View view12);

    abstract void onDownloadsClick(View v);

    abstract void onCopyClick(AlertDialog dialog, HashMap<String, Object> map, View view1);
}
