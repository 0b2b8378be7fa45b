/*
 * One object serves as both an activity-result callback and a Material window-insets listener. The
 * result path ignores the selector and always hands the Uri to PictureHideActivity. The insets
 * path uses the selector to choose among three activities and returns whatever insets that handler
 * returns.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseActivity;

/** Routes callbacks to one of several activity handlers, picked by the selector. */
public final class ActivityResultInsetsRouter implements com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener, ActivityResultCallback {
    public final int selector;
    public final BaseActivity activity;

    /**
     * The argument order is activity then selector, the reverse of the int-first routers in this
     * package.
     */
    public ActivityResultInsetsRouter(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to Uri, so this instance must be registered for a contract whose
        // output is a Uri.
        PictureHideActivity.onImageSelected((PictureHideActivity) activity, (Uri) result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
        switch (selector) {
            case 0:
                return ((AtlasParseActivity) activity).applyDownInsets(view, insets, initialPadding);
            case 1:
                return ((DebugActivity) activity).onInsetsApply(view, insets, initialPadding);
            // Any selector other than 0 or 1 lands here and casts the activity to
            // ShortVideoActivity.
            default:
                return ((ShortVideoActivity) activity).adjustFabMargins(view, insets, initialPadding);
        }
    }
}
