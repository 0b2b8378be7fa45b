/*
 * Dispatches a click to one of thirteen handlers chosen by the selector fixed at construction.
 * target is cast at click time to the type the chosen case expects. Selectors 0 to 11 each have a
 * case, and every other value goes to WallpaperSearchActivity. target is not always an activity:
 * selector 0 expects a ShortVideoTestActivity$3 and selector 2 an AlertDialog.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Routes clicks to one of several activity handlers, picked by the selector. */
public final class MultiActivityClickRouter implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public MultiActivityClickRouter(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((ShortVideoTestActivity$3) target).onOpenDownloadPage(view);
                break;
            case 1:
                AppDetailsActivity.onActionClick((AppDetailsActivity) target, view);
                break;
            case 2:
                // Here target is the AlertDialog itself, not an activity.
                AvatarMakeActivity.onDialogButtonClick((AlertDialog) target, view);
                break;
            case 3:
                ((DownloadActivity) target).onBackPressed();
                break;
            case 4:
                FloatTimeActivity.goBack((FloatTimeActivity) target, view);
                break;
            case 5:
                HistoryActivity.onBackClick((HistoryActivity) target, view);
                break;
            case 6:
                LrcSearchActivity.callBackClick((LrcSearchActivity) target, view);
                break;
            case 7:
                ((PhoneAttributionActivity) target).handleQuery(view);
                break;
            case 8:
                PictureUrlActivity.onDownloadClick((PictureUrlActivity) target, view);
                break;
            case 9:
                ((PlayerActivity) target).showSpeedPopup(view);
                break;
            case 10:
                ShixinActivity.onBackClick((ShixinActivity) target, view);
                break;
            case 11:
                ((TimeActivity) target).onColorToggle(view);
                break;
            // Catches 12 and any unlisted selector, casting target to WallpaperSearchActivity.
            default:
                WallpaperSearchActivity.onBackClick((WallpaperSearchActivity) target, view);
                break;
        }
    }
}
