/*
 * Wraps the inflated activity_protractor layout in a holder for its FrameLayout root, a
 * ProtractorView and a SurfaceView. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the protractor id and then the surface id, stops at the first that is
 * missing, and throws with that id's name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.ProtractorView;

public final class ActivityProtractorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProtractorView protractor;

  @NonNull
  public final SurfaceView surface;

  private ActivityProtractorBinding(@NonNull FrameLayout rootView, @NonNull ProtractorView protractor, @NonNull SurfaceView surface) {
    this.rootView = rootView;
    this.protractor = protractor;
    this.surface = surface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtractorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.protractor;
      ProtractorView protractor = ViewBindings.findChildViewById(rootView, id);
      if (protractor == null) {
        break missingId;
      }

      id = R.id.surface;
      // If surface is missing, id now holds R.id.surface, so the message below names it rather
      // than protractor.
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ActivityProtractorBinding((FrameLayout) rootView, protractor, surface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
