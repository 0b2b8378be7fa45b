/*
 * Chooses among fifteen click handlers by caseIndex, casting the stored target to the type that
 * handler takes. Most targets are activities, but case 6 takes an AlertDialog and case 9 an
 * ActivityResultLauncher. The required target type therefore follows the index, not the screen
 * that built the listener.
 */
package com.app.simple.activity;

import android.view.View;

// Click listener shared by several screens; caseIndex selects the handler that receives the click.
public final class DispatchClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public DispatchClickListener(int i, Object obj) { caseIndex = i; target = obj; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> ((AtlasParseActivity$5) target).downloadAll(view);
            case 1 -> AppDetailsActivity.onButtonClick((AppDetailsActivity) target, view);
            case 2 -> AppSearchActivity.onButtonClick((AppSearchActivity) target, view);
            case 3 -> FloatTimeActivity.onButtonClick((FloatTimeActivity) target, view);
            case 4 -> IdCardActivity.navigateBack((IdCardActivity) target, view);
            case 5 -> LrcSearchActivity.callClearClick((LrcSearchActivity) target, view);
            // The target here is a dialog, not an activity, and it is passed to a static method on
            // MusicSearchActivity.
            case 6 -> MusicSearchActivity.onDialogButtonClick((androidx.appcompat.app.AlertDialog) target, view);
            case 7 -> ((PhoneAttributionActivity) target).handleCopy(view);
            case 8 -> PictureGreyActivity.closeActivity((PictureGreyActivity) target, view);
            // The static handler receives the launcher itself, so no activity reference is held
            // for this case.
            case 9 -> PictureNineActivity.onLaunchClick((androidx.activity.result.ActivityResultLauncher) target, view);
            case 10 -> PictureUrlActivity.onButtonClick((PictureUrlActivity) target, view);
            case 11 -> ((PlayerActivity) target).showProportionPopup(view);
            case 12 -> ((RandomActivity) target).onButtonClick(view);
            case 13 -> SpecialTextActivity.handleBackClick((SpecialTextActivity) target, view);
            // Indices of 14 and above, or negative ones, reach WordBoardActivity.
            default -> WordBoardActivity.onNavigationClick((WordBoardActivity) target, view);
        }
    }
}
