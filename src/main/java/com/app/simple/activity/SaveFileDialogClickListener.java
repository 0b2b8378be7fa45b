/*
 * A click listener that stores an owner plus five loosely typed references and forwards them to
 * one of two handlers. For selector 0 they are cast to a DialogSaveFileBinding, two Strings, an
 * AlertDialog and a Context for AvatarMakeActivity.saveFile. For any other value, all five are
 * cast to TextView for the VideoParseActivity.CustomDrawerPopupView speed handler. The field names
 * fit only the selector 0 meaning.
 */
package com.app.simple.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogSaveFileBinding;

/**
 * Click listener shared by two call sites; the selector picks which handler receives
 * the captured references.
 */
public final class SaveFileDialogClickListener implements View.OnClickListener {
    public final int selector;
    public final Object owner;
    public final Object binding;
    /**
     * title and message are Strings for selector 0 but TextViews otherwise.
     */
    public final Object title;
    public final Object message;
    /**
     * Typed KeyEvent.Callback so it can hold either an AlertDialog or a TextView, since both
     * Dialog and View implement that interface.
     */
    public final KeyEvent.Callback dialog;
    public final Object context;

    public SaveFileDialogClickListener(Object owner, Object binding, Object title, Object message, KeyEvent.Callback dialog, Object context, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.binding = binding;
        this.title = title;
        this.message = message;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AvatarMakeActivity.saveFile((AvatarMakeActivity) owner, (DialogSaveFileBinding) binding, (String) title, (String) message, (AlertDialog) dialog, (Context) context, view);
                break;
            default:
                ((VideoParseActivity.CustomDrawerPopupView) owner).applySpeed2x((TextView) binding, (TextView) title, (TextView) message, (TextView) dialog, (TextView) context, view);
                break;
        }
    }
}
