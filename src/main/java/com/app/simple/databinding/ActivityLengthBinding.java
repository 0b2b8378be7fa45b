/*
 * Gives field access to the views of the activity_length layout: seven TextInputEditText fields,
 * seven TextInputLayout fields, an app bar, a collapsing toolbar layout, a toolbar, a button and a
 * linear container, all under a CoordinatorLayout root. Both inflate overloads inflate the layout
 * and pass its root to bind, which finds the nineteen children one by one in the same order as the
 * fields. The first id that is absent aborts binding with a NullPointerException naming it, so any
 * instance that does get built has every field set. Fields are final and are never reassigned
 * after the private constructor runs.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLengthBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the inflated root to that class before storing
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * First of seven TextInputEditText fields; they share a type, so the compiler cannot tell them
   * apart and only the ids used in bind decide which view lands in which field.
   */
  @NonNull
  public final TextInputEditText fenmiEdit;

  @NonNull
  public final TextInputEditText haomiEdit;

  @NonNull
  public final TextInputEditText kmiEdit;

  @NonNull
  public final TextInputEditText limiEdit;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final TextInputEditText miEdit;

  @NonNull
  public final TextInputEditText namiEdit;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText weimiEdit;

  /**
   * Takes nineteen children plus the root in the order bind passes them; swapping two same-typed
   * arguments, such as two TextInputLayout values, still compiles but wires each field to the
   * other view.
   */
  private ActivityLengthBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialButton button1, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull TextInputEditText fenmiEdit, @NonNull TextInputEditText haomiEdit, @NonNull TextInputEditText kmiEdit, @NonNull TextInputEditText limiEdit, @NonNull LinearLayoutCompat linear, @NonNull TextInputEditText miEdit, @NonNull TextInputEditText namiEdit, @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2, @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4, @NonNull TextInputLayout textInputLayout5, @NonNull TextInputLayout textInputLayout6, @NonNull TextInputLayout textInputLayout7, @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText weimiEdit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.button1 = button1;
    this.ctl = ctl;
    this.fenmiEdit = fenmiEdit;
    this.haomiEdit = haomiEdit;
    this.kmiEdit = kmiEdit;
    this.limiEdit = limiEdit;
    this.linear = linear;
    this.miEdit = miEdit;
    this.namiEdit = namiEdit;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout7 = textInputLayout7;
    this.toolbar = toolbar;
    this.weimiEdit = weimiEdit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is given it only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_length, parent, false);
    // When this is true parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLengthBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it still holds the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside is reached only after all nineteen succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      // Lookups run under rootView; a null result here means the layout has no view with the
      // fenmi_edit id, and later ids are not checked.
      id = R.id.fenmi_edit;
      TextInputEditText fenmiEdit = ViewBindings.findChildViewById(rootView, id);
      if (fenmiEdit == null) {
        break missingId;
      }

      id = R.id.haomi_edit;
      TextInputEditText haomiEdit = ViewBindings.findChildViewById(rootView, id);
      if (haomiEdit == null) {
        break missingId;
      }

      id = R.id.kmi_edit;
      TextInputEditText kmiEdit = ViewBindings.findChildViewById(rootView, id);
      if (kmiEdit == null) {
        break missingId;
      }

      id = R.id.limi_edit;
      TextInputEditText limiEdit = ViewBindings.findChildViewById(rootView, id);
      if (limiEdit == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mi_edit;
      TextInputEditText miEdit = ViewBindings.findChildViewById(rootView, id);
      if (miEdit == null) {
        break missingId;
      }

      id = R.id.nami_edit;
      TextInputEditText namiEdit = ViewBindings.findChildViewById(rootView, id);
      if (namiEdit == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; if it alone fails, the eighteen views already found are discarded and the
      // error names weimi_edit.
      id = R.id.weimi_edit;
      TextInputEditText weimiEdit = ViewBindings.findChildViewById(rootView, id);
      if (weimiEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a CoordinatorLayout, even
      // though all children were found.
      return new ActivityLengthBinding((CoordinatorLayout) rootView, appbar, button1, ctl, fenmiEdit, haomiEdit, kmiEdit, limiEdit, linear, miEdit, namiEdit, textInputLayout1, textInputLayout2, textInputLayout3, textInputLayout4, textInputLayout5, textInputLayout6, textInputLayout7, toolbar, weimiEdit);
    }
    // getResourceName gives the id's full name in package:type/entry form, for example one ending
    // in id/textInputLayout4 when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
