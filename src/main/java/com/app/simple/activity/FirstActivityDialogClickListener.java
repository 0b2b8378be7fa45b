/*
 * Captures a FirstActivity, its AlertDialog, a DialogInterface and a String array, and on click
 * passes all of them unchanged to FirstActivity.retryWithSelectedUrl. It has no mode and a single
 * target.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FirstActivityDialogClickListener
implements View.OnClickListener {
    public final FirstActivity activity;
    public final AlertDialog dialog;
    public final DialogInterface di;
    public final String[] items;

    public FirstActivityDialogClickListener(DialogInterface dialogInterface,
                                            AlertDialog dialog, FirstActivity firstActivity,
                                            String[] stringArray) {
        this.activity = firstActivity;
        this.dialog = dialog;
        this.di = dialogInterface;
        this.items = stringArray;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the order activity, dialog, interface, items, which differs from the
        // constructor's parameter order.
        FirstActivity.retryWithSelectedUrl(this.activity, this.dialog, this.di, this.items, view);
    }
}
