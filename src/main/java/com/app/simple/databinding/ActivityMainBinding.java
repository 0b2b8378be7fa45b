/*
 * Binds the activity_main layout, whose DrawerLayout root holds a bottom navigation view, a
 * collapsing toolbar layout, a navigation view, a toolbar and a ViewPager2. bind looks up five
 * child ids in order and throws on the first missing one, while the drawer field is the root
 * itself taken by a cast, so rootView and drawer always refer to the same object.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * Same object as rootView; bind assigns it from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView drawerRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the root twice, once as rootView and once as drawer, both from the same cast view in
   * bind.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull DrawerLayout drawer,
      @NonNull NavigationView drawerRoot, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.ctl = ctl;
    this.drawer = drawer;
    this.drawerRoot = drawerRoot;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and a true
    // attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      // No lookup here because the drawer is the root itself; the cast throws ClassCastException
      // if the root is not a DrawerLayout, before the remaining lookups run.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // id is set only for real lookups; the cast above leaves it at R.id.ctl, which is harmless
      // because the cast cannot break to the error path.
      id = R.id.drawer_root;
      NavigationView drawerRoot = ViewBindings.findChildViewById(rootView, id);
      if (drawerRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bottomNavigationView, ctl, drawer,
          drawerRoot, toolbar, viewPager);
    }
    // Names only the first missing id in lookup order; for example, a missing viewPager yields a
    // message naming the viewPager entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
