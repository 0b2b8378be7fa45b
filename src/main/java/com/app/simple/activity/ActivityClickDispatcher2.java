/*
 * Routes a view click to one of twelve handlers chosen by caseIndex, casting the untyped target to
 * whatever that handler takes. Nothing checks that the index and target type belong together, so a
 * mismatched pair fails with ClassCastException only when the click happens.
 */
package com.app.simple.activity;

import android.view.View;

// Click listener shared by several screens; caseIndex selects the handler that receives the click.
public final class ActivityClickDispatcher2 implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public ActivityClickDispatcher2(int i, Object obj) { caseIndex = i; target = obj; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> ((AtlasParseActivity$5) target).openDownloadPage(view);
            case 1 -> FirstActivity$2.cancelTimerAndOpenUrl((FirstActivity$2) target, view);
            case 2 -> AppDetailsActivity.onActionClick((AppDetailsActivity) target, view);
            case 3 -> AppSearchActivity.onActionClick((AppSearchActivity) target, view);
            case 4 -> ((BuyerWelfareActivity) target).onLoadClick(view);
            // Here the target is the dialog itself rather than an activity, so the click only
            // closes it.
            case 5 -> ((androidx.appcompat.app.AlertDialog) target).dismiss();
            case 6 -> ((PhoneAttributionActivity) target).handleBack(view);
            case 7 -> PictureClarityActivity.onActionClick((PictureClarityActivity) target, view);
            case 8 -> PictureCompressActivity.onActionClick((PictureCompressActivity) target, view);
            case 9 -> ((TimeActivity) target).onTextIncrease(view);
            case 10 -> ((WallpaperOneActivity) target).navigateBack(view);
            // Any index above 10, or a negative one, lands here and needs a WechatCoverActivity
            // target.
            default -> WechatCoverActivity.dispatchSubmitUrl((WechatCoverActivity) target, view);
        }
    }
}
