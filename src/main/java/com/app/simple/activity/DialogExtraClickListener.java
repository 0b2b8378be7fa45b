/*
 * Passes a click, the dialog it came from and one captured Serializable value to a handler chosen
 * by caseIndex. Cases 0 and 1 expect the value to be a HashMap, while the default case expects a
 * String.
 */
package com.app.simple.activity;

import android.view.View;

// Dialog click listener carrying one extra value; caseIndex selects the handler.
public final class DialogExtraClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.io.Serializable extra;
    public DialogExtraClickListener(Object obj, androidx.appcompat.app.AlertDialog alertDialog, java.io.Serializable serializable, int i) { caseIndex = i; target = obj; dialog = alertDialog; extra = serializable; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> ((AtlasParseActivity$4) target).copyLink(dialog, (java.util.HashMap) extra, view);
            case 1 -> ((com.app.simple.activity.AvatarTwoActivity$1) target).copyToClipboard(dialog, (java.util.HashMap) extra, view);
            // Any index other than 0 or 1 lands here, so the target must be a
            // SearchPictureActivity and extra a String.
            default -> SearchPictureActivity.onDialogActionClick((SearchPictureActivity) target, dialog, (java.lang.String) extra, view);
        }
    }
}
