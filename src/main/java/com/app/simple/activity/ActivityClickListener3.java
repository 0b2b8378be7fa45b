/*
 * Routes a view click to one of twelve handlers spread over different activities, picked by the
 * integer mode fixed at construction. Each branch casts target to the type its handler expects, so
 * mode and target must be chosen together when the listener is built. A target of the wrong type
 * fails with a ClassCastException only when the click arrives.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityClickListener3
implements View.OnClickListener {

    /**
     * Selects the handler. Values 0 to 10 each have their own case, and any other value, negative
     * or above 10, goes to the speed-drawer handler.
     */
    public final int mode;
    /**
     * Its runtime type must match mode. For mode 8 it is an ActivityResultLauncher rather than an
     * activity.
     */
    public final Object target;

    public ActivityClickListener3(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Placed first, but taken only when mode matches none of the cases below.
            default: {
                VideoParseActivity.showSpeedDrawer((VideoParseActivity)target, view);
                return;
            }
            case 10: {
                ((RubbishActivity)target).backClick(view);
                return;
            }
            case 9: {
                PictureSketchActivity.onSaveClick((PictureSketchActivity)target, view);
                return;
            }
            case 8: {
                // Mode 8 passes the launcher itself to a static helper, so no activity reference
                // is held here.
                PictureHideActivity.launchPicker((ActivityResultLauncher)target, view);
                return;
            }
            case 7: {
                MusicKgActivity.onMusicClick((MusicKgActivity)target, view);
                return;
            }
            case 6: {
                ((MiniEnglishActivity)target).goBack(view);
                return;
            }
            case 5: {
                ((JsonFormatActivity)target).copyResult(view);
                return;
            }
            case 4: {
                ExtractAudioActivity.goBack((ExtractAudioActivity)target, view);
                return;
            }
            case 3: {
                ((DrawActivity)target).onDrawCardClicked(view);
                return;
            }
            case 2: {
                WallpaperSearchActivity$3.openDownloads((WallpaperSearchActivity$3)target, view);
                return;
            }
            case 1: {
                StickerSearchActivity$3.callOpenDownloadScreen((StickerSearchActivity$3)target, view);
                return;
            }
            // Case 0 has no body and no break, so mode 0 leaves the switch and reaches the call
            // after it.
            case 0: 
        }
        ((PictureBingActivity$2)target).openDownloads(view);
    }
}
