/*
 * Routes a view click to one of two handlers chosen by the integer given at construction. Kind 0
 * passes the target as an AlertDialog to ItemOnClick, kind 1 calls the target as an XjOneFragment,
 * and any other kind ignores the click.
 */
package com.app.simple.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.hide.xiangjiao.XjOneFragment;

public final class ClickSwitchListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The target is cast only inside its matching case, so a target whose type does not fit
        // its kind fails with ClassCastException on the first click.
        switch (kind) {
            case 0:
                ItemOnClick.dismissDialogClickD((AlertDialog) target, v);
                break;
            case 1:
                ((XjOneFragment) target).onXjClick(v);
                break;
        }

    }
}
