/*
 * Wraps the fragment_sniff_web layout, whose LinearLayoutCompat root is the only view it exposes,
 * since it binds no children. The inflate overloads create the tree, optionally add it to a
 * parent, and hand the root to bind. bind performs no id lookups: it fails only on a null root or
 * on a root of another type.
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

public final class FragmentSniffWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Private, so bind is the only way to build one, and it calls this only after checking the root
   * for null.
   */
  private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffWebBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case that raises this NullPointerException.
    if (rootView == null) {
      // The message comes entirely from stringDecrypt with index 16; no resource name is appended.
      throw new NullPointerException(stringDecrypt("",16));
    }

    // A root of any type other than LinearLayoutCompat throws a ClassCastException here.
    return new FragmentSniffWebBinding((LinearLayoutCompat) rootView);
  }

  /**
   * Exceptions are printed and swallowed, so the method returns decrypted as it stood at the
   * failure.
   */
  public static String stringDecrypt(String str, int index) {
    // Decodes hex pairs, then undoes a chained XOR keyed by index.
    String decrypted = "";
    try {
      int charsLen = str.length() / 2;
      char[] chars = str.toCharArray();
      byte[] bytes = new byte[charsLen];

      for (int i = 0; i < charsLen; i++) {
        bytes[i] = ((byte)(((byte)("".indexOf(chars[i * 2])) << 4) | ((byte)("".indexOf(chars[i * 2 + 1])))));
      }

      // With index 16 the key is 16 ^ 70 = 86.
      byte firstByte = (byte)(index ^ 70);
      // The first byte uses the fixed mask 110, not the key.
      bytes[0] = (byte)(bytes[0] ^ 110);

      for (int i = 1; i < charsLen; i++) {
        // Each later byte is XORed with the restored byte before it and the key, so the order
        // matters.
        bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ firstByte);
      }

      decrypted = new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return decrypted;
  }
}
