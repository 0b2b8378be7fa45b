/*
 * Binds the item_wallpaper_one layout to typed view references. inflate creates the view tree and
 * passes its root to bind, which finds the card, image and text children by id, casts the root to
 * MaterialCardView, and wraps all four. Lookups run in a fixed order, and the first child not
 * found stops bind. Its id's resource name, appended to stringDecrypt's output, becomes the
 * message of a NullPointerException.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemWallpaperOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * This is the root itself, cast by bind, unlike card, which is a descendant found by id.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ItemWallpaperOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull MaterialCardView cardview1,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.cardview1 = cardview1;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Attaching happens through addView after
   * inflating, so bind always receives the layout root.
   */
  @NonNull
  public static ItemWallpaperOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card;
      // This is the first lookup, so if card and a later view are both missing, only card is
      // reported.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView. This runs only after card
      // was found.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      // Each failed lookup breaks to the throw with id set to the view that was missing: image
      // here, text below.
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemWallpaperOneBinding((MaterialCardView) rootView, card, cardview1, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 113).concat(missingId));
  }

  /**
   * Decodes character pairs through hex into bytes, with the first character as the high four bits
   * and the second as the low four. The bytes are then XOR-chained before being turned into a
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
          // For the call in bind, k_ = 113 ^ 5 = 116. Byte i becomes b[i] ^ b[i-1] ^ 116, using
          // the already changed b[i-1].
          final byte k_ = (byte)(key ^ 5);
          b[0] = (byte)(b[0] ^ 0x6a);
          for (int i = 1; i < N; i++) b[i] = (byte)(b[i] ^ b[i - 1] ^ k_);
          return new String(b,"");
     }
     catch(Exception e){
         e.printStackTrace();
         return "";
     }
  }
}
