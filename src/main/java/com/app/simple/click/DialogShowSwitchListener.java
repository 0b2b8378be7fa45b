/*
 * Show listener that, each time the dialog is shown, calls the static
 * ItemOnClick.bindDialogButtonsA. It passes the dialog, its edit binding, the context and the
 * DialogInterface being shown, in that order.
 */
package com.app.simple.click;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

public final class DialogShowSwitchListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final Context context;
    public final int kind;

    public DialogShowSwitchListener(AlertDialog dialog, DialogEditBinding binding, Context context, int kind) {
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ItemOnClick.bindDialogButtonsA(dialog, binding, context, dialogInterface);
    }
}
