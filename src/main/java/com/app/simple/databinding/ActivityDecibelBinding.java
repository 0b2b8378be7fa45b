/*
 * Inflates activity_decibel and binds its app bar, a CompassServantView, the collapsing toolbar
 * layout and the toolbar. inflate produces the tree and optionally attaches it, then calls bind.
 * bind resolves the four children in declaration order and fails fast on the first missing id. The
 * CompassServantView field is typed to the app's own widget class, so the layout must declare that
 * exact class.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.CompassServantView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public final class ActivityDecibelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CompassServantView compassServant;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor only stores references. All presence checks happen in bind before it is
   * called.
   */
  private ActivityDecibelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CompassServantView compassServant, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.compassServant = compassServant;
    this.ctl = ctl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecibelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. Calling this with a parent but attachToParent false returns a
    // detached root that the caller must add itself.
    View root = inflater.inflate(R.layout.activity_decibel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecibelBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is appbar, compass_servant, ctl, toolbar. Example: if compass_servant is
    // missing, id equals R.id.compass_servant at the break, and ctl and toolbar are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.compass_servant;
      // The result is typed as CompassServantView. A view with this id of an incompatible class
      // would fail on assignment instead of returning null.
      CompassServantView compassServant = ViewBindings.findChildViewById(rootView, id);
      if (compassServant == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This runs only when all four lookups returned views. The root cast requires a
      // CoordinatorLayout at the top of the layout.
      return new ActivityDecibelBinding((CoordinatorLayout) rootView, appbar, compassServant, ctl, toolbar);
    }
    // getResourceName maps the id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
