/*
 * Serves two unrelated screens through two interfaces: an activity result callback that hands a
 * picked Uri to PictureTextActivity, and a permission callback that hands the granted list to
 * ProtractorActivity. The stored activity is cast differently in each, so an instance works only
 * in the role matching its activity.
 */
package com.app.simple.activity;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionGrantCallback;

public final class PictureTextResultListener
        implements ActivityResultCallback, PermissionGrantCallback {
    public final BaseActivity activity;

    public PictureTextResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        PictureTextActivity.onImagePicked((PictureTextActivity) activity, (Uri) result);
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        // The list is cast to ArrayList, so any other List implementation would throw here.
        ProtractorActivity.onPermissionResult((ProtractorActivity) activity, (ArrayList) list, allGranted);
    }
}
