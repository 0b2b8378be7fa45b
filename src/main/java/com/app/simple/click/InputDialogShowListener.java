/*
 * Show listener that, on every showing of the dialog, calls the static
 * ItemOnClick.bindDialogButtonsB with the dialog, its edit binding, the context and the
 * DialogInterface that was shown.
 */
package com.app.simple.click;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final Context context;
    public final AlertDialog dialog;
    public final DialogEditBinding binding;

    public InputDialogShowListener(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.context = context;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ItemOnClick.bindDialogButtonsB(dialog, binding, context, dialogInterface);
    }
}
