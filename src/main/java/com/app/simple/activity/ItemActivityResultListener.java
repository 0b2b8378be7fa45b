/*
 * Serves both as an adapter item-click listener and as an activity-result callback, and both
 * dispatch on the same mode. Item clicks cast the item to HashMap and go to one of four handlers.
 * Results cast the returned object to Uri and go to one of two image-selected handlers. A given
 * mode must suit whichever interface the instance is registered under.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

public final class ItemActivityResultListener
implements BaseAdapter.OnItemClickListener,
ActivityResultCallback {

    public final int mode;
    public final Object target;

    public ItemActivityResultListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        switch (this.mode) {
            default: {
                WallpaperTwoActivity$3.dispatchShowDetailDialog((WallpaperTwoActivity$3)target, view, (HashMap)item, position);
                return;
            }
            case 2: {
                WallpaperSearchActivity$3.showItemDialog((WallpaperSearchActivity$3)target, view, (HashMap)item, position);
                return;
            }
            case 1: {
                StickerSearchActivity$2.callDownloadItem((StickerSearchActivity$2)target, view, (HashMap)item, position);
                return;
            }
            case 0: 
        }
        ((AvatarOneActivity$1)target).openDetail(view, (HashMap)item, position);
    }

    /**
     * Mode 4 selects PictureHideActivity. Every other mode, including 0 to 3 used by onClick, goes
     * to PictureSketchActivity.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.mode) {
            default: {
                PictureSketchActivity.onImageSelected((PictureSketchActivity)target, (Uri)result);
                return;
            }
            // The empty case 4 falls out of the switch to the PictureHideActivity call.
            case 4: 
        }
        PictureHideActivity.onImageSelected((PictureHideActivity)target, (Uri)result);
    }
}
