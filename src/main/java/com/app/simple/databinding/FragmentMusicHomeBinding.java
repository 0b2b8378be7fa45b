/*
 * Gives typed access to the fragment_music_home layout: a CoordinatorLayout root with an app bar,
 * a chip group, a RecyclerView, a search bar, a search view and a SmartRefreshLayout. inflate
 * builds the tree and passes its root to bind. bind looks up the six views in a fixed order, stops
 * at the first one absent, and throws a NullPointerException naming that id. Only when all six are
 * found does it build the binding, so every public field is non-null once an instance exists.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ChipGroup hotSearchGroup;

  @NonNull
  public final RecyclerView newRv;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ChipGroup hotSearchGroup,
      @NonNull RecyclerView newRv, @NonNull SearchBar searchBar, @NonNull SearchView searchView,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.hotSearchGroup = hotSearchGroup;
    this.newRv = newRv;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for the next step. attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicHomeBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: the earliest
      // one in this sequence wins.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.hot_search_group;
      ChipGroup hotSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchGroup == null) {
        break missingId;
      }

      id = R.id.new_rv;
      RecyclerView newRv = ViewBindings.findChildViewById(rootView, id);
      if (newRv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Unlike the bindings whose root is the refresh layout, here srl is a child of the
      // CoordinatorLayout and must be found by id like the other views.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentMusicHomeBinding((CoordinatorLayout) rootView, appBarLayout,
          hotSearchGroup, newRv, searchBar, searchView, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of the id that failed, as
    // held in id at the break.
    throw new NullPointerException(stringDecrypt("",80).concat(missingId));
  }

  // Decodes an obfuscated string; returns an empty string on failure.
  public static String stringDecrypt(String encoded, int key) {
    try {
      byte[] bytes = new byte[encoded.length() / 2];
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < bytes.length; ++index) {
        bytes[index] = ((byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1])));
      }
      // With key 80 the mask is 0x50 ^ 0x05 = 0x55.
      byte mask = (byte)(key ^ 5);
      byte current = (byte)(bytes[0] ^ 0x40);
      bytes[0] = current;
      for (int index = 1; index < bytes.length; ++index) {
        // Each output depends on the one before it, so the bytes must be produced in order from
        // index 1 upward.
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    }
    catch(Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
