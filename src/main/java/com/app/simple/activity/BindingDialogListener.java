/*
 * Keeps an activity, its AlertDialog and that dialog's view binding together until the dialog
 * appears, then hands all three plus the shown DialogInterface to the activity. Kind 0 expects a
 * DrawActivity with a DialogSeekbarBinding, and every other kind expects a MusicSearchActivity
 * with a DialogEditMusicBinding, so a mismatched pair throws ClassCastException on show.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.DialogEditMusicBinding;
import com.app.simple.databinding.DialogSeekbarBinding;

/** Forwards onShow() to one of two activities, selected by kind. */
public final class BindingDialogListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final AlertDialog dialog;
    public final ViewBinding binding;
    public final BaseActivity activity;

    public BindingDialogListener(BaseActivity activity, AlertDialog dialog, ViewBinding binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override public final void onShow(DialogInterface dialogInterface) {
        final int k = kind;
        final AlertDialog d = dialog;
        final ViewBinding b = binding;
        final BaseActivity a = activity;
        switch (k) {
            case 0:
                ((DrawActivity) a).onSeekDialogShown(d, (DialogSeekbarBinding) b, dialogInterface);
                return;
            // Any kind other than 0 lands here, negatives included, so this listener has no
            // do-nothing case.
            default:
                MusicSearchActivity.onEditDialogShown((MusicSearchActivity) a, d, (DialogEditMusicBinding) b, dialogInterface);
                return;
        }
    }
}
