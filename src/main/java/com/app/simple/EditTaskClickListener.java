/*
 * Click listener that captures an edit-task dialog, its binding and a
 * MainActivity.EditTaskHandler, and on each click passes all three plus the clicked view to the
 * handler's static onEditTaskClick.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditTaskBinding;

public final class EditTaskClickListener implements View.OnClickListener {
    public final MainActivity.EditTaskHandler handler;
    public final DialogEditTaskBinding binding;
    public final AlertDialog dialog;

    /**
     * Parameter order differs from field order; the dialog comes first.
     */
    public EditTaskClickListener(AlertDialog alertDialog, MainActivity.EditTaskHandler handler, DialogEditTaskBinding dialogEditTaskBinding) {
        this.handler = handler;
        this.binding = dialogEditTaskBinding;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.EditTaskHandler.onEditTaskClick(this.handler, this.binding, this.dialog, view);
    }
}
