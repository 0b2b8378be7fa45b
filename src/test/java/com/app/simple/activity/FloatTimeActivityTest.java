/*
 * Drives the floating-clock screen through Robolectric. With overlays refused, the start button
 * shows a toast and opens the overlay settings screen instead of starting a service. With overlays
 * allowed, it starts FloatingTimeService. The test then creates that service from the captured
 * Intent and reads the clock from the last window added to the shadow window manager. It checks
 * that the time changes on a later tick, that the stop button stops the service, and that
 * destroying the service removes its window.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.simple.R;
import com.app.simple.service.FloatingTimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatTimeActivityTest {

    @Test
    public void startAndStopButtonsRunTheFloatingClockOnceOverlaysAreAllowed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the screen is built, so the first start click finds no overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        FloatTimeActivity a = Robolectric.buildActivity(FloatTimeActivity.class,
                new Intent(app, FloatTimeActivity.class).putExtra("", "")).setup().get();
        assertEquals(View.VISIBLE, a.binding.qxCard.getVisibility());
        // The system's overlay settings screen
        ResolveInfo settings = new ResolveInfo();
        // Gives the overlay-permission Intent, which carries this package's Uri, an activity to
        // resolve to in the shadow package manager.
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts("package", app.getPackageName(), null)), settings);

        // Without the overlay permission, start asks for it and starts nothing
        a.binding.button1.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The service queue stays empty on this path.
        assertNull(shadowOf(app).getNextStartedService());
        // The settings screen goes out through startActivityForResult, so it is read from the
        // for-result queue and not the plain one.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivityForResult().intent.getAction());

        // With the flag flipped, the same button takes the other path.
        ShadowSettings.setCanDrawOverlays(true);
        a.binding.button1.performClick();
        // The shadow only records the startService call; the service does not run until it is
        // built by hand below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingTimeService.class.getName(), started.getComponent().getClassName());

        // The service puts the clock window up and shows its time in it
        ServiceController<FloatingTimeService> service = Robolectric.buildService(FloatingTimeService.class, started).create();
        // Runs main-looper work due within 10 ms of shadow time, which is where the first clock
        // update appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // The clock window is taken to be the most recently added view.
        View window = views.get(views.size() - 1);
        TextView clock = window.findViewById(R.id.condstext);
        String shown = clock.getText().toString();
        // At least four digits, such as "1234"; on failure the message shows the actual text.
        assertTrue(shown, shown.matches("\\d{4,}"));
        // Its next tick, some milliseconds later, shows a new time
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNotEquals(shown, clock.getText().toString());

        a.binding.button2.performClick();
        // The stop is only recorded by the shadow, so the service is destroyed by hand next; after
        // that its window must be gone from the window manager's list.
        assertEquals(FloatingTimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(windows.getViews().contains(window));
    }
}
