/*
 * A click listener carrying a dialog and a HashMap to one of two handlers, with the selector taken
 * as the last constructor argument. Selector 0 reaches AtlasParseActivity$5's download handler,
 * and any other value reaches MovieDetailsActivity's copy-link handler.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * Click listener shared by two call sites; the selector picks which handler receives
 * the dialog and its data map.
 */
public final class DialogMapClickListener3 implements View.OnClickListener {
    public final int selector;
    /**
     * Untyped because it is an AtlasParseActivity$5 for selector 0 and a MovieDetailsActivity for
     * any other value.
     */
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;

    public DialogMapClickListener3(Object owner, AlertDialog dialog, HashMap map, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity$5) owner).downloadLink(dialog, map, view);
                break;
            default:
                MovieDetailsActivity.onCopyLinkClick((MovieDetailsActivity) owner, dialog, map, view);
                break;
        }
    }
}
