/*
 * Binds the game search layout: a CoordinatorLayout root holding an app bar with a collapsing
 * toolbar, a text input field and a RecyclerView. inflate builds the view tree and passes it to
 * bind. bind looks up six children by id in a fixed order and creates the binding only when every
 * lookup succeeds. The first absent view ends the search and raises a NullPointerException, whose
 * message is a prefix from stringDecrypt joined to that view's resource name. All fields are
 * final, so a binding stays tied to the single view tree it was built from.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityGameSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the same object as rootView, not a child view; the layout root is exposed again under
   * this name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityGameSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull RecyclerView rv,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.rv = rv;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view joins the parent solely
    // through the addView call below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSearchBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in declaration order, so when several views are absent the error reports the
    // earliest one, appbar before ctl before rv.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, so a root of another type throws a
      // ClassCastException here, before the later lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGameSearchBinding((CoordinatorLayout) rootView, appbar, coordinator, ctl,
          rv, textInputEditText, textInputLayout, toolbar);
    }
    // getResourceName returns the package:type/entry form of the failing id, so the exception
    // message says exactly which view the inflated layout lacked.
    String missingId = stringDecrypt("", 2).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  // Decodes a hex-encoded string using a chained XOR with the given key.
  public static String stringDecrypt( String input, int key )
  {
    try
    {
      // Integer division drops a trailing odd character; each pair of characters becomes one byte,
      // the first supplying the high nibble.
      int len = input.length() / 2;
      byte[] result = new byte[len];
      char[] chars = input.toCharArray();
      for (int i = 0; i < len; i++)
      {
        int pos = i * 2;
        result[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
      }
      // With key 2 this gives 2 ^ 22 = 20, the mask applied to every byte after the first.
      byte key0 = (byte) (key ^ 22);
      byte pre = result[0];
      pre ^= 118;
      result[0] = pre;
      // Because pre carries the last decoded byte forward, a wrong byte early in the input
      // corrupts every byte after it.
      for (int i = 1; i < len; i++)
      {
        pre ^= result[i];
        pre ^= key0;
        result[i] = pre;
      }
      return new String(result, "");
    }
    catch ( Exception e)
    {
      // Any failure while decoding is caught and only printed, so the caller gets an empty string
      // instead of an exception.
      e.printStackTrace();
      return "";
    }
  }
}
