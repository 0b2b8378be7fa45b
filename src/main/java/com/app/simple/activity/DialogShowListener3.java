/*
 * Runs code when an AlertDialog is shown, forwarding the dialog, a data object and the shown
 * DialogInterface to a handler selected by type. Both the callback and the data are stored untyped
 * and cast per branch.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import parser.ParseResult;

public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int type;

    /**
     * Its expected class depends on type: a HashMap for type 0 and a ParseResult for every other
     * value.
     */
    public final Object data;

    public final Object callback;

    public final AlertDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Type 0 is the only value handled separately. Any other type, including negatives, takes
        // the VideoParseBrowserActivity$3 branch.
        switch (this.type) {
            case 0:
                ((PictureBingActivity$1) this.callback).onDialogShow(this.dialog, (HashMap) this.data, dialogInterface);
                break;
            default:
                VideoParseBrowserActivity$3.onDialogShow((VideoParseBrowserActivity$3) this.callback, this.dialog, (ParseResult) this.data, dialogInterface);
                break;
        }
    }

    public DialogShowListener3(Object callback, AlertDialog dialog, Object data, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
        this.data = data;
    }
}
