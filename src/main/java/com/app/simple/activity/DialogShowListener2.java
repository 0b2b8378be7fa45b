/*
 * Forwards a dialog's show event to one of two activity handlers chosen by index. Both handlers
 * receive the AlertDialog stored at construction and the DialogInterface passed to onShow, so they
 * run after the dialog is on screen and can work on its buttons and views.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.base.BaseActivity;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    /**
     * The onShow parameter has the same name, so this.dialog is needed inside onShow to reach this
     * stored dialog.
     */
    public final AlertDialog dialog;
    public final int index;

    public DialogShowListener2(BaseActivity activity, AlertDialog dialog, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        // index selects which activity handles the shown dialog
        switch (index) {

            case 0: {

                DecibelActivity.onDialogShow((DecibelActivity) activity, this.dialog, dialog);

                break;

            }

            // Any index other than 0 is treated as a HomeActivity.
            default: {

                HomeActivity.configureDialogButtons((HomeActivity) activity, this.dialog, dialog);

                break;

            }

        }
    }
}
