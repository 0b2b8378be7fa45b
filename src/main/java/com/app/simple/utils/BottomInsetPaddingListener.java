/*
 * Lets the stored target view take part in window-inset handling: each inset pass is handed, with
 * the target and position, to Utils.applyBottomPadding.
 */
package com.app.simple.utils;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class BottomInsetPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;
    public final int position;

    public BottomInsetPaddingListener(final int position, final Object target) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat, final ViewUtils.RelativePadding padding) {
        // The target is cast to View here, so a non-View target throws ClassCastException on the
        // first inset pass; the returned insets are whatever Utils.applyBottomPadding returns.
        return Utils.applyBottomPadding((View)this.target, this.position, view, windowInsetsCompat, padding);
    }
}
