/*
 * Serves two different buttons with one click listener. The kind given at construction decides
 * what target is cast to and which static handler gets the click. Any kind other than 1 treats
 * target as an AlertDialog, so each kind must be paired with the matching constructor.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.hide.wowoshequ.WwPlayerActivity;
import com.app.simple.utils.Utils;

// Kind 1: back button of the player; kind 2: cancel button of the copy dialog.
public final class OnClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OnClickHandler(int kind, WwPlayerActivity activity) {
        this.kind = kind;
        this.target = activity;
    }

    public OnClickHandler(int kind, AlertDialog dialog) {
        this.kind = kind;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            WwPlayerActivity.onBackClick((WwPlayerActivity) target, view);
        } else {
            Utils.onCopyCancelClick((AlertDialog) target, view);
        }
    }
}
