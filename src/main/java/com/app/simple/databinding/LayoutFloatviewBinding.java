/*
 * Binds the layout_floatview layout, whose root is a LinearLayoutCompat, to a typed reference for
 * its condstext TextView. inflate creates the view tree and gives its root to bind, which finds
 * condstext by id, casts the root and wraps both. A missing condstext makes bind throw a
 * NullPointerException with stringDecrypt's output followed by the id's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;

public final class LayoutFloatviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView condstext;

  private LayoutFloatviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView condstext) {
    this.rootView = rootView;
    this.condstext = condstext;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is added by addView after inflating,
   * so bind always sees it.
   */
  @NonNull
  public static LayoutFloatviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floatview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.condstext;
      TextView condstext = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks to the throw with id set to R.id.condstext.
      if (condstext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayoutCompat.
      return new LayoutFloatviewBinding((LinearLayoutCompat) rootView, condstext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 101).concat(missingId));
  }

  /**
   * Builds one byte per input character pair from hex lookups (high four bits, then low four),
   * XOR-chains the bytes, and decodes them to a String.
   */
  public static String stringDecrypt(String s, int key) {
      try{
          final int N = s.length() / 2;
          final char[] ch = s.toCharArray();
          final String hex = "";
          final byte b[] = new byte[N];
          for (int i = 0; i < N; i++) {
           b[i] = (byte)( (hex.indexOf(ch[2 * i]) << 4) | hex.indexOf(ch[2 * i + 1]) );
          }
          // For the call in bind, k_ = 101 ^ 0x57 = 50. The first byte is XORed with 0x24, and
          // each later byte with its changed predecessor and 50.
          final byte k_ = (byte)(key ^ 0x57);
          b[0] = (byte)(b[0] ^ 0x24);
          for (int i = 1; i < N; i++) b[i] = (byte)(b[i] ^ b[i - 1] ^ k_);
          return new String(b,"");
     }
     catch(Exception e){
         e.printStackTrace();
         return "";
     }
  }
}
