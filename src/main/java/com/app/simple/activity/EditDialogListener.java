/*
 * Sets up dialog buttons once the AlertDialog is shown, passing the stored dialog, an extra object
 * and the shown DialogInterface to one of two receivers. Kind 0 needs a WallpaperTwoActivity$2
 * with a HashMap extra; every other kind needs a LuckyWheelActivity with a DialogEditBinding
 * extra.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

import java.util.HashMap;

/** Forwards onShow() to one of two targets, selected by kind. */
public final class EditDialogListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final Object extra;

    public EditDialogListener(Object target, AlertDialog dialog, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }

    @Override public final void onShow(DialogInterface dialog) {
        final int k = kind;
        // The parameter named dialog hides the field, so this.dialog is needed to get the stored
        // AlertDialog.
        final AlertDialog d = this.dialog;
        final Object e = extra;
        final Object t = target;
        switch (k) {
            case 0:
                WallpaperTwoActivity$2.dispatchSetupDialogButtons((WallpaperTwoActivity$2) t, d, (HashMap) e, dialog);
                return;
            default:
                ((LuckyWheelActivity) t).setupDialogButtons(d, (DialogEditBinding) e, dialog);
                return;
        }
    }
}
