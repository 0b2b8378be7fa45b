package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

// The first-page callback of StickerFragment, named so that its dialog listener can reach it.
abstract class StickerResponseCallback extends StringCallback {
    /**
     * Receives the shown dialog, the item's data map and the tapped view.
     */
    abstract void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View v);
}
