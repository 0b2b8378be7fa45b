/*
 * View binding for the activity_abbreviation layout. bind looks up the app bar, collapsing
 * toolbar, list, text input pair and toolbar by id in a fixed order, and reuses the root as the
 * coordinator field. It either returns a binding with every field set or throws
 * NullPointerException naming the first missing id. inflate always ends in bind, and stringDecrypt
 * supplies the message prefix.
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

public final class ActivityAbbreviationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for a
   * child.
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

  private ActivityAbbreviationBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityAbbreviationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbbreviationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while the manual addView below
    // decides attachment. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_abbreviation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbbreviationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing, the message names the
    // earliest one in that order. id is updated before each lookup so the error path can report
    // it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The coordinator is the root itself, so there is nothing to look up and it can never be the
      // missing view. A root that is not a CoordinatorLayout throws ClassCastException here,
      // before any later lookup runs.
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

      // The root is cast again, so rootView and coordinator end up referring to the same view.
      return new ActivityAbbreviationBinding((CoordinatorLayout) rootView, appbar, coordinator, ctl,
          rv, textInputEditText, textInputLayout, toolbar);
    }
    // Resolves the failing id to its full resource name, which is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            125).concat(missingId));
  }
  /**
   * Same decoding as ActivityAaaBinding.stringDecrypt but with its own constants. Character pairs
   * become bytes through a lookup string, and each byte after the first is XORed with a key from
   * sum and with the previous decoded byte. Failures print a stack trace and return an empty
   * string.
   */
  public static String stringDecrypt(String input, int sum) {
    try {
      // Integer division keeps only whole character pairs.
      int length = input.length() / 2;
      char[] hexChars = input.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        bytes[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      byte[] bs2 = new byte[length];
      // Computed once from sum and applied to every byte after the first.
      byte b = (byte) (27 ^ sum);
      bs2[0] = (byte) (bytes[0] ^ 4);
      for (int j = 1; j < length; j++) {
        // The chaining on bs2[j - 1] means one wrong byte corrupts every byte after it.
        bs2[j] = (byte) (b ^ bytes[j] ^ bs2[j - 1]);
      }
      // Conversion uses the charset named by the second argument. A bad name throws and is caught
      // below.
      return new String(bs2, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
