/*
 * Turns the news screen's layout into a holder of twelve typed child views under a
 * CoordinatorLayout root. Callers either inflate R.layout.activity_news through one of the inflate
 * overloads, or hand an existing tree to bind; both paths end in bind. bind checks each ID in turn
 * and builds the holder only when all twelve are found. Otherwise it throws, naming the first ID
 * it could not find.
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
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot; the child fields are public and final instead.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final LinearLayoutCompat linear1;

  @NonNull
  public final LinearLayoutCompat linear2;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView news;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView weiyu;

  /**
   * Reachable only from bind, after every lookup has succeeded, so none of the twelve fields can
   * be null.
   */
  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView img,
      @NonNull LinearLayoutCompat linear, @NonNull LinearLayoutCompat linear1,
      @NonNull LinearLayoutCompat linear2, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView news, @NonNull MaterialButtonToggleGroup toggle,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView weiyu) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.date = date;
    this.image = image;
    this.img = img;
    this.linear = linear;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.name = name;
    this.news = news;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.weiyu = weiyu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off. The result is a detached tree that
    // the caller must add or set as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With a non-null parent, that
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      // When the flag is true, parent has to be non-null or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the throw it holds the ID of the first absent view.
    int id;
    missingId: {
      // Checks follow field order. If several views are absent, only the first in this order is
      // reported, for example ctl before date.
      id = R.id.ctl;
      // If rootView is not a ViewGroup it has no children, so this very first lookup already comes
      // back empty and the error names ctl.
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayoutCompat linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayoutCompat linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.news;
      AppCompatTextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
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

      id = R.id.weiyu;
      AppCompatTextView weiyu = ViewBindings.findChildViewById(rootView, id);
      if (weiyu == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast also requires the tree's root to be
      // a CoordinatorLayout, or a ClassCastException is thrown here.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, ctl, date, image, img, linear,
          linear1, linear2, name, news, toggle, toolbar, weiyu);
    }
    // Example: image and img are both found but linear1 is not. id is then R.id.linear1, and the
    // name resolved here ends in id/linear1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops a half-filled binding from ever being built; nothing in this class catches
    // the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
