/*
 * Checks that the camera wallpaper screen depends on the camera permission. Without it, the
 * permission card is visible, and apply shows a toast and starts nothing. Once the permission is
 * granted, a newly built screen hides the card, and apply starts an intent that names the camera
 * wallpaper service component.
 */
package com.app.simple.activity;

import static com.app.simple.activity.PictureTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.app.simple.service.CameraWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraWallActivityTest {

    @Test
    public void applyHandsTheCameraWallpaperToTheSystemOnceTheCameraIsAllowed() {
        // without the (hidden-named) permission: the permission card shows and apply only tells so
        CameraWallActivity denied = Robolectric.buildActivity(CameraWallActivity.class, start(CameraWallActivity.class)).setup().get();
        assertEquals(View.VISIBLE, denied.binding.qxCard.getVisibility());
        denied.binding.button1.performClick();
        // The toast is the only response to apply here, as the null check below shows that no
        // chooser was started.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(denied).getNextStartedActivity());

        // The grant comes before a second activity is built, because the card's visibility is
        // decided when the screen is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        CameraWallActivity a = Robolectric.buildActivity(CameraWallActivity.class, start(CameraWallActivity.class)).setup().get();
        assertEquals(View.GONE, a.binding.qxCard.getVisibility());
        a.binding.button1.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The started intent carries the wallpaper service's ComponentName as a parcelable extra,
        // which is how the system is told which live wallpaper to apply.
        assertEquals(new ComponentName(a, CameraWallpaperService.class), chooser.getParcelableExtra(""));
    }
}
