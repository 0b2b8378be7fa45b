/*
 * Inflates activity_draw and binds nine views: a bottom container, five cards, a linear container,
 * a PaletteView and the toolbar. inflate creates the tree and optionally attaches it, then bind
 * resolves every id in declaration order. bind stops at the first absent view and throws with that
 * view's resource name. A returned binding therefore always has all nine fields set.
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
import com.app.simple.widget.PaletteView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  /**
   * card1 through card5 are five distinct ids, each looked up separately. Removing any one from
   * the layout makes bind fail.
   */
  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final MaterialCardView card5;

  @NonNull
  public final LinearLayoutCompat linear;

  /**
   * Typed to the app's PaletteView class, so the layout must declare a view of that type under
   * this id.
   */
  @NonNull
  public final PaletteView paletteView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus nine children in the same order that bind finds them.
   */
  private ActivityDrawBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottom, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
      @NonNull MaterialCardView card4, @NonNull MaterialCardView card5,
      @NonNull LinearLayoutCompat linear, @NonNull PaletteView paletteView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.linear = linear;
    this.paletteView = paletteView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view rather than the parent. This
    // matters because bind casts root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order: bottom, card1 to card5, linear, paletteView, toolbar. If card3 is
    // absent, id is R.id.card3 at the break, and card4 onward are skipped.
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      // card4 is searched only after card1 to card3 are found, so an earlier missing card hides a
      // later one from the error.
      id = R.id.card4;
      MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      MaterialCardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // A null here means no view with this id was found beneath the root, and the error will name
      // paletteView.
      id = R.id.paletteView;
      PaletteView paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root's cast to CoordinatorLayout is the last requirement
      // before the binding is built.
      return new ActivityDrawBinding((CoordinatorLayout) rootView, bottom, card1, card2, card3,
          card4, card5, linear, paletteView, toolbar);
    }
    // Reached only by a break. getResourceName turns the failing id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
