/*
 * Binds the activity_lucky_wheel layout, a CoordinatorLayout root with six required children,
 * among them a LuckPanLayout, a LuckPan, an extended floating action button and a toolbar. The
 * inflate overloads inflate the layout and delegate to bind, which looks up each id in order and
 * throws on the first one that is missing, so any instance has all six fields set.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.LuckPan;
import com.app.simple.widget.LuckPanLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityLuckyWheelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final MaterialCardView go;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final LuckPanLayout luckPanLayout;

  @NonNull
  public final LuckPan rotatePan;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes each view after its null check.
   */
  private ActivityLuckyWheelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull MaterialCardView go,
      @NonNull LinearLayoutCompat linear, @NonNull LuckPanLayout luckPanLayout,
      @NonNull LuckPan rotatePan, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.go = go;
    this.linear = linear;
    this.luckPanLayout = luckPanLayout;
    this.rotatePan = rotatePan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached; a given parent only supplies its layout params, and a true
    // attachToParent needs that parent non-null.
    View root = inflater.inflate(R.layout.activity_lucky_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyWheelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.go;
      MaterialCardView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // Looked up separately from rotatePan below, so each needs its own id in the layout; neither
      // is found through the other.
      id = R.id.luckPanLayout;
      LuckPanLayout luckPanLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckPanLayout == null) {
        break missingId;
      }

      id = R.id.rotatePan;
      LuckPan rotatePan = ViewBindings.findChildViewById(rootView, id);
      if (rotatePan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityLuckyWheelBinding((CoordinatorLayout) rootView, fab, go, linear,
          luckPanLayout, rotatePan, toolbar);
    }
    // For example, if fab is found but the go id is absent, id equals R.id.go here and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
