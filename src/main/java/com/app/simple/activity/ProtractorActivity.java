/*
 * Shows the camera's live preview full-screen behind the protractor layout. It opens the camera
 * only when three things are true: the permission is held, the preview surface exists, and no
 * camera is already open. openCamera is called from onResume, surfaceCreated and
 * onPermissionResult, so whichever of these events completes the three conditions starts the
 * preview. onPause and surfaceDestroyed both release the camera through closeCamera. The display
 * orientation is set from the sensor mounting and the current screen rotation before each start.
 */
package com.app.simple.activity;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityProtractorBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;

import permission.PermissionRequest;

public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SurfaceHolder.Callback {

    /**
     * Non-null only while a camera is held; both openCamera and closeCamera decide what to do from
     * this field.
     */
    private Camera camera;
    /**
     * Only ever set to true, either at start when the permission is already held or from
     * onPermissionResult.
     */
    private boolean granted;
    /**
     * Follows the surface lifetime so the camera is never pointed at a surface that does not exist
     * yet or has gone.
     */
    private boolean surfaceReady;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fullScreen(true);
        helper.transparentBar();
        helper.init();
        binding.surface.getHolder().addCallback(this);
        if (PermissionRequest.isGranted(this, Manifest.permission.CAMERA)) {
            granted = true;
        } else {
            new PermissionRequest(this).permission(Manifest.permission.CAMERA).request(new PictureTextResultListener(this));
        }
    }

    // The back camera's preview behind the protractor, once both the permission and the surface are there
    private void openCamera() {
        // Calls may come in any order and more than once; only the call that finds every condition
        // met opens, and a held camera is not opened again.
        if (!granted || !surfaceReady || camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null on a device that
            // has none.
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(binding.surface.getHolder());
            // Orientation and target surface are set before startPreview so the first frames
            // already appear upright on the right surface.
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases a camera that opened but failed later, so a later openCamera can try again
            // instead of being blocked by the non-null field.
            closeCamera();
            Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets the guard in openCamera reopen on the next resume or surface
            // creation.
            camera = null;
        }
    }

    // Turns the sensor image upright for the current screen rotation
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int[] degrees = {0, 90, 180, 270};
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // The ROTATION constants run 0 to 3, so rotation indexes degrees directly; any other value
        // falls back to 0.
        int screen = rotation >= Surface.ROTATION_0 && rotation <= Surface.ROTATION_270 ? degrees[rotation] : 0;
        // Example: a sensor mounted at 90 gives 90 at ROTATION_0 and (90 - 90 + 360) % 360 = 0 at
        // ROTATION_90; adding 360 keeps the value non-negative before the modulo.
        return (info.orientation - screen + 360) % 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The flag is cleared before closing so that no later openCamera call targets a surface
        // that is going away.
        surfaceReady = false;
        closeCamera();
    }

    public static void onPermissionResult(ProtractorActivity activity, ArrayList list, boolean allGranted) {
        // A denial leaves granted false, so the preview does not start.
        if (allGranted) {
            activity.granted = true;
            activity.openCamera();
        }
    }

    public static String stringDecrypt(String key,int length){try{byte data[];int iLen=key.length()/2;char[] iBuf=key.toCharArray();data=new byte[iLen];for(int i=0;i<iLen;i++){data[i]=(byte)("".indexOf(iBuf[i*2])<<4|"".indexOf(iBuf[i*2+1]));}int q=(length^0x62)&0xff;int p=data[0]^0x17;data[0]=(byte)p;for(int i=1;i<iLen;i++){p=data[i]^p^q;data[i]=(byte)p;}return new String(data,"");}catch(Exception e){e.printStackTrace();}return"";}
}
