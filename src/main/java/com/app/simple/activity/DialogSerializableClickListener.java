/*
 * Has the same constructor shape as the other Serializable-carrying dialog listener but routes to
 * a different set of four handlers. The click, its dialog and a captured Serializable value go to
 * the target picked by caseIndex.
 */
package com.app.simple.activity;

import android.view.View;

// Dialog click listener carrying one extra value; caseIndex selects the handler.
public final class DialogSerializableClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.io.Serializable extra;
    public DialogSerializableClickListener(Object obj, androidx.appcompat.app.AlertDialog alertDialog, java.io.Serializable serializable, int i) { caseIndex = i; target = obj; dialog = alertDialog; extra = serializable; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            // Cases 0 to 2 cast extra to HashMap; only the default case reads it as a String.
            case 0 -> ((AtlasParseActivity$4) target).downloadLink(dialog, (java.util.HashMap) extra, view);
            case 1 -> ((com.app.simple.activity.AvatarTwoActivity$1) target).downloadFile(dialog, (java.util.HashMap) extra, view);
            case 2 -> ((com.app.simple.activity.ShortVideoTestActivity$3) target).onDownloadAtlas(dialog, (java.util.HashMap) extra, view);
            // Indices of 3 and above, or negative ones, come here.
            default -> SearchPictureActivity.onDialogOptionClick((SearchPictureActivity) target, dialog, (java.lang.String) extra, view);
        }
    }
}
