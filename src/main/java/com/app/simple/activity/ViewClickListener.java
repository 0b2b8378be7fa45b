/*
 * Routes a View click to one of several screen handlers chosen by an integer code fixed at
 * construction, casting the stored target to the class that code expects. Codes 0 to 12 have their
 * own branch, and any other value goes to VideoParseBrowserActivity.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;

    /**
     * For most types this is an activity. Type 4 needs an AlertDialog and type 9 an
     * ActivityResultLauncher, and any mismatch throws ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // type picks the screen whose handler receives the click
        switch (this.type) {
            // Each branch returns right after its handler, so no branch can run more than one
            // handler.
            case 0:
                WallpaperTwoActivity$2.dispatchOpenDownloads((WallpaperTwoActivity$2) this.target, view);
                return;
            case 1:
                AvatarDetailsActivity.onViewClicked((AvatarDetailsActivity) this.target, view);
                return;
            case 2:
                BilibiliCoverActivity.accessOnBackClick((BilibiliCoverActivity) this.target, view);
                return;
            case 3:
                DebugActivity.forwardBackClick((DebugActivity) this.target, view);
                return;
            case 4:
                // This target is the dialog itself, so the handler receives the dialog that owns
                // the clicked button.
                DrawActivity.onDialogButtonClicked((AlertDialog) this.target, view);
                return;
            case 5:
                FolderCleanActivity.startCleanScan((FolderCleanActivity) this.target, view);
                return;
            case 6:
                LedActivity.onNavigationClick((LedActivity) this.target, view);
                return;
            case 7:
                ((LuckyWheelActivity) this.target).spin(view);
                return;
            case 8:
                PictureColorActivity.onViewClicked((PictureColorActivity) this.target, view);
                return;
            case 9:
                PictureWaterActivity.launchImagePicker((ActivityResultLauncher) this.target, view);
                return;
            case 10:
                ((Rc4Activity) this.target).decryptText(view);
                return;
            case 11:
                ((ShortVideoActivity) this.target).onBackPressed();
                return;
            case 12:
                ((TranslationActivity) this.target).showFromMenu(view);
                return;
            // Reached by every type outside 0 to 12, so an unexpected code still produces a call
            // rather than doing nothing.
            default:
                VideoParseBrowserActivity.onViewClicked((VideoParseBrowserActivity) this.target, view);
                return;
        }
    }

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
