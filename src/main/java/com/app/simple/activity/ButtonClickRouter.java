/*
 * Dispatches a click to one of ten handlers by the mode given at construction, casting the single
 * owner object to what that handler expects. Modes 0 to 8 match explicitly, and every other value
 * goes to the TextReplaceActivity default. A mode and owner that don't match throw
 * ClassCastException when the click arrives, not when the router is built.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Forwards clicks to a static handler chosen by {@code mode}.
 */
public final class ButtonClickRouter implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ButtonClickRouter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: ((ShortVideoActivity$5$1) owner).openDownloadScreen(view); break;
            // Here the owner is an ActivityResultLauncher, not an activity, and is passed to the
            // static picker method.
            case 1: AvatarMakeActivity.launchImagePicker((ActivityResultLauncher) owner, view); break;
            case 2: ((DiskSearchActivity) owner).onBackPressed(); break;
            case 3: ((ExpressActivity) owner).submitUrl(view); break;
            case 4: FirstActivity.openUrlOnClick((FirstActivity) owner, view); break;
            case 5: MorseActivity.onCopyClick((MorseActivity) owner, view); break;
            case 6: PictureTextActivity.onActionClick((PictureTextActivity) owner, view); break;
            case 7: PlacardActivity.invokeLoadImage((PlacardActivity) owner, view); break;
            case 8: QqBindActivity.onBindClick((QqBindActivity) owner, view); break;
            default: ((TextReplaceActivity) owner).onReplaceClick(view); break;
        }
    }
}
