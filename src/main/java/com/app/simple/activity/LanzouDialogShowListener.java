/*
 * When the add dialog is shown, this hands LanzouActivity the AlertDialog and binding captured at
 * creation, along with the DialogInterface the framework passes in.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogAddLanzouBinding;

/** Forwards the add dialog's show event to LanzouActivity with the captured references. */
public final class LanzouDialogShowListener implements DialogInterface.OnShowListener {
    public final LanzouActivity activity;
    public final AlertDialog dialog;
    public final DialogAddLanzouBinding binding;

    public LanzouDialogShowListener(AlertDialog dialog, LanzouActivity activity, DialogAddLanzouBinding binding) {
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Both the captured AlertDialog and the framework's dialogInterface are forwarded, so the
        // handler has the typed dialog without casting.
        activity.onAddDialogShow(dialog, binding, dialogInterface);
    }
}
