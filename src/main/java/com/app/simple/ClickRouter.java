/*
 * Click listener with two behaviours chosen by kind: 0 dismisses target as an AlertDialog, and any
 * other value forwards the view to XjPlayerActivity's static close handler.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Must match kind: an AlertDialog for 0, an XjPlayerActivity otherwise.
     */
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                return;
            default:
                com.app.simple.hide.xiangjiao.XjPlayerActivity.onCloseClicked((com.app.simple.hide.xiangjiao.XjPlayerActivity) target, view);
                return;
        }
    }
}
