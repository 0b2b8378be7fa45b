/*
 * Binds the fragment_home_two layout, whose root is the RecyclerView itself, so the root and the
 * rv field are the same object. The inflate overloads inflate the layout detached and pass the
 * root to bind, which only rejects a null root and casts it.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

public final class FragmentHomeTwoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentHomeTwoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_home_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTwoBinding bind(@NonNull View rootView) {
    // No child lookup is needed since the root is the list; only a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",
                                                   89));
    }

    // The cast requires a RecyclerView root; another type throws ClassCastException.
    RecyclerView rv = (RecyclerView) rootView;

    return new FragmentHomeTwoBinding((RecyclerView) rootView, rv);
  }

  // Decodes hex character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String content, int key) {
    try {
      int len = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bts = new byte[len];
      for (int i = 0; i < len; i++) {
        int pos = i << 1;
        bts[i] = (byte) (("".indexOf(
            cs[pos]) << 4) | "".indexOf(
            cs[pos + 1]));
      }
      // With key 89, last is 85 ^ 89 = 12, fixed for the chain.
      byte last = (byte) (85 ^ key), now;
      bts[0] = now = (byte) (75 ^ bts[0]);
      for (int i = 1; i < len; i++) {
        now = (byte) (now ^ bts[i] ^ last);
        bts[i] = now;
      }
      return new String(bts, "");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return "";
  }
}
