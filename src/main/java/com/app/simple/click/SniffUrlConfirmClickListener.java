/*
 * Click listener for a dialog that hands the dialog's edit binding, the dialog, the context and
 * the clicked view, in that order, to the static ItemOnClick.onSniffClick.
 */
package com.app.simple.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

public final class SniffUrlConfirmClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;
    public final DialogEditBinding binding;

    public SniffUrlConfirmClickListener(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.context = context;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        ItemOnClick.onSniffClick(binding, dialog, context, v);
    }
}
