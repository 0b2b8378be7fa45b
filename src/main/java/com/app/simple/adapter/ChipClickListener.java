/*
 * Routes a chip click to one of two handlers picked by an integer tag, so one listener class
 * serves both a dialog in HomeTwoAdapter and a HashMap-backed chip in HomeOneFragment. The owner,
 * extra and chip fields hold untyped references, and onClick casts them back only when a click
 * arrives.
 */
package com.app.simple.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.fragment.HomeOneFragment;
import com.google.android.material.chip.Chip;

import java.util.HashMap;

public final class ChipClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object extra;
    public final Chip chip;
    public final int type;

    public ChipClickListener(Object owner, Object extra, Chip chip, int type) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
        this.chip = chip;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ((HomeTwoAdapter) owner).onCreateDialogChipClick((AlertDialog) extra, chip, view);
                break;
            }
            // Any type other than 0 takes this path, and an owner or extra of the wrong class
            // fails with ClassCastException only when the chip is tapped.
            default: {
                ((HomeOneFragment) owner).onChipClickInternal((HashMap) extra, chip, view);
                break;
            }
        }
    }
}
