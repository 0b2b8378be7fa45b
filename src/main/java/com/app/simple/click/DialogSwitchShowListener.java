/*
 * Show callback that hands a dialog, its view binding and a context to a setup routine chosen by
 * kind. Kind 0 casts the binding to DialogEditBinding for ItemOnClick.bindDialogButtonsA. Any
 * other value casts it to DialogEditTaskBinding for Utils.onShiXinDialogShow.
 */
package com.app.simple.click;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.databinding.DialogEditTaskBinding;
import com.app.simple.utils.Utils;

public final class DialogSwitchShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    /**
     * Stored as the common ViewBinding type so one class can carry either binding. The caller must
     * pass a binding whose class matches kind, otherwise the cast in onShow throws
     * ClassCastException.
     */
    public final ViewBinding binding;
    public final Context context;
    public final int kind;

    public DialogSwitchShowListener(AlertDialog dialog, ViewBinding binding, Context context, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ItemOnClick.bindDialogButtonsA(dialog, (DialogEditBinding) binding, context, dialogInterface);
                break;
            default:
                Utils.onShiXinDialogShow(dialog, (DialogEditTaskBinding) binding, context, dialogInterface);
                break;
        }
    }
}
