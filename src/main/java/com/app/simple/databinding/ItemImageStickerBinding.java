/*
 * Binds the item_image_sticker layout, a MaterialCardView root holding a nested card, an image and
 * a text view, to typed fields. inflate turns the layout resource into views and hands the root to
 * bind. bind finds the three children by id and either constructs the binding or throws, naming
 * the first missing id. stringDecrypt provides the message prefix for that throw.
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

public final class ItemImageStickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardView is found by id under the root, unlike getRoot, which returns the root card itself.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ItemImageStickerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so it gets the parent's layout params. An explicit
    // addView follows when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is cardView, image, then text. Breaking out at any step leaves id naming the view
    // that is absent.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView after all lookups succeed; any other root type throws
      // ClassCastException.
      return new ItemImageStickerBinding((MaterialCardView) rootView, cardView, image, text);
    }
    // The numeric id is turned back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
        44).concat(missingId));
  }

  // ------------- decrypt -----------------
  public static String stringDecrypt(String hex_string, int key) {
    String string = "";
    try {
      int len = hex_string.length() / 2;
      char[] chars = hex_string.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[1 + i * 2]));
      }
      // For the key 44, prevToPrint is 44 ^ 61 = 17.
      byte prevToPrint = (byte) (key ^ 61);
      // The first byte is XORed with 40 alone and then starts the chain through encode.
      bytes[0] = (byte) (bytes[0] ^ 40);
      byte encode = bytes[0];
      for(int i = 1; i < len; i++) {
        // Each decoded byte becomes encode for the next one, so changing one stored byte changes
        // every byte after it.
        bytes[i] = (byte) (bytes[i] ^ encode ^ prevToPrint);
        encode = bytes[i];
      }
      return new String(bytes, "");
    } catch (Exception e){
      e.printStackTrace();
    }
    return string;
  }
}
