/*
 * Starts an activity result launcher on click through one of two activity helpers chosen by index.
 * The launcher is passed in, so this class holds no activity reference; each helper gets the
 * launcher and the clicked view.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickDispatcher implements View.OnClickListener {
    public final int index;
    public final ActivityResultLauncher launcher;

    public LauncherClickDispatcher(ActivityResultLauncher launcher, int index) {
        this.index = index;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {


        // index selects which activity starts the launcher
        switch (index) {

            case 0: {

                PictureClarityActivity.launchPicker(launcher, view);

                break;

            }

            // Any nonzero index uses the compress screen's helper.
            default: {

                PictureCompressActivity.launchPicker(launcher, view);

                break;

            }

        }
    }
}
