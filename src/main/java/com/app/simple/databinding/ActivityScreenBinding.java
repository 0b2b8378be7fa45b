/*
 * Wraps the activity_screen layout, whose root is a FrameLayout, and holds no child view
 * references. bind only null-checks and casts the root.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityScreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout root, not parent; attachToParent true
   * needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child IDs are looked up, so the only failures are a null root (NullPointerException) or a
   * root that is not a FrameLayout (ClassCastException from the cast).
   */
  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityScreenBinding((FrameLayout) rootView);
  }
}
