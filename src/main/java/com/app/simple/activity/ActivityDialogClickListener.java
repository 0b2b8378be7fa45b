/*
 * Forwards a click to one of three handlers, each given the owner plus a second object captured at
 * construction. Case 0 expects a StringCallback as that object, and the other cases expect an
 * AlertDialog.
 */
package com.app.simple.activity;

import android.view.View;

// Click listener carrying an owner and one extra object; caseIndex selects the handler.
public final class ActivityDialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;
    public final Object extra;
    public ActivityDialogClickListener(int i, Object obj, Object obj2) { caseIndex = i; activity = obj; extra = obj2; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> VideoParseBrowserActivity$3.onCallbackClick((VideoParseBrowserActivity$3) activity, (callback.StringCallback) extra, view);
            case 1 -> DecibelActivity.onDialogButtonClick((DecibelActivity) activity, (androidx.appcompat.app.AlertDialog) extra, view);
            // Indices other than 0 and 1 reach here, so extra must be an AlertDialog and activity
            // a HomeActivity.
            default -> HomeActivity.requestPermissionFromDialog((HomeActivity) activity, (androidx.appcompat.app.AlertDialog) extra, view);
        }
    }
}
