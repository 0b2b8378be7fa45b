/*
 * Sends a dialog button click to one of two owners, picked by the type given at construction, and
 * passes along the dialog and item map held since the listener was made.
 */
package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;

    public DialogButtonListener(Object obj, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.owner = obj;
        this.dialog = alertDialog;
        this.map = hashMap;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = this.map;
        AlertDialog alertDialog = this.dialog;
        Object obj = this.owner;

        // Type 0 casts owner to StickerResponseCallback; every other value, negatives included,
        // casts it to SniffAudioFragment, so an owner that does not match its type throws
        // ClassCastException on click.
        switch (type) {
            case 0:
                ((StickerResponseCallback) obj).openBrowser(alertDialog, hashMap, view);
                return;
            default:
                ((SniffAudioFragment) obj).copyToClipboard(alertDialog, hashMap, view);
                return;
        }
    }
}
