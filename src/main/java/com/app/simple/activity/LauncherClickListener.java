/*
 * Gives a click to PictureHideActivity or PictureSketchActivity along with the launcher captured
 * at construction. No activity instance is held.
 */
package com.app.simple.activity;

import android.view.View;

// Click listener that hands an activity result launcher to the selected handler.
public final class LauncherClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public LauncherClickListener(androidx.activity.result.ActivityResultLauncher activityResultLauncher, int i) { caseIndex = i; launcher = activityResultLauncher; }
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0 -> PictureHideActivity.onLaunchClick(launcher, view);
            // Every index except 0 goes to PictureSketchActivity.
            default -> PictureSketchActivity.onLaunchClick(launcher, view);
        }
    }
}
