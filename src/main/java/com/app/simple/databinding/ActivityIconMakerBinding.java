/*
 * Binds the eleven named views of activity_icon_maker, a CoordinatorLayout-rooted layout, to final
 * references; these include two Slider fields, three LinearLayoutCompat fields and two fields
 * declared as plain View. Callers either use an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind on an existing tree. bind looks up each id in declaration
 * order. It either throws NullPointerException for the first one missing or constructs the binding
 * with all eleven views.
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

public final class ActivityIconMakerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * textColor.
   */
  @NonNull
  public final View backColor;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final Slider seekbar1;

  @NonNull
  public final Slider seekbar2;

  /**
   * Bound from id select_color1; select_color2 maps to selectColor2 the same way.
   */
  @NonNull
  public final LinearLayoutCompat selectColor1;

  @NonNull
  public final LinearLayoutCompat selectColor2;

  @NonNull
  public final View textColor;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Several parameters share a type (two Slider, three LinearLayoutCompat, two View), so
   * positional order matters: the call in bind must list them in this order, or views would be
   * silently swapped.
   */
  private ActivityIconMakerBinding(@NonNull CoordinatorLayout rootView, @NonNull View backColor, @NonNull LinearLayoutCompat bottom, @NonNull MaterialButton button1, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull AppCompatImageView img, @NonNull Slider seekbar1, @NonNull Slider seekbar2, @NonNull LinearLayoutCompat selectColor1, @NonNull LinearLayoutCompat selectColor2, @NonNull View textColor, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.bottom = bottom;
    this.button1 = button1;
    this.ctl = ctl;
    this.img = img;
    this.seekbar1 = seekbar1;
    this.seekbar2 = seekbar2;
    this.selectColor1 = selectColor1;
    this.selectColor2 = selectColor2;
    this.textColor = textColor;
    this.toolbar = toolbar;
  }

  /**
   * Returns rootView typed as CoordinatorLayout, narrowing the View return type declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIconMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIconMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachment is handled below so that the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.activity_icon_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIconMakerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches among rootView's descendants and breaks out on null. If seekbar2
    // is missing, the six earlier lookups have succeeded, id holds R.id.seekbar2, and the
    // remaining four are skipped.
    missingId: {
      id = R.id.backColor;
      View backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityIconMakerBinding((CoordinatorLayout) rootView, backColor, bottom, button1, ctl, img, seekbar1, seekbar2, selectColor1, selectColor2, textColor, toolbar);
    }
    // The int id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
