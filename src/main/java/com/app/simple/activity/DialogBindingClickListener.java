/*
 * Binds a dialog, its owner and one extra object for a button click. Each constructor overload
 * fixes caseIndex itself instead of taking an index from the caller.
 */
package com.app.simple.activity;

import android.view.View;

// Dialog click listener whose extra object is either a data map or the add-dialog binding.
public final class DialogBindingClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object owner;
    public final Object extra;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Sets index 1, so the click reaches LanzouActivity.saveMagnetLink with the add-dialog
     * binding.
     */
    public DialogBindingClickListener(androidx.appcompat.app.AlertDialog alertDialog, LanzouActivity lanzouActivity, com.app.simple.databinding.DialogAddLanzouBinding dialogAddLanzouBinding) { caseIndex = 1; owner = lanzouActivity; extra = dialogAddLanzouBinding; dialog = alertDialog; }
    /**
     * Sets index 0, pairing a ShortVideoTestActivity$3 owner with a HashMap for onCopyAtlas.
     */
    public DialogBindingClickListener(com.app.simple.activity.ShortVideoTestActivity$3 shortVideoTestActivity$3, androidx.appcompat.app.AlertDialog alertDialog, java.util.HashMap hashMap) { caseIndex = 0; owner = shortVideoTestActivity$3; dialog = alertDialog; extra = hashMap; }
    @Override
    public final void onClick(View view) {
        // Only the two constructors assign caseIndex, so it is always 0 or 1, and each case's
        // casts match what its constructor stored.
        switch (caseIndex) {
            case 0 -> ((com.app.simple.activity.ShortVideoTestActivity$3) owner).onCopyAtlas(dialog, (java.util.HashMap) extra, view);
            default -> ((LanzouActivity) owner).saveMagnetLink((com.app.simple.databinding.DialogAddLanzouBinding) extra, dialog, view);
        }
    }
}
