/*
 * View binding for the activity_aaa layout. inflate builds the view tree and then calls bind,
 * which looks up four required children by id and wraps them together with the CoordinatorLayout
 * root. If a child is missing, bind throws NullPointerException naming the first missing id.
 * stringDecrypt builds the prefix of that message from an encoded argument.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public final class ActivityAaaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAaaBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LinearLayoutCompat linear,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.linear = linear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand lets the parent, when given, supply layout
    // params while attachment stays under this method's control. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_aaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAaaBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. On a jump, id still holds
    // the resource id of the lookup that failed.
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

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityAaaBinding((CoordinatorLayout) rootView, appbar, ctl, linear, toolbar);
    }
    // Turns the numeric id into its full resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
            107).concat(missingId));
  }
  /**
   * Each pair of input characters becomes one byte, using the positions of the two characters in a
   * lookup string as the high and low four bits. Each output byte is then its input byte XORed
   * with a key derived from sum and with the previous output byte, while the first byte uses a
   * fixed key instead. Any exception is printed and yields an empty string.
   */
  public static String stringDecrypt(String input, int sum) {
    try {
      // Only whole pairs count, so a trailing odd character is ignored.
      int length = input.length() / 2;
      char[] hexChars = input.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        bytes[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      byte[] bs2 = new byte[length];
      byte b = (byte) (87 ^ sum);
      bs2[0] = (byte) (bytes[0] ^ 123);
      for (int j = 1; j < length; j++) {
        // Each byte depends on the one before it, so decoding has to run in order from index 0.
        bs2[j] = (byte) (b ^ bytes[j] ^ bs2[j - 1]);
      }
      // The bytes become text in the charset named by the second argument. An unknown name throws,
      // and the catch below turns that into the empty result.
      return new String(bs2, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
