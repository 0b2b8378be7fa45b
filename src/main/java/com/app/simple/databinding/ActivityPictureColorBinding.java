/*
 * Collects the picture color screen's ten child views and its CoordinatorLayout root into one
 * holder. inflate creates the tree from R.layout.activity_picture_color and passes it to bind.
 * bind finds each view by ID, in order, and builds the holder only when none is missing. Otherwise
 * it throws a NullPointerException with the first missing ID's resource name, so callers never see
 * a partly bound screen.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPictureColorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View imageColor;

  @NonNull
  public final AppCompatImageView mImageView1;

  @NonNull
  public final AppCompatTextView mTVc;

  @NonNull
  public final AppCompatTextView mTVr;

  @NonNull
  public final AppCompatTextView mTVx;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after all ten lookups return non-null views, so every field is
   * set.
   */
  private ActivityPictureColorBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button1, @NonNull MaterialCardView card, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull View imageColor, @NonNull AppCompatImageView mImageView1, @NonNull AppCompatTextView mTVc, @NonNull AppCompatTextView mTVr, @NonNull AppCompatTextView mTVx, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.button1 = button1;
    this.card = card;
    this.ctl = ctl;
    this.imageColor = imageColor;
    this.mImageView1 = mImageView1;
    this.mTVc = mTVc;
    this.mTVr = mTVr;
    this.mTVx = mTVx;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; a non-null parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_picture_color, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the throw can name whichever view was absent.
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

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.imageColor;
      // Since the target type is View, this lookup cannot fail on class; it only breaks when no
      // view has this ID.
      View imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.mImageView1;
      AppCompatImageView mImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (mImageView1 == null) {
        break missingId;
      }

      id = R.id.mTVc;
      AppCompatTextView mTVc = ViewBindings.findChildViewById(rootView, id);
      if (mTVc == null) {
        break missingId;
      }

      id = R.id.mTVr;
      AppCompatTextView mTVr = ViewBindings.findChildViewById(rootView, id);
      if (mTVr == null) {
        break missingId;
      }

      id = R.id.mTVx;
      AppCompatTextView mTVx = ViewBindings.findChildViewById(rootView, id);
      if (mTVx == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten views are present here; the cast additionally requires a CoordinatorLayout root.
      return new ActivityPictureColorBinding((CoordinatorLayout) rootView, bottom, button1, card, ctl, imageColor, mImageView1, mTVc, mTVr, mTVx, toolbar);
    }
    // Example: if every view through mTVc is found but mTVr is not, id is R.id.mTVr, and the
    // message carries the name ending in id/mTVr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
