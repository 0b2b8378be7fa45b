/*
 * Click handler that passes a dialog or a pair of maps to one of three handlers chosen by mode.
 * The two constructors fill the same fields differently. The four-argument one stores an
 * AlertDialog in extra and takes the mode from the caller. The MusicSearchActivity$5 one fixes
 * mode 1 and stores a second HashMap in extra.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogClickListener2
implements View.OnClickListener {

    public final int mode;
    public final callback.StringCallback owner;
    public final Object extra;
    public final HashMap map;

    /**
     * Callers must pass mode 0 or a value other than 1 here, because mode 1 casts extra to HashMap
     * while this constructor stores the dialog there.
     */
    public DialogClickListener2(callback.StringCallback avatarDetailsActivity, AlertDialog dialog, HashMap hashMap, int mode) {
        this.mode = mode;
        this.owner = avatarDetailsActivity;
        this.extra = dialog;
        this.map = hashMap;
    }

    /**
     * The first map goes into map and the second into extra, and onClick passes them back in that
     * order.
     */
    public DialogClickListener2(MusicSearchActivity$5 listener, HashMap hashMap, HashMap extraMap) {
        this.mode = 1;
        this.owner = listener;
        this.map = hashMap;
        this.extra = extraMap;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap;
        Object argument;
        callback.StringCallback listener;
        switch (this.mode) {
            case 0: {
                listener = this.owner;
                argument = this.extra;
                hashMap = this.map;
                ((AvatarDetailsActivity$1)listener).onCopyClick((AlertDialog)argument, hashMap, view);
                break;
            }
            case 1: {
                listener = this.owner;
                // Arguments are taken from map and then extra, matching how the second constructor
                // assigned them.
                argument = this.map;
                hashMap = (HashMap)this.extra;
                MusicSearchActivity$5.forwardSlideUpBottom((MusicSearchActivity$5)listener, (HashMap)argument, hashMap, view);
                break;
            }
            // Every mode other than 0 and 1 reaches here, so extra must hold an AlertDialog.
            default: {
                listener = this.owner;
                argument = this.extra;
                hashMap = this.map;
                WallpaperTwoActivity$3.dispatchCopyToClipboard((WallpaperTwoActivity$3)listener, (AlertDialog)argument, hashMap, view);
            }
        }
    }
}
