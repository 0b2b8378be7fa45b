/*
 * Click listener for a button inside an AlertDialog. It hands the dialog, the item map and the
 * clicked view to a handler on the StringCallback given at construction. Types 0 and 1 call
 * instance methods on AtlasParseActivity$4 and AvatarTwoActivity$1, and any other type calls a
 * static helper on SgameImageActivity$2.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogClickListener3 implements View.OnClickListener {
    public final HashMap map;
    public final callback.StringCallback listener;
    public final AlertDialog dialog;
    public final int type;

    /**
     * Stores the references as given, so the map is the creator's own instance, not a copy.
     */
    public DialogClickListener3(callback.StringCallback stringCallback, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.listener = stringCallback;
        this.dialog = alertDialog;
        this.map = hashMap;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HashMap hashMap = this.map;
        AlertDialog alertDialog = this.dialog;
        callback.StringCallback stringCallback = this.listener;
        switch (i) {
            case 0:
                ((AtlasParseActivity$4) stringCallback).openInBrowser(alertDialog, hashMap, view);
                return;
            case 1:
                ((AvatarTwoActivity$1) stringCallback).openBrowser(alertDialog, hashMap, view);
                return;
            default:
                SgameImageActivity$2.copyLink((SgameImageActivity$2) stringCallback, alertDialog, hashMap, view);
                return;
        }
    }
}
