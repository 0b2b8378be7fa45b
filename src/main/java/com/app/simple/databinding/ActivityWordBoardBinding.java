/*
 * Binds the activity_word_board layout to eleven typed fields under a CoordinatorLayout root.
 * These include a collapsing toolbar layout, an extended floating action button, a Slider, a text
 * input pair, three LinearLayoutCompat containers and two plain View fields. inflate produces the
 * tree and calls bind, which looks up all eleven ids in one fixed order and throws a
 * NullPointerException for the first one absent. The private constructor runs only when every
 * lookup succeeds, so a constructed binding has no null field.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityWordBoardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class with this id and callers get only View
   * methods.
   */
  @NonNull
  public final View backColor;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final LinearLayoutCompat linear;

  /**
   * Typed as the Material Slider rather than android.widget.SeekBar, so its value API works in
   * floats.
   */
  @NonNull
  public final Slider seekbar1;

  /**
   * Looked up under R.id.select_color1 while the field is camelCase; bind is the one place in this
   * class that links the two names.
   */
  @NonNull
  public final LinearLayoutCompat selectColor1;

  @NonNull
  public final LinearLayoutCompat selectColor2;

  @NonNull
  public final View textColor;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityWordBoardBinding(@NonNull CoordinatorLayout rootView, @NonNull View backColor,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull ExtendedFloatingActionButton fab,
      @NonNull LinearLayoutCompat linear, @NonNull Slider seekbar1,
      @NonNull LinearLayoutCompat selectColor1, @NonNull LinearLayoutCompat selectColor2,
      @NonNull View textColor, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.ctl = ctl;
    this.fab = fab;
    this.linear = linear;
    this.seekbar1 = seekbar1;
    this.selectColor1 = selectColor1;
    this.selectColor2 = selectColor2;
    this.textColor = textColor;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_word_board, parent, false);
    // Adds the root by hand because the inflater was told not to attach; this requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBoardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fixed by the code below, so when several views are absent the message names
    // the earliest one, e.g. backColor before fab.
    missingId: {
      id = R.id.backColor;
      View backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.seekbar1;
      // If the layout holds a different view class under this id, the implicit cast in this
      // assignment throws ClassCastException instead of reaching the null branch.
      Slider seekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekbar1 == null) {
        break missingId;
      }

      id = R.id.select_color1;
      LinearLayoutCompat selectColor1 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor1 == null) {
        break missingId;
      }

      id = R.id.select_color2;
      LinearLayoutCompat selectColor2 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor2 == null) {
        break missingId;
      }

      id = R.id.textColor;
      View textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have returned non-null; the root must be a
      // CoordinatorLayout for the cast to succeed.
      return new ActivityWordBoardBinding((CoordinatorLayout) rootView, backColor, ctl, fab, linear,
          seekbar1, selectColor1, selectColor2, textColor, textInputEditText, textInputLayout,
          toolbar);
    }
    // For example, if textColor is missing, the message ends in id/textColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
