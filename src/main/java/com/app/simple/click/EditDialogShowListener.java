/*
 * When the dialog appears, passes the stored AlertDialog, its DialogEditBinding and the context to
 * ItemOnClick.bindDialogButtonsD. The DialogInterface that the framework supplies to onShow is
 * passed along as well.
 */
package com.app.simple.click;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

public final class EditDialogShowListener implements DialogInterface.OnShowListener {

    public final DialogEditBinding binding;
    public final AlertDialog dialog;
    public final Context context;

    public EditDialogShowListener(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ItemOnClick.bindDialogButtonsD(dialog, binding, context, dialogInterface);
    }
}
