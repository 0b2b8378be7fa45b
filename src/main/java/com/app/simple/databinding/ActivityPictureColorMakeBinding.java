/*
 * Gives typed access to the nine required views of the activity_picture_color_make layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each view by id,
 * fails on the first one absent, and otherwise hands all of them to the private constructor. bind
 * can also wrap a tree inflated elsewhere. The object holds nothing but final references, so every
 * field is non-null once an instance exists.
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
import com.google.android.material.slider.Slider;

public final class ActivityPictureColorMakeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final View color;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final Slider seekbar1;

  @NonNull
  public final Slider seekbar2;

  @NonNull
  public final LinearLayoutCompat selectColor;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPictureColorMakeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button1, @NonNull View color, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView img, @NonNull Slider seekbar1, @NonNull Slider seekbar2, @NonNull LinearLayoutCompat selectColor, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.button1 = button1;
    this.color = color;
    this.ctl = ctl;
    this.img = img;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.selectColor = selectColor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have nothing to resolve against, so they
    // are ignored and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureColorMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching so the step below runs only when asked.
    View root = inflater.inflate(R.layout.activity_picture_color_make, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false together
    // with null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureColorMakeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      // Every lookup stores its id first, then searches under rootView; the first null jumps past
      // the return, so later views are never looked up.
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

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.seekbar1;
      Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.seekbar2;
      Slider seekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar2 == null) {
        break missingId;
      }

      id = R.id.select_color;
      LinearLayoutCompat selectColor = ViewBindings.findChildViewById(rootView, id);
      if (selectColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView itself must be a CoordinatorLayout or
      // this cast throws ClassCastException.
      return new ActivityPictureColorMakeBinding((CoordinatorLayout) rootView, bottom, button1, color, ctl, img, seekbar1, seekbar2, selectColor, toolbar);
    }
    // Example: if seekbar2 is absent, bottom through seekbar1 are found, id is left at
    // R.id.seekbar2, and the exception reads "Missing required view with ID:
    // com.app.simple:id/seekbar2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
