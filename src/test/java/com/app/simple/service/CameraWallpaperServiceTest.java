/*
 * Checks that the wallpaper engine opens no camera without the CAMERA permission, and that once it
 * has the permission and becomes visible it previews back camera 0 on its own surface with the
 * display orientation set. It also checks that hiding the wallpaper releases the camera. The
 * engine's private camera field is read by reflection to see what it holds.
 */
package com.app.simple.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraWallpaperServiceTest {

    @Test
    public void visibleWallpaperPreviewsTheBackCameraAndHiddenOneReleasesIt() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registers camera 0 as back-facing with a 90-degree sensor, so the shadow has a camera to
        // open and an orientation to report.
        ShadowCamera.addCameraInfo(0, back);
        CameraWallpaperService service = Robolectric.setupService(CameraWallpaperService.class);

        // no camera permission: nothing is opened
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onVisibilityChanged(true);
        assertNull(camera(engine));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        engine.onVisibilityChanged(true);
        Camera camera = camera(engine);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(engine.getSurfaceHolder(), shadowOf(camera).getPreviewDisplay());
        // the sensor's 90 degrees on an unturned screen
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        // Hiding both releases the camera and clears the field, so the next visible call opens it
        // afresh.
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(camera(engine));
    }

    /**
     * getDeclaredField only looks at the engine's own runtime class, so a camera field declared on
     * a superclass would throw NoSuchFieldException here.
     */
    private static Camera camera(WallpaperService.Engine engine) throws Exception {
        Field field = engine.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(engine);
    }
}
