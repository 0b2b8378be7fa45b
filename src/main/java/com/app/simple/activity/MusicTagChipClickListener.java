/*
 * Holds the callback, dialog and chip for one tag chip and, on a click, passes them with the
 * clicked view to MusicSearchActivity$10.forwardChipClick.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;

// A tag chip in the dialog: searches that tag.
public final class MusicTagChipClickListener implements View.OnClickListener {
    public final MusicSearchActivity$10 callback;
    public final AlertDialog dialog;
    public final Chip chip;
    public final int kind;

    /**
     * Stores the references exactly as given with no checks, so a null reaches forwardChipClick
     * unchanged.
     */
    public MusicTagChipClickListener(MusicSearchActivity$10 callback, AlertDialog dialog, Chip chip, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MusicSearchActivity$10.forwardChipClick(callback, dialog, chip, view);
    }
}
