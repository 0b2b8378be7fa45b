/*
 * Inflates activity_day_read and binds its app bar, collapsing toolbar layout, text view, nested
 * scroll view and toolbar. The inflate methods create the view tree and hand its root to bind.
 * bind looks up each child by id and builds the binding only when all five are present. Callers
 * use getRoot as the content view and reach children through the public final fields.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public final class ActivityDayReadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView linear;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDayReadBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView linear,
      @NonNull NestedScrollView nsv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.linear = linear;
    this.nsv = nsv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received, so it is the view to set as content
    // or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters. Attaching is left to the explicit
    // addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_day_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayReadBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable carries the id of the most recent lookup out of this block, because a
    // break skips the return and goes straight to the error path.
    missingId: {
      // appbar is checked first. If both appbar and nsv were absent, only appbar would be
      // reported, since the block exits at the first null.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.linear;
      AppCompatTextView linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose top element is another type fails
      // here rather than in bind's callers.
      return new ActivityDayReadBinding((CoordinatorLayout) rootView, appbar, ctl, linear, nsv,
          toolbar);
    }
    // The failure is raised as a NullPointerException carrying the resource name, not a null
    // result, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
