/*
 * Dispatches a view click by caseIndex to one of ten handlers spread across activities and their
 * helper objects. The target is stored as Object and cast per case, so the creator must pass the
 * type that the chosen index expects.
 */
package com.app.simple.activity;

import android.view.View;

// Click listener shared by several screens; caseIndex selects the handler that receives the click.
public final class ActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public ActivityClickListener(int i, Object obj) { caseIndex = i; target = obj; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> ((AtlasParseActivity$4) target).downloadAll(view);
            case 1 -> ((com.app.simple.activity.AvatarTwoActivity$1) target).openDownloads(view);
            case 2 -> MusicKgActivity$3$3.openDownloadPage((MusicKgActivity$3$3) target, view);
            case 3 -> AvatarMakeActivity.onViewClick((AvatarMakeActivity) target, view);
            case 4 -> BrainsActivity.onRefreshClick((BrainsActivity) target, view);
            case 5 -> ExtractAudioActivity.onViewClick((ExtractAudioActivity) target, view);
            // This case ignores the clicked view and calls the activity's back handling directly.
            case 6 -> ((LanzouActivity) target).onBackPressed();
            case 7 -> ((MiniEnglishActivity) target).copyResult(view);
            case 8 -> ((ShortVideoTestActivity) target).showParseOptions(view);
            // Every index outside 0 to 8 falls through to the paste handler.
            default -> VideoParseActivity.onPasteClick((VideoParseActivity) target, view);
        }
    }
}
