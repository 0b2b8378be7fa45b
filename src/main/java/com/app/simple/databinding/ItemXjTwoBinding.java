/*
 * Binds the item_xj_two layout, whose root is a LinearLayoutCompat, to typed view references.
 * inflate builds the view tree and passes its root to bind, which finds go, rv and title by id in
 * that order, then casts the root and wraps all four. The first child not found stops bind with a
 * NullPointerException, whose message is stringDecrypt's output plus that id's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemXjTwoBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. The root has no public field of its own.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView go;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemXjTwoBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView go,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.go = go;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Attaching is left to addView, so bind always
   * receives the inflated root.
   */
  @NonNull
  public static ItemXjTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xj_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXjTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.go;
      // go is looked up first, so if go and a later view are both missing, only go is reported.
      MaterialCardView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      // Each failed lookup breaks out with id naming that view: rv here, title below.
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. This cast throws ClassCastException
      // if the root is not a LinearLayoutCompat.
      return new ItemXjTwoBinding((LinearLayoutCompat) rootView, go, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 13).concat(missingId));
  }

  /**
   * Turns character pairs into bytes through hex lookups, with the first character giving the high
   * four bits and the second the low four. It then XOR-chains the bytes and decodes them to a
   * String.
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
          // For the call in bind, k_ = 13 ^ 0x27 = 42, so byte i becomes b[i] ^ b[i-1] ^ 42.
          final byte k_ = (byte)(key ^ 0x27);
          b[0] = (byte)(b[0] ^ 0x60);
          for (int i = 1; i < N; i++) b[i] = (byte)(b[i] ^ b[i - 1] ^ k_);
          return new String(b,"");
     }
     catch(Exception e){
         e.printStackTrace();
         return "";
     }
  }
}
