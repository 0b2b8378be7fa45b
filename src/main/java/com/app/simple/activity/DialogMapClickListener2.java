/*
 * Handles a click inside a dialog built for a list item, forwarding the dialog, the item's map and
 * the clicked view to a handler picked by type. The stored callback is cast to the class matching
 * that type. The map and dialog are passed through unchanged, so the handler can read the item and
 * close the dialog itself.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

public final class DialogMapClickListener2 implements View.OnClickListener {
    /**
     * Type 0 selects the PictureBingActivity$2 handler and type 1 the SgameImageActivity$2
     * handler. Every other value goes to WallpaperSearchActivity$3.
     */
    public final int type;

    public final HashMap map;

    public final AlertDialog dialog;

    public final StringCallback callback;

    /**
     * The parameter order (callback, dialog, map, type) differs from the field order, so swapping
     * arguments at call sites will not be caught for the untyped HashMap.
     */
    public DialogMapClickListener2(StringCallback callback, AlertDialog dialog, HashMap map, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((PictureBingActivity$2) this.callback).copyToClipboard(this.dialog, this.map, view);
                break;
            case 1:
                SgameImageActivity$2.onDialogItemClicked((SgameImageActivity$2) this.callback, this.dialog, this.map, view);
                break;
            default:
                WallpaperSearchActivity$3.onDialogItemClicked((WallpaperSearchActivity$3) this.callback, this.dialog, this.map, view);
                break;
        }
    }
}
