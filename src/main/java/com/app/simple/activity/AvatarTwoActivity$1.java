package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

// A list callback of AvatarTwoActivity, named so that its dialog and item listeners can reach it.
abstract class AvatarTwoActivity$1 extends StringCallback {
    abstract void openBrowser(AlertDialog dialog, HashMap<String, Object> item, View view);

    abstract void openDownloads(View op);

    abstract void downloadFile(AlertDialog dialog, HashMap<String, Object> item, View view);

    abstract void copyToClipboard(AlertDialog dialog, HashMap<String, Object> item, View view);

    abstract void showDialog(View view, HashMap<String, Object> map, int position);
}
