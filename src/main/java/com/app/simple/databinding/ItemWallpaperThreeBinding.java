/*
 * Binds the item_wallpaper_three layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which casts the root to MaterialCardView, finds the image descendant by
 * id, and wraps both in a new instance. A missing image makes bind throw a NullPointerException
 * carrying stringDecrypt's output followed by the id's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemWallpaperThreeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind casts the root and performs no search for it.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  private ItemWallpaperThreeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is added with addView after inflating,
   * so bind always sees the root itself.
   */
  @NonNull
  public static ItemWallpaperThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is some other view type.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      // A null result skips the return and reaches the throw with id equal to R.id.image.
      if (image == null) {
        break missingId;
      }

      return new ItemWallpaperThreeBinding((MaterialCardView) rootView, cardview1, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 120).concat(missingId));
  }

  /**
   * Converts each input character pair to one byte through hex lookups: high four bits first, low
   * four second. It then chains the bytes with XOR and builds a String.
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
          // For the call in bind, k_ = 120 ^ 0x52 = 42, and the first byte is XORed only with
          // 0x18.
          final byte k_ = (byte)(key ^ 0x52);
          b[0] = (byte)(b[0] ^ 0x18);
          for (int i = 1; i < N; i++) b[i] = (byte)(b[i] ^ b[i - 1] ^ k_);
          return new String(b,"");
     }
     catch(Exception e){
         e.printStackTrace();
         return "";
     }
  }
}
