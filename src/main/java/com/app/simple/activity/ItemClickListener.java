/*
 * Implements three unrelated callbacks, so one class can serve several screens, with target cast
 * to the screen type each callback needs. Only item clicks read mode, choosing among four
 * handlers. Label formatting always goes to MusicSearchActivity and window insets always go to
 * AppSearchActivity, whatever the mode.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

public final class
ItemClickListener
implements BaseAdapter.OnItemClickListener,
        com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
        LabelFormatter {

    /**
     * Read only by onClick. Values 0, 1 and 2 have cases, and any other value goes to
     * MovieDetailsActivity.
     */
    public final int mode;
    public final Object target;

    public ItemClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        switch (this.mode) {
            default: {
                MovieDetailsActivity.onItemClick((MovieDetailsActivity)target, view, (HashMap)item, position);
                return;
            }
            case 2: {
                ((WallpaperOneActivity$1)target).launchWallpaperTwo(view, (HashMap)item, position);
                return;
            }
            case 1: {
                SgameQueryResponseCallback.showChoiceDialog((SgameQueryResponseCallback)target, view, (HashMap)item, position);
                return;
            }
            // Mode 0 leaves the switch and reaches the IconSearchActivity$2 call.
            case 0: 
        }
        IconSearchActivity$2.invokeItemClick((IconSearchActivity$2)target, view, (HashMap)item, position);
    }

    /**
     * Called by the Material slider to turn a numeric value into the label text it shows.
     */
    @Override
    public final String getFormattedValue(float value) {
        return MusicSearchActivity.formatSeekValue((MusicSearchActivity)this.target, value);
    }

    /**
     * Returns whatever insets AppSearchActivity computes, so that method decides how the insets
     * are applied and what is passed on.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
            com.google.android.material.internal.ViewUtils.RelativePadding relativePadding) {
        return AppSearchActivity.onApplyWindowInsets((AppSearchActivity)this.target, view, insets, relativePadding);
    }
}
