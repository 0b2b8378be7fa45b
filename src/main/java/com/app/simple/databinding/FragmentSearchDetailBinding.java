/*
 * Wraps the view tree of the fragment_search_detail layout so callers get typed, final fields for
 * the app bar, the collapsing toolbar, the list, the refresh container and the toolbar. The
 * inflate overloads build the tree and pass its root to bind. bind can also be called on a tree
 * built elsewhere. bind looks up each child by id in a fixed order and builds the holder only if
 * every lookup returns a view. Otherwise it throws a NullPointerException whose message ends with
 * the name of the first id it could not find. The root must be a CoordinatorLayout, because bind
 * casts it to one.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, handed out through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes arguments only after each lookup has
   * returned a view.
   */
  private FragmentSearchDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.rv = rv;
    this.srl = srl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent, so that inflate returns the layout's
    // own root rather than the parent. The parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_search_detail, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; @Nullable only covers calls with attachToParent
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below. The success path
    // returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in the order appbar, ctl, rv, srl, toolbar. When several views are missing,
      // only the first one in this order is reported.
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type fails with a
      // ClassCastException, not the NullPointerException below.
      return new FragmentSearchDetailBinding((CoordinatorLayout) rootView, appbar, ctl, rv, srl,
          toolbar);
    }
    // Turns the numeric id of the failed lookup into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from stringDecrypt with index 67, and the missing view's name is
    // appended after it.
    throw new NullPointerException(stringDecrypt("",67).concat(missingId));
  }

  /**
   * Any exception inside is printed and swallowed, so the method then returns decrypted at
   * whatever value it held when the failure happened.
   */
  public static String stringDecrypt(String str, int index) {
    // Decodes hex pairs, then undoes a chained XOR keyed by index.
    String decrypted = "";
    try {
      // Two input characters make one byte, and an odd trailing character is dropped; for example,
      // 7 characters give 3 bytes.
      int charsLen = str.length() / 2;
      char[] chars = str.toCharArray();
      byte[] bytes = new byte[charsLen];

      for (int i = 0; i < charsLen; i++) {
        // The lookup of the even-indexed character fills the high four bits and the next character
        // fills the low four bits.
        bytes[i] = ((byte)(((byte)("".indexOf(chars[i * 2])) << 4) | ((byte)("".indexOf(chars[i * 2 + 1])))));
      }

      // The key depends on index; for the call above with index 67 it is 67 ^ 93 = 30.
      byte firstByte = (byte)(index ^ 93);
      // The first byte is unmasked with the fixed constant 4, not with the index-based key.
      bytes[0] = (byte)(bytes[0] ^ 4);

      for (int i = 1; i < charsLen; i++) {
        // Each byte is XORed with the previous byte after that byte has been restored, so the loop
        // must run left to right.
        bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ firstByte);
      }

      // A failed charset lookup ends in the catch block like any other exception.
      decrypted = new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return decrypted;
  }
}
