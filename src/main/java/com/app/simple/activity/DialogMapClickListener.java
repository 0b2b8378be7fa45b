/*
 * Hands a click, its dialog and a captured HashMap to one of three handlers chosen by caseIndex.
 * The target's type depends on the index and is cast only when the click arrives.
 */
package com.app.simple.activity;

import android.view.View;

// Dialog click listener carrying a data map; caseIndex selects the handler.
public final class DialogMapClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final java.util.HashMap map;
    public DialogMapClickListener(Object obj, androidx.appcompat.app.AlertDialog alertDialog, java.util.HashMap hashMap, int i) { caseIndex = i; target = obj; dialog = alertDialog; map = hashMap; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> AppSearchActivity$3.onDialogItemClick((com.app.simple.activity.AppSearchActivity$3) target, dialog, map, view);
            case 1 -> WallpaperTwoActivity$2.dispatchCopyToClipboard((com.app.simple.activity.WallpaperTwoActivity$2) target, dialog, map, view);
            // Every index except 0 and 1 reaches this branch and needs a ShortVideoTestActivity
            // target.
            default -> ((ShortVideoTestActivity) target).openInBrowser(dialog, map, view);
        }
    }
}
