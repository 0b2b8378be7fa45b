/*
 * Click listener that keeps a dialog's edit binding, the dialog and a context. On each click it
 * passes them, in that order and followed by the clicked view, to the static
 * ItemOnClick.onOpenUriClick.
 */
package com.app.simple.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.DialogEditBinding;

// Confirm button of the number dialog: opens the typed number.
public final class InputUriConfirmClickListener implements View.OnClickListener {
    public final DialogEditBinding binding;
    public final AlertDialog dialog;
    public final Context context;
    public final int kind;

    public InputUriConfirmClickListener(DialogEditBinding binding, AlertDialog dialog, Context context, int kind) {
        this.binding = binding;
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ItemOnClick.onOpenUriClick(binding, dialog, context, view);
    }
}
