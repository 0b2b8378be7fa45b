/*
 * A click listener holding a dialog and a data object captured at construction, with the
 * constructor used fixing the handler. The AtlasParseActivity$5 constructor stores a HashMap and
 * sets selector 0. The MusicSearchActivity constructor stores a DialogEditBinding and sets
 * selector 1.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.databinding.DialogEditBinding;

import java.util.HashMap;

/**
 * Click listener shared by two call sites; the constructor used sets the selector
 * that picks the handler.
 */
public final class DialogEditClickListener2 implements View.OnClickListener {
    public final int selector;
    public final Object owner;
    public final AlertDialog dialog;
    /**
     * Typed as Object because it holds a HashMap for selector 0 and a DialogEditBinding for
     * selector 1. The casts in onClick rely on that pairing.
     */
    public final Object data;

    public DialogEditClickListener2(AtlasParseActivity$5 owner, AlertDialog dialog, HashMap data) {
        this.selector = 0;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    /**
     * The parameter order here is binding before dialog, unlike the first constructor.
     */
    public DialogEditClickListener2(MusicSearchActivity owner, DialogEditBinding data, AlertDialog dialog) {
        this.selector = 1;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((AtlasParseActivity$5) owner).openInBrowser(dialog, (HashMap) data, view);
                break;
            default:
                MusicSearchActivity.saveNames((MusicSearchActivity) owner, (DialogEditBinding) data, dialog, view);
                break;
        }
    }
}
