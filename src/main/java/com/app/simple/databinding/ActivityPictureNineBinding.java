/*
 * Exposes the fifteen required views of the activity_picture_nine layout as typed final fields.
 * These are two LinearLayoutCompat containers, bottom and layoutImages, plus two buttons, a
 * collapsing toolbar layout, a toolbar and nine image views numbered one to nine. inflate creates
 * the tree and calls bind, which finds every view by id and throws at the first one missing;
 * otherwise the private constructor stores them all.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityPictureNineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * The nine image fields are separate fields rather than an array, so code that walks through
   * them must list all nine itself; each matches the id iv_image plus its number.
   */
  @NonNull
  public final AppCompatImageView ivImage1;

  @NonNull
  public final AppCompatImageView ivImage2;

  @NonNull
  public final AppCompatImageView ivImage3;

  @NonNull
  public final AppCompatImageView ivImage4;

  @NonNull
  public final AppCompatImageView ivImage5;

  @NonNull
  public final AppCompatImageView ivImage6;

  @NonNull
  public final AppCompatImageView ivImage7;

  @NonNull
  public final AppCompatImageView ivImage8;

  @NonNull
  public final AppCompatImageView ivImage9;

  @NonNull
  public final LinearLayoutCompat layoutImages;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus the fifteen views in bind's lookup order; private, so only bind can supply
   * a complete set.
   */
  private ActivityPictureNineBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView ivImage1, @NonNull AppCompatImageView ivImage2, @NonNull AppCompatImageView ivImage3, @NonNull AppCompatImageView ivImage4, @NonNull AppCompatImageView ivImage5, @NonNull AppCompatImageView ivImage6, @NonNull AppCompatImageView ivImage7, @NonNull AppCompatImageView ivImage8, @NonNull AppCompatImageView ivImage9, @NonNull LinearLayoutCompat layoutImages, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.button1 = button1;
    this.button2 = button2;
    this.ctl = ctl;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.ivImage8 = ivImage8;
    this.ivImage9 = ivImage9;
    this.layoutImages = layoutImages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureNineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the inflater then ignores the root's layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_picture_nine, parent, false);
    // Attaching happens here instead, and needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureNineBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed is still known after a break.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      // Resource ids use underscores (iv_image1) while fields use camel case (ivImage1); search
      // the layout by the underscore form.
      id = R.id.iv_image1;
      // The view under this id must be an AppCompatImageView; the generic lookup's implicit cast
      // throws ClassCastException for another class.
      AppCompatImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      AppCompatImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      AppCompatImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.iv_image4;
      AppCompatImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.iv_image5;
      AppCompatImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = R.id.iv_image6;
      AppCompatImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      id = R.id.iv_image7;
      AppCompatImageView ivImage7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage7 == null) {
        break missingId;
      }

      id = R.id.iv_image8;
      AppCompatImageView ivImage8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage8 == null) {
        break missingId;
      }

      id = R.id.iv_image9;
      AppCompatImageView ivImage9 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage9 == null) {
        break missingId;
      }

      // Checked after all nine images, so a layout missing both an image and layout_images reports
      // the image.
      id = R.id.layout_images;
      LinearLayoutCompat layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast additionally requires
      // rootView to be a CoordinatorLayout.
      return new ActivityPictureNineBinding((CoordinatorLayout) rootView, bottom, button1, button2, ctl, ivImage1, ivImage2, ivImage3, ivImage4, ivImage5, ivImage6, ivImage7, ivImage8, ivImage9, layoutImages, toolbar);
    }
    // Example: if iv_image5 is absent, the four earlier image lookups and the four before them
    // succeed, the break leaves id at R.id.iv_image5, and the message ends with
    // com.app.simple:id/iv_image5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
