/*
 * Binds the home screen layout: a DrawerLayout root holding a NavigationView drawer, a
 * BottomNavigationView and a ViewPager2. inflate builds the views and hands them to bind. bind
 * looks up three children and reuses the root itself as the drawer. If a child is absent, bind
 * throws a NullPointerException carrying that child's resource name, prefixed by the text
 * stringDecrypt returns.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Refers to the root view itself, so drawer and getRoot return the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView drawerRoot;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull DrawerLayout drawer,
      @NonNull NavigationView drawerRoot, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.drawer = drawer;
    this.drawerRoot = drawerRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is attached to it by the addView below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {

    int id;
    // Lookup order is bottomNavigationView, drawer_root, viewPager, which fixes which absent view
    // gets reported first.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Casting the root rather than searching for it means a root of any other type throws a
      // ClassCastException at this point.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The field drawerRoot comes from the layout id drawer_root; this lookup depends on that
      // exact id.
      id = R.id.drawer_root;
      NavigationView drawerRoot = ViewBindings.findChildViewById(rootView, id);
      if (drawerRoot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, bottomNavigationView, drawer,
          drawerRoot, viewPager);
    }
    // Only the first failing id reaches this line; views after it in the lookup order are never
    // checked.
    String missingId = stringDecrypt("", 3).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string using a chained XOR with the given key.
  public static String stringDecrypt( String input, int key )
  {
    try
    {
      int len = input.length() / 2;
      byte[] result = new byte[len];
      char[] chars = input.toCharArray();
      for (int i = 0; i < len; i++)
      {
        int pos = i * 2;
        result[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
      }
      // With key 3 this gives 3 ^ 100 = 103, the mask mixed into every later byte.
      byte key0 = (byte) (key ^ 100);
      byte pre = result[0];
      pre ^= 7;
      result[0] = pre;
      for (int i = 1; i < len; i++)
      {
        // Decoding must go front to back because each step needs the previous decoded byte held in
        // pre.
        pre ^= result[i];
        pre ^= key0;
        result[i] = pre;
      }
      return new String(result, "");
    }
    catch ( Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }
}
