/*
 * Provides typed, final references to the fifteen required views of the activity_picture_hide
 * layout, among them three image views, three cards, a toggle group and a linear progress
 * indicator. inflate builds the tree and passes its root to bind, which resolves the ids in a
 * fixed order and throws on the first one it cannot find. Only after all are found does the
 * private constructor receive the full set. No state beyond these references is kept.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityPictureHideBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout since bind casts the root to that class; returned unchanged by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton b1;

  @NonNull
  public final MaterialButton b2;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearProgressIndicator jdt;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView tp1;

  @NonNull
  public final MaterialCardView tp2;

  /**
   * Parameter order mirrors the order in which bind looks the views up, with the root first; code
   * outside this class cannot call it.
   */
  private ActivityPictureHideBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton b1, @NonNull MaterialButton b2, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull MaterialCardView card, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2, @NonNull AppCompatImageView img, @NonNull LinearProgressIndicator jdt, @NonNull MaterialButtonToggleGroup toggle, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView tp1, @NonNull MaterialCardView tp2) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.bottom = bottom;
    this.button1 = button1;
    this.button2 = button2;
    this.card = card;
    this.ctl = ctl;
    this.image1 = image1;
    this.image2 = image2;
    this.img = img;
    this.jdt = jdt;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.tp1 = tp1;
    this.tp2 = tp2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the attachToParent flag alone decides whether
    // addView runs.
    View root = inflater.inflate(R.layout.activity_picture_hide, parent, false);
    // With true, parent must be non-null or addView throws before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureHideBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the code after it knows which id failed.
    int id;
    missingId: {
      // Every step writes the id, looks it up beneath rootView and breaks on null, so the fifteen
      // checks run in declared order and stop at the first gap.
      id = R.id.b1;
      MaterialButton b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      MaterialButton b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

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

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.jdt;
      // The found view must be a LinearProgressIndicator; the implicit cast from the generic
      // lookup throws ClassCastException if the layout uses another class under this id.
      LinearProgressIndicator jdt = ViewBindings.findChildViewById(rootView, id);
      if (jdt == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tp1;
      MaterialCardView tp1 = ViewBindings.findChildViewById(rootView, id);
      if (tp1 == null) {
        break missingId;
      }

      id = R.id.tp2;
      MaterialCardView tp2 = ViewBindings.findChildViewById(rootView, id);
      if (tp2 == null) {
        break missingId;
      }

      // All fifteen views were found; rootView must still be a CoordinatorLayout for this cast to
      // succeed.
      return new ActivityPictureHideBinding((CoordinatorLayout) rootView, b1, b2, bottom, button1, button2, card, ctl, image1, image2, img, jdt, toggle, toolbar, tp1, tp2);
    }
    // Example: if tp1 is absent, the first thirteen lookups succeed, id holds R.id.tp1, and the
    // exception message ends with com.app.simple:id/tp1; tp2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
