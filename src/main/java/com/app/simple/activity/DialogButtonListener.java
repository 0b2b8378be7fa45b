package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

// Neutral dialog button: opens the wallpaper in the browser.
public final class DialogButtonListener implements View.OnClickListener {
    public final WallpaperTwoActivity$3 callback;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int kind;

    public DialogButtonListener(WallpaperTwoActivity$3 callback, AlertDialog dialog, HashMap map, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Hands the click and everything bound at construction to the static handler in
        // WallpaperTwoActivity$3. The dialog is passed along and is not dismissed here.
        WallpaperTwoActivity$3.dispatchOpenInBrowser(callback, dialog, map, view);
    }
}
