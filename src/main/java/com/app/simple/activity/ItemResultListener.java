/*
 * Implements five callback interfaces and forwards each to a method of the activity held in
 * target. Mode matters only for item clicks and window insets. Navigation selection, activity
 * results and consumer values each go to one fixed activity type. The target's runtime type must
 * match the callback it is registered for, since every path casts it.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.appmanager.AppInfo;
import com.google.android.material.navigation.NavigationBarView;

import java.util.HashMap;

public final class ItemResultListener
implements BaseAdapter.OnItemClickListener,
        NavigationBarView.OnItemSelectedListener,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
        ActivityResultCallback,
        androidx.core.util.Consumer {

    public final int mode;
    /**
     * Cast to a different activity type in each callback, so one instance works only for the
     * callbacks its type fits.
     */
    public final Object target;

    public ItemResultListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // Mode 0 goes to PictureBingActivity$1, and mode 1 goes to AppManagerActivity with an
        // AppInfo item. Any other mode goes to ShixinVideoActivity.
        switch (this.mode) {
            default: {
                ShixinVideoActivity.onVideoClick((ShixinVideoActivity)target, view, (HashMap)item, position);
                return;
            }
            case 1: {
                ((AppManagerActivity)target).onAppItemClick(view, (AppInfo)item, position);
                return;
            }
            case 0: 
        }
        ((PictureBingActivity$1)target).showItemDialog(view, (HashMap)item, position);
    }

    /**
     * A true result marks the item as selected in the navigation bar, and HomeActivity decides
     * that value.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return HomeActivity.onBottomNavItemSelected((HomeActivity)this.target, item);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
            com.google.android.material.internal.ViewUtils.RelativePadding relativePadding) {
        // Mode 3 selects LuckyWheelActivity. All other modes, including 0 and 1 used by onClick,
        // go to MovieSearchActivity.
        switch (this.mode) {
            default: {
                return MovieSearchActivity.applyFabInsets((MovieSearchActivity)target, view, insets, relativePadding);
            }
            case 3: 
        }
        return ((LuckyWheelActivity)target).applyInsets(view, insets, relativePadding);
    }

    @Override
    public final void onActivityResult(Object result) {
        PictureColorActivity.onImagePicked((PictureColorActivity)this.target, (Uri)result);
    }

    @Override
    public final void accept(Object value) {
        // The value is cast to Throwable, so this consumer must only be given errors.
        PictureNineActivity.onError((PictureNineActivity)this.target, (Throwable)value);
    }
}
