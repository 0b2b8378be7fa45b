/*
 * Binds the activity_avatar_make layout, which bind resolves into ten typed child views: a
 * LinearLayoutCompat, three MaterialButtons, a SubtitleCollapsingToolbarLayout, two
 * AppCompatImageViews, a FrameLayout, a RecyclerView and a MaterialToolbar. inflate builds the
 * tree and calls bind. bind checks the ids one after another and constructs the object only when
 * all ten exist, so every field is non-null and fixed after construction. A missing view ends the
 * process with a NullPointerException whose message carries that view's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityAvatarMakeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked each argument. Arguments
   * must stay in the same order as the fields they fill: button, button1 and button2 share one
   * type, as do image1 and image2, so a swap would still compile but bind the wrong views.
   */
  private ActivityAvatarMakeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2, @NonNull FrameLayout layout, @NonNull RecyclerView rv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.ctl = ctl;
    this.image1 = image1;
    this.image2 = image2;
    this.layout = layout;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's root itself, which is what bind needs;
   * passing true would return parent instead. The separate addView keeps attaching optional, and
   * it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityAvatarMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarMakeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from bottom through toolbar, and id is overwritten before each
    // one. A break therefore leaves id at the first missing view: with bottom, button and button1
    // present but button2 absent, id stays R.id.button2 and the remaining six ids are never
    // checked.
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAvatarMakeBinding((CoordinatorLayout) rootView, bottom, button, button1, button2, ctl, image1, image2, layout, rv, toolbar);
    }
    // Throwing here, instead of returning a partly filled binding, keeps the non-null contract on
    // every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
