/*
 * Binds the activity_ruler layout, whose root is a LinearLayoutCompat, to typed references for a
 * RulerView and a Slider. Inflating goes through bind, which finds both views by ID. It returns a
 * binding only if both exist and otherwise throws a NullPointerException naming the missing ID.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.RulerView;
import com.google.android.material.slider.Slider;

public final class ActivityRulerBinding implements ViewBinding {
  /**
   * bind casts its root to LinearLayoutCompat, so the layout's top element must be that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final Slider seekbar;

  private ActivityRulerBinding(@NonNull LinearLayoutCompat rootView, @NonNull RulerView rulerView,
      @NonNull Slider seekbar) {
    this.rootView = rootView;
    this.rulerView = rulerView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not parent, is returned and bound;
   * attaching is done by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rulerView is searched first, so if both views were absent the error names rulerView; id is set
   * before each lookup for this reason.
   */
  @NonNull
  public static ActivityRulerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new ActivityRulerBinding((LinearLayoutCompat) rootView, rulerView, seekbar);
    }
    // Only a break reaches this line, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
