/*
 * View binding for the activity_app_details layout. It holds eight required views (a button, three
 * text views, an image, a linear layout, the collapsing toolbar layout and the toolbar) plus the
 * CoordinatorLayout root. Both inflate overloads end in bind, which resolves the views one by one
 * in constructor order. bind throws on the first ID it cannot find, so every field of a built
 * binding is non-null.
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

public final class ActivityAppDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAppDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button, @NonNull AppCompatTextView content, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView imageview1, @NonNull LinearLayoutCompat linear, @NonNull AppCompatTextView name, @NonNull AppCompatTextView size, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.ctl = ctl;
    this.imageview1 = imageview1;
    this.linear = linear;
    this.name = name;
    this.size = size;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when asked, the root is added to the parent below, and bind runs
    // after that.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves this block, it names the view that
    // was missing.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.imageview1;
      // ViewBindings.findChildViewById looks only among the descendants of rootView, never at
      // rootView itself.
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ActivityAppDetailsBinding((CoordinatorLayout) rootView, button, content, ctl, imageview1, linear, name, size, toolbar);
    }
    // For example, with button found but content absent, id is R.id.content, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
