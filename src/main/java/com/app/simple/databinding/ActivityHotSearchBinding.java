/*
 * Binds the hot search layout: a CoordinatorLayout root with an app bar, a collapsing toolbar, a
 * TabLayout, a toolbar and a ViewPager2. inflate produces the view tree and passes it to bind.
 * bind finds five children by id and throws a NullPointerException naming the first one it cannot
 * find. Unlike the search and history bindings, it keeps no separate field for the root
 * coordinator, so getRoot is the only way to reach it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHotSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHotSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull TabLayout tab, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the explicit addView below performs the
    // attach.
    View root = inflater.inflate(R.layout.activity_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSearchBinding bind(@NonNull View rootView) {

    int id;
    // Children are looked up in the order appbar, ctl, tab, toolbar, viewPager; id tracks the
    // current one so the error names it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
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

      // Here the root cast comes only after all five lookups succeed, so an absent child is
      // reported before a wrong root type.
      return new ActivityHotSearchBinding((CoordinatorLayout) rootView, appbar, ctl, tab, toolbar,
          viewPager);
    }
    // The message is a decoded prefix plus the package:type/entry name of the failing id.
    String missingId = stringDecrypt("", 90).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string using a chained XOR with the given key.
  public static String stringDecrypt( String input, int key )
  {
    try
    {
      // Integer division pairs up characters; an odd final character is ignored.
      int len = input.length() / 2;
      byte[] result = new byte[len];
      char[] chars = input.toCharArray();
      for (int i = 0; i < len; i++)
      {
        int pos = i * 2;
        result[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
      }
      // With key 90 this gives 90 ^ 36 = 126, used for every byte after the first.
      byte key0 = (byte) (key ^ 36);
      byte pre = result[0];
      // The first byte is masked only by this constant, not by key0, and then seeds the chain.
      pre ^= 44;
      result[0] = pre;
      for (int i = 1; i < len; i++)
      {
        // Each new byte is the previous decoded byte XOR the encoded byte XOR key0.
        pre ^= result[i];
        pre ^= key0;
        result[i] = pre;
      }
      return new String(result, "");
    }
    catch ( Exception e)
    {
      // Exceptions are printed and swallowed, leaving the caller with an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
