/*
 * Runs setup when an AlertDialog appears. It forwards the owning activity, that dialog, an extra
 * target and the shown DialogInterface to a static handler of MusicSearchActivity or
 * SearchPictureActivity. The meaning of target depends on type: a DialogEditBinding for 0, and a
 * String for every other value.
 */
package com.app.simple.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.DialogEditBinding;

/**
 * 按 type 分派的对话框显示监听
 */
public final class DialogShowListener5 implements DialogInterface.OnShowListener {

    public final int type;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final Object target;

    /**
     * The parameter order differs from the field order, because type comes last here.
     */
    public DialogShowListener5(BaseActivity activity, AlertDialog dialog, Object target, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        switch (this.type) {

            case 0:
                MusicSearchActivity.onEditDialogShown((MusicSearchActivity) activity, dialog, (DialogEditBinding) target, dialogInterface);
                return;

            default:
                SearchPictureActivity.onDialogShown((SearchPictureActivity) activity, dialog, (String) target, dialogInterface);
                return;

        }
    }
}
