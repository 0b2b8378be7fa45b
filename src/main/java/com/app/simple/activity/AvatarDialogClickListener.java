/*
 * Forwards a view click, along with the stored dialog and parameter map, to one of two handlers
 * picked by the type given at construction.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

public final class AvatarDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects downloadFile on AvatarTwoActivity$2, and every other value selects the static
     * WallpaperTwoActivity$1 dispatcher.
     */
    public final int type;
    public final StringCallback listener;
    public final AlertDialog dialog;
    public final HashMap params;

    public AvatarDialogClickListener(StringCallback stringCallback, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.listener = stringCallback;
        this.dialog = alertDialog;
        this.params = hashMap;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // The cast throws ClassCastException if the stored callback is not the class this type
            // expects.
            case 0:
                ((AvatarTwoActivity$2) this.listener).downloadFile(this.dialog, this.params, view);
                return;
            default:
                WallpaperTwoActivity$1.dispatchCopyToClipboard((WallpaperTwoActivity$1) this.listener, this.dialog, this.params, view);
                return;
        }
    }
}
