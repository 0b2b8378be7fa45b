/*
 * Binds the activity_xj_video layout, a FrameLayout root holding rv and a
 * MaterialButtonToggleGroup named toggle. inflate produces the view tree and passes it to bind,
 * which finds both children by id and returns an instance only if both exist.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityXjVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as MaterialButtonToggleGroup, so bind fails with ClassCastException if the view carrying
   * this id is of another type.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggle;

  private ActivityXjVideoBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull MaterialButtonToggleGroup toggle) {
    this.rootView = rootView;
    this.rv = rv;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXjVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXjVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. attachToParent then decides
    // whether addView runs, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xj_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXjVideoBinding bind(@NonNull View rootView) {
    int id;
    // rv is looked up before toggle, so when both are missing the error names rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ActivityXjVideoBinding((FrameLayout) rootView, rv, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
