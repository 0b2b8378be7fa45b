/*
 * Gives typed access to the fragment_lrc layout, a ConstraintLayout root containing one LrcView.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind looks
 * up the LrcView by id. It either returns a binding holding the root and that view, or throws a
 * NullPointerException whose message ends with the missing id's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params come from it. attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // The cast runs only after the LrcView is found, so a root of the wrong type surfaces as
      // ClassCastException rather than a missing-view error.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",73).concat(missingId));
  }

  // Decodes an obfuscated string; returns an empty string on failure.
  public static String stringDecrypt(String encoded, int key) {
    try {
      byte[] bytes = new byte[encoded.length() / 2];
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < bytes.length; ++index) {
        bytes[index] = ((byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1])));
      }
      // With key 73 the mask is 0x49 ^ 0x6C = 0x25.
      byte mask = (byte)(key ^ 0x6C);
      // The first byte is XORed with a fixed constant only, because it has no earlier decoded byte
      // to chain from.
      byte current = (byte)(bytes[0] ^ 0x2E);
      bytes[0] = current;
      for (int index = 1; index < bytes.length; ++index) {
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      // Any exception thrown while decoding, including one from this constructor, is caught below
      // and becomes an empty string rather than propagating.
      return new String(bytes, "");
    }
    catch(Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
