/*
 * Wraps the fragment_shixin_video layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. The inflate overloads build the tree and pass its root to bind. bind finds the
 * list by id and reuses the root itself as srl, so getRoot() and srl refer to the same object. If
 * the list is missing, bind throws a NullPointerException naming that id, and a root of any other
 * type fails the cast.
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

public final class FragmentShixinVideoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Private, so bind is the only way to build one, and it runs only once the list has been found.
   */
  private FragmentShixinVideoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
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
  public static FragmentShixinVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShixinVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_shixin_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShixinVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv is the only id looked up, so it is the only name the error path can report.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl needs no lookup because it is the root cast to its type; a root of another type throws
      // ClassCastException here.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentShixinVideoBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from stringDecrypt with index 0, and the name of the missing id
    // follows it.
    throw new NullPointerException(stringDecrypt("",0).concat(missingId));
  }

  /**
   * Exceptions are printed and swallowed, and the method returns decrypted as it stood at the
   * failure.
   */
  public static String stringDecrypt(String str, int index) {
    // Decodes hex pairs, then undoes a chained XOR keyed by index.
    String decrypted = "";
    try {
      // Each pair of characters yields one byte; an odd last character is ignored.
      int charsLen = str.length() / 2;
      char[] chars = str.toCharArray();
      byte[] bytes = new byte[charsLen];

      for (int i = 0; i < charsLen; i++) {
        bytes[i] = ((byte)(((byte)("".indexOf(chars[i * 2])) << 4) | ((byte)("".indexOf(chars[i * 2 + 1])))));
      }

      // With index 0 the key is 0 ^ 78 = 78.
      byte firstByte = (byte)(index ^ 78);
      // The first byte uses the fixed mask 114 instead of the key.
      bytes[0] = (byte)(bytes[0] ^ 114);

      for (int i = 1; i < charsLen; i++) {
        // Each byte depends on the restored byte before it, so the order matters.
        bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ firstByte);
      }

      decrypted = new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return decrypted;
  }
}
