/*
 * Holds typed references to nineteen views of the activity_relation layout, most of them
 * MaterialButtons plus two text views, the app bar pieces and a LinearLayoutCompat. The inflate
 * overloads load the layout and pass its root to bind. bind looks up every view by ID in
 * alphabetical ID order and builds the instance only when all nineteen exist. Otherwise it stops
 * at the first missing one and throws a NullPointerException with that ID's resource name, so no
 * field of a returned binding is null.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityRelationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot; bind requires it to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names are the camel-case form of the snake_case IDs bind searches for, e.g. ac_button
   * becomes acButton and old_sister becomes oldSister.
   */
  @NonNull
  public final MaterialButton acButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialButton daughter;

  @NonNull
  public final MaterialButton equal;

  @NonNull
  public final MaterialButton father;

  @NonNull
  public final MaterialButton husband;

  /**
   * input and result are text views, not buttons, so their text can be set from code but they are
   * looked up with the AppCompatTextView type.
   */
  @NonNull
  public final AppCompatTextView input;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialButton littleBrother;

  @NonNull
  public final MaterialButton littleSister;

  @NonNull
  public final MaterialButton mother;

  @NonNull
  public final MaterialButton oldBrother;

  @NonNull
  public final MaterialButton oldSister;

  @NonNull
  public final AppCompatTextView result;

  @NonNull
  public final MaterialButton son;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton wife;

  /**
   * Private, so the only path to an instance is bind; the argument order matches the lookup order
   * there, which is alphabetical by ID.
   */
  private ActivityRelationBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton acButton, @NonNull AppBarLayout appbar, @NonNull MaterialButton backButton, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialButton daughter, @NonNull MaterialButton equal, @NonNull MaterialButton father, @NonNull MaterialButton husband, @NonNull AppCompatTextView input, @NonNull LinearLayoutCompat linear, @NonNull MaterialButton littleBrother, @NonNull MaterialButton littleSister, @NonNull MaterialButton mother, @NonNull MaterialButton oldBrother, @NonNull MaterialButton oldSister, @NonNull AppCompatTextView result, @NonNull MaterialButton son, @NonNull MaterialToolbar toolbar, @NonNull MaterialButton wife) {
    this.rootView = rootView;
    this.acButton = acButton;
    this.appbar = appbar;
    this.backButton = backButton;
    this.ctl = ctl;
    this.daughter = daughter;
    this.equal = equal;
    this.father = father;
    this.husband = husband;
    this.input = input;
    this.linear = linear;
    this.littleBrother = littleBrother;
    this.littleSister = littleSister;
    this.mother = mother;
    this.oldBrother = oldBrother;
    this.oldSister = oldSister;
    this.result = result;
    this.son = son;
    this.toolbar = toolbar;
    this.wife = wife;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and does not get layout params from a
   * container.
   */
  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that inflate returns the layout root
   * itself; with true it would return parent and bind would search the wrong view. Passing parent
   * still lets the root's layout params be built. Attaching is then done with addView, which needs
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all nineteen views in turn, setting id before each lookup so the failure path knows
   * which one was absent. Example: if every view up to little_brother is found but little_sister
   * is missing, the block breaks with id equal to R.id.little_sister. The error then names that
   * ID, and mother, old_brother and the rest are never searched. A fresh instance is built on
   * every call.
   */
  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ac_button;
      MaterialButton acButton = ViewBindings.findChildViewById(rootView, id);
      if (acButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.daughter;
      MaterialButton daughter = ViewBindings.findChildViewById(rootView, id);
      if (daughter == null) {
        break missingId;
      }

      id = R.id.equal;
      MaterialButton equal = ViewBindings.findChildViewById(rootView, id);
      if (equal == null) {
        break missingId;
      }

      id = R.id.father;
      MaterialButton father = ViewBindings.findChildViewById(rootView, id);
      if (father == null) {
        break missingId;
      }

      id = R.id.husband;
      MaterialButton husband = ViewBindings.findChildViewById(rootView, id);
      if (husband == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatTextView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.little_brother;
      MaterialButton littleBrother = ViewBindings.findChildViewById(rootView, id);
      if (littleBrother == null) {
        break missingId;
      }

      id = R.id.little_sister;
      MaterialButton littleSister = ViewBindings.findChildViewById(rootView, id);
      if (littleSister == null) {
        break missingId;
      }

      id = R.id.mother;
      MaterialButton mother = ViewBindings.findChildViewById(rootView, id);
      if (mother == null) {
        break missingId;
      }

      id = R.id.old_brother;
      MaterialButton oldBrother = ViewBindings.findChildViewById(rootView, id);
      if (oldBrother == null) {
        break missingId;
      }

      id = R.id.old_sister;
      MaterialButton oldSister = ViewBindings.findChildViewById(rootView, id);
      if (oldSister == null) {
        break missingId;
      }

      id = R.id.result;
      AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.son;
      MaterialButton son = ViewBindings.findChildViewById(rootView, id);
      if (son == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wife;
      MaterialButton wife = ViewBindings.findChildViewById(rootView, id);
      if (wife == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the CoordinatorLayout cast can still fail
      // with ClassCastException if the root is another type.
      return new ActivityRelationBinding((CoordinatorLayout) rootView, acButton, appbar, backButton, ctl, daughter, equal, father, husband, input, linear, littleBrother, littleSister, mother, oldBrother, oldSister, result, son, toolbar, wife);
    }
    // Only a break lands here, so id holds the missing ID; getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
