/*
 * Each engine holds at most one camera and ties it to visibility: when the wallpaper becomes
 * visible it opens the camera and starts the preview on the wallpaper surface, and when it is
 * hidden it stops and releases the camera. A surface change while visible restarts the preview so
 * the new size and rotation apply, and surface or engine destruction releases the camera before
 * the framework's own handling. startPreview does nothing without the camera permission or while a
 * camera is already held, so repeated visibility events never open a second one.
 */
package com.app.simple.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

// 透明相机动态壁纸：桌面可见时把后置摄像头的预览画在壁纸上，不可见时释放摄像头
@SuppressWarnings("deprecation")
public class CameraWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    class CameraEngine extends Engine {
        /**
         * Null whenever no camera is held; stopPreview resets it, so startPreview can open a
         * camera again.
         */
        private Camera camera;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                startPreview();
            } else {
                stopPreview();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            if (isVisible()) {
                // Stopping first clears camera, since startPreview returns early while a camera is
                // held.
                stopPreview();
                startPreview();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Released before super, so the camera stops drawing into the surface before the
            // surface goes away.
            stopPreview();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stopPreview();
            super.onDestroy();
        }

        private void startPreview() {
            if (camera != null || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                // Camera.open() opens the first back-facing camera and returns null when the
                // device has none.
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
                camera.setDisplayOrientation(displayOrientation());
                Camera.Parameters parameters = camera.getParameters();
                // Continuous focus is set only where the camera supports it, because setParameters
                // throws on an unsupported mode.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
                camera.setPreviewDisplay(getSurfaceHolder());
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                stopPreview();
            }
        }

        private void stopPreview() {
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                camera.release();
                camera = null;
            }
        }

        // 后置摄像头的安装角度减去屏幕当前的旋转角度
        private int displayOrientation() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
            // Adding 360 keeps the result within 0 to 359; for example, a 90-degree mount with the
            // screen at 270 gives (90 - 270 + 360) % 360 = 180.
            return (info.orientation - degrees + 360) % 360;
        }
    }
}
