/*
 * Drives the protractor screen with the camera permission already granted and a camera registered
 * at id 0, mounted at 90°. The test fires the preview surface's callbacks itself and reads the
 * private camera through reflection. It then drags each arm with synthetic touches and checks the
 * angle between the arms after each drag.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.app.simple.widget.ProtractorView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivityTest {

    /**
     * Sends one single-pointer event at view-relative coordinates straight to the view; the down
     * time and the event time are the same instant.
     */
    private static void touch(ProtractorView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The activity holds its opened camera in a private field; reflection exposes it for the
     * preview checks.
     */
    private static Field cameraField() throws NoSuchFieldException {
        Field field = ProtractorActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void grantedCameraShowsPreviewAndTheArmsGiveTheAngle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ProtractorActivity a = Robolectric.buildActivity(ProtractorActivity.class,
                new Intent(app, ProtractorActivity.class).putExtra("", "")).setup().get();
        // With the permission granted up front, the screen asks for nothing.
        assertNull(shadowOf(a).getLastRequestedPermission());

        // The surface comes: the back camera opens
        for (SurfaceHolder.Callback callback : shadowOf(a.binding.surface).getFakeSurfaceHolder().getCallbacks()) {
            // The shadow surface is never created on its own, so the test tells each registered
            // callback that the surface exists.
            callback.surfaceCreated(a.binding.surface.getHolder());
        }
        Camera camera = (Camera) cameraField().get(a);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        // Arms start at 0° and 60°: drag the 60° one straight up to 90°, then the 0° one to 135°
        ProtractorView view = a.binding.protractor;
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        assertEquals(60f, view.getAngle(), 0.01f);
        // Screen y grows downward, so (cx+50, cy-80) lies about 58° above the right-hand
        // horizontal, beside the 60° arm. The move to (cx, cy-100) sets that arm to 90°, which
        // leaves 90° between the arms.
        touch(view, MotionEvent.ACTION_DOWN, cx + 50, cy - 80);
        touch(view, MotionEvent.ACTION_MOVE, cx, cy - 100);
        touch(view, MotionEvent.ACTION_UP, cx, cy - 100);
        assertEquals(90f, view.getAngle(), 0.01f);
        // (cx+100, cy+5) is about 3° below the 0° arm. The move to (cx-100, cy-100) puts that arm
        // at 135°, so the arms now differ by 135 − 90 = 45°.
        touch(view, MotionEvent.ACTION_DOWN, cx + 100, cy + 5);
        touch(view, MotionEvent.ACTION_MOVE, cx - 100, cy - 100);
        touch(view, MotionEvent.ACTION_UP, cx - 100, cy - 100);
        assertEquals(45f, view.getAngle(), 0.01f);
    }
}
