/*
 * Dialog show listener whose constructor overload fixes the branch: the BrowserActivity overload
 * sets kind 0 and forwards to that activity, and the other sets kind 1 and hands the dialog, edit
 * binding and context to ItemOnClick.bindDialogButtonsC.
 */
package com.app.simple;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.DialogEditBinding;

public final class DialogShowRouter implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Object target;
    /**
     * Holds a String for kind 0 and a Context for kind 1.
     */
    public final Object extra;

    public DialogShowRouter(Context context, AlertDialog dialog, DialogEditBinding dialogEditBinding) {
        this.kind = 1;
        this.dialog = dialog;
        this.target = dialogEditBinding;
        this.extra = context;
    }

    public DialogShowRouter(BrowserActivity owner, AlertDialog dialog, String str) {
        this.kind = 0;
        this.target = owner;
        this.dialog = dialog;
        this.extra = str;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Any kind but 0, which here can only be 1, takes the default branch.
        switch (kind) {
            case 0:
                ((BrowserActivity) target).onDialogShow(dialog, (String) extra, dialogInterface);
                return;
            default:
                ItemOnClick.bindDialogButtonsC(dialog, (DialogEditBinding) target, (Context) extra, dialogInterface);
                return;
        }
    }
}
