/*
 * Defers dialog setup until the AlertDialog is shown. Kind 0 treats extra as a HashMap for
 * PictureBingActivity$2, and other kinds treat it as a String array for FirstActivity.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/** Forwards onShow() to one of two targets, selected by kind. */
public final class DialogShowListener6 implements DialogInterface.OnShowListener {

    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;

    public DialogShowListener6(Object target, AlertDialog dialog, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override public final void onShow(DialogInterface dialog) {
        final int k = kind;
        final AlertDialog d = this.dialog;
        final Object e = extra;
        final Object t = target;
        switch (k) {
            case 0:
                ((PictureBingActivity$2) t).onDialogShow(d, (HashMap) e, dialog);
                return;
            default:
                // Unlike case 0, the shown DialogInterface comes first here and the stored
                // AlertDialog second.
                FirstActivity.setupDialogButtons(dialog, d, (FirstActivity) t, (String[]) e);
                return;
        }
    }
}
