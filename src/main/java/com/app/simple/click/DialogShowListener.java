/*
 * Show callback with two modes fixed by which constructor builds it. The binding constructor sets
 * kind 0 and hands the dialog and its DialogEditBinding to ItemOnClick.bindDialogButtonsB. The
 * string constructor sets kind 1 and hands the string to Utils.onCopyDialogShow. The untyped
 * payload field is cast back in onShow according to kind.
 */
package com.app.simple.click;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.utils.Utils;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Holds either a DialogEditBinding or a String; kind records which one.
     */
    public final Object payload;
    public final AlertDialog dialog;
    public final Context context;
    public final int kind;

    public DialogShowListener(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.kind = 0;
        this.dialog = dialog;
        this.payload = binding;
        this.context = context;
    }

    public DialogShowListener(AlertDialog dialog, Context context, String payload) {
        this.kind = 1;
        this.dialog = dialog;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ItemOnClick.bindDialogButtonsB(dialog, (DialogEditBinding) payload, context, dialogInterface);
                break;
            // Only the constructors set the final kind, to 0 or 1, so this branch runs only for
            // the String constructor and the cast cannot fail.
            default:
                Utils.onCopyDialogShow(dialog, context, (String) payload, dialogInterface);
                break;
        }
    }
}
