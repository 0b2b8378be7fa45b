/*
 * Holds a StringCallback, an AlertDialog and a HashMap so dialog buttons can be bound once the
 * dialog shows. Kind 0 casts the callback to AtlasParseActivity$4, and any other kind casts it to
 * AvatarDetailsActivity$1. Both receive the stored dialog, the map and the shown DialogInterface,
 * in that order.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import callback.StringCallback;

/** Forwards onShow() to one of two callbacks, selected by kind. */
public final class MapDialogListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final StringCallback listener;
    public final AlertDialog dialog;
    public final HashMap map;

    public MapDialogListener(StringCallback listener, AlertDialog dialog, HashMap map, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
        this.map = map;
    }

    @Override public final void onShow(DialogInterface dialog) {
        final int k = kind;
        final HashMap m = map;
        final AlertDialog d = this.dialog;
        final StringCallback l = listener;
        switch (k) {
            case 0:
                ((AtlasParseActivity$4) l).bindDialogButtons(d, m, dialog);
                return;
            default:
                ((AvatarDetailsActivity$1) l).onDialogShow(d, m, dialog);
                return;
        }
    }
}
