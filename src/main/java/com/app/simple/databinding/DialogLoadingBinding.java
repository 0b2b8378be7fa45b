/*
 * Binds the dialog_loading layout, which exposes no child views, so the binding holds only its
 * LinearLayoutCompat root. bind checks for a null root instead of looking up ids, and the inflate
 * overloads feed it a freshly inflated tree.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private DialogLoadingBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and casting null succeeds, so without
    // this check a null root would pass straight into the binding.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 105));
    }

    // Only the root's type is verified; no child id has to exist.
    return new DialogLoadingBinding((LinearLayoutCompat) rootView);
  }

  // Hex-decodes the input and undoes a chained XOR derived from key.
  public static String stringDecrypt(String str, int key) {
    try {
      // Input is read as character pairs; with 6 characters length is 3 and the loop fills bytes 0
      // to 2.
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pairStart = i * 2;
        bytes[i] = (byte) ("".indexOf(charArray[pairStart + 1]) | ("".indexOf(charArray[pairStart]) << 4));
      }
      byte last = (byte) (bytes[0] ^ 54);
      bytes[0] = last;
      int index = 1;
      while (true) {
        if (index >= length) {
          break;
        }
        bytes[index] = (byte) (bytes[index] ^ last ^ ((byte) (key ^ 87)));
        last = bytes[index];
        index++;
      }
      // new String looks up the charset by the name given as its second argument, and an unknown
      // name throws UnsupportedEncodingException into the catch.
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
