package com.app.simple.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Dialog click handler: kind 0 goes to the wall, any other kind to the web sniff screen. */
public final class WallSniffDialogClickListener implements View.OnClickListener {
    /**
     * 0 sends clicks to the wall dialog handler, and every other value sends them to the web sniff
     * handler.
     */
    public final int kind;
    public final AlertDialog dialog;

    public WallSniffDialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both paths take the same dialog, so only kind decides the handler.
        switch (kind) {
            case 0:
                WallFragment.WallTwoCallback.dismissDialog(dialog, view);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
