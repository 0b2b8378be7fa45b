/*
 * Forwards each click to ItemOnClick.onOpenUriClick together with the dialog, its edit binding and
 * the context captured at construction, so one instance serves exactly one dialog.
 */
package com.app.simple.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

public final class DialogEditClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final Context context;

    /**
     * The context comes first here but last in the call below; callers must follow this
     * constructor's order.
     */
    public DialogEditClickListener(Context context, AlertDialog dialog, DialogEditBinding binding) {
        this.binding = binding;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ItemOnClick.onOpenUriClick(binding, dialog, context, v);
    }
}
