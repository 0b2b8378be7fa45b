/*
 * Forwards a click to MainActivity.openConfigUrl together with the stored dialog; any kind other
 * than 0 makes the click a no-op.
 */
package com.app.simple;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object view;

    public DialogClickRouter(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) owner).openConfigUrl((AlertDialog) this.view, view);
                return;
        }
    }
}
