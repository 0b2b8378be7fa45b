/*
 * Gives typed access to the fragment_movie layout, whose SmartRefreshLayout root wraps a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds the RecyclerView
 * by id, or throws a NullPointerException naming that id. The root is reused as srl, so refresh
 * handling and getRoot() act on one object. stringDecrypt builds the prefix of the error message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMovieBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMovieBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added to parent afterwards only on
    // request, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is the root cast to its type, not a lookup, because the refresh layout is the root. A
      // root of another type throws ClassCastException.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMovieBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",23).concat(missingId));
  }

  // Decodes an obfuscated string; returns an empty string on failure.
  public static String stringDecrypt(String encoded, int key) {
    try {
      byte[] bytes = new byte[encoded.length() / 2];
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < bytes.length; ++index) {
        // The high four bits come from the first character of the pair and the low four from the
        // second. A trailing odd character is ignored.
        bytes[index] = ((byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1])));
      }
      // With key 23 the mask is 0x17 ^ 0x55 = 0x42.
      byte mask = (byte)(key ^ 0x55);
      byte current = (byte)(bytes[0] ^ 0x31);
      bytes[0] = current;
      for (int index = 1; index < bytes.length; ++index) {
        // Worked step: with mask 0x42, a previous output of 0x10 and an input byte of 0x20 give
        // 0x10 ^ 0x20 ^ 0x42 = 0x72.
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    }
    catch(Exception e) {
      // Failures are swallowed after printing the stack trace. Callers get an empty string and
      // cannot tell it from an empty result.
      e.printStackTrace();
      return "";
    }
  }
}
