/*
 * Routes a View click to one of several screen handlers, chosen by an integer code fixed at
 * construction. onClick casts the stored target to the class that code expects and passes the
 * clicked view along. Codes 0 to 13 each have their own branch, and any other value goes to the
 * VolumeActivity handler.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Read only by the switch in onClick. Negative values and values above 13 are not rejected;
     * they fall to the default branch.
     */
    public final int type;

    /**
     * Its runtime class must match the cast for the chosen type. For example, type 5 needs an
     * ActivityResultLauncher and type 3 a BrainsActivity. A mismatch throws ClassCastException
     * when the view is clicked, not at construction.
     */
    public final Object target;

    /**
     * The type and target pairing is not checked here, so a wrong pairing only shows up on the
     * first click.
     */
    public ActivityClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type picks the screen whose handler receives the click
        switch (this.type) {
            case 0:
                SgameImageActivity$2.onViewClicked((SgameImageActivity$2) this.target, view);
                break;
            case 1:
                ((ShortVideoActivity$4$1) this.target).openDownloadScreen(view);
                break;
            case 2:
                WallpaperTwoActivity$3.dispatchOpenDownloads((WallpaperTwoActivity$3) this.target, view);
                break;
            case 3:
                BrainsActivity.onNavigationClick((BrainsActivity) this.target, view);
                break;
            case 4:
                DrawActivity.onViewClicked((DrawActivity) this.target, view);
                break;
            // Unlike the other branches, this target is the launcher itself rather than an
            // activity, so the handler is given the launcher directly.
            case 5:
                ExtractAudioActivity.onPickClicked((ActivityResultLauncher) this.target, view);
                break;
            case 6:
                FontSizeActivity.applyFontSize((FontSizeActivity) this.target, view);
                break;
            case 7:
                LengthActivity.onViewClicked((LengthActivity) this.target, view);
                break;
            case 8:
                ((MiniEnglishActivity) this.target).convert(view);
                break;
            case 9:
                PictureColorMakeActivity.onViewClicked((PictureColorMakeActivity) this.target, view);
                break;
            case 10:
                PictureTextActivity.onViewClicked((PictureTextActivity) this.target, view);
                break;
            case 11:
                ((RubbishActivity) this.target).pasteClick(view);
                break;
            case 12:
                TaskActivity.handleOpenClick((TaskActivity) this.target, view);
                break;
            case 13:
                VideoParseActivity.onParseClick((VideoParseActivity) this.target, view);
                break;
            // Reached for every type outside 0 to 13, so a mistyped code silently routes here.
            default:
                VolumeActivity.onViewClicked((VolumeActivity) this.target, view);
                break;
        }
    }
}
