/*
 * Lets one OnClickListener class serve fourteen receiver types: kind fixes which type target
 * holds, and onClick casts target to that type and passes on the clicked view. Cases 7 and 9 call
 * onBackPressed and ignore the view. If kind and target disagree, the cast throws
 * ClassCastException when the view is clicked.
 */
package com.app.simple.activity;

import android.view.View;

/** Forwards onClick() to one of several targets, selected by kind. */
public final class ClickDispatchListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onClick(View view) {
        final int k = kind;
        final Object t = target;
        switch (k) {
            case 0:
                AppSearchActivity$3.openDownloadPage((AppSearchActivity$3) t, view);
                return;
            case 1:
                ((ExpressActivity$4$1) t).openDownloads(view);
                return;
            case 2:
                FloatTimeActivity.startFloatService((FloatTimeActivity) t, view);
                return;
            case 3:
                HistoryActivity.openDatePicker((HistoryActivity) t, view);
                return;
            case 4:
                IdCardActivity.clearInput((IdCardActivity) t, view);
                return;
            case 5:
                LanzouAppActivity.onSaveClick((LanzouAppActivity) t, view);
                return;
            case 6:
                LrcSearchActivity.callSearchClick((LrcSearchActivity) t, view);
                return;
            case 7:
                ((PictureBingActivity) t).onBackPressed();
                return;
            case 8:
                PictureNineActivity.onBackClick((PictureNineActivity) t, view);
                return;
            case 9:
                ((PlayerActivity) t).onBackPressed();
                return;
            case 10:
                ((RandomActivity) t).onGenerateClick(view);
                return;
            case 11:
                ShixinListActivity.onRefreshClick((ShixinListActivity) t, view);
                return;
            case 12:
                SpecialTextActivity.handleClearClick((SpecialTextActivity) t, view);
                return;
            // Every kind above 12 or below 0 reaches this branch, so target must then be a
            // TranslationActivity.
            default:
                ((TranslationActivity) t).goBack(view);
                return;
        }
    }
}
