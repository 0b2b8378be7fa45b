/*
 * Show listener that, when the AlertDialog is shown, lets the StringCallback given at construction
 * bind that dialog's buttons using the stored dialog and item map. Type 0 targets
 * AtlasParseActivity$5 and any other type ShortVideoTestActivity$3.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final HashMap map;
    public final callback.StringCallback listener;
    public final AlertDialog dialog;
    public final int type;

    public DialogShowListener4(callback.StringCallback stringCallback, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.listener = stringCallback;
        this.dialog = alertDialog;
        this.map = hashMap;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        HashMap hashMap = this.map;
        AlertDialog alertDialog = this.dialog;
        callback.StringCallback stringCallback = this.listener;
        switch (i) {
            case 0:
                ((AtlasParseActivity$5) stringCallback).bindDialogButtons(alertDialog, hashMap, dialogInterface);
                return;
            default:
                ((ShortVideoTestActivity$3) stringCallback).bindDialogButtons(alertDialog, hashMap, dialogInterface);
                return;
        }
    }
}
