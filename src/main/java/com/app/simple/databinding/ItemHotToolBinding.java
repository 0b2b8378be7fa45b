/*
 * Binds the item_hot_tool layout, whose root is a MaskableFrameLayout, to four typed child views:
 * an image, a MaterialCardView named layout, and two text views. The inflate overloads create the
 * view tree and pass the root to bind. bind resolves the children by id in a fixed order and
 * throws on the first one that is absent. stringDecrypt rebuilds the exception message prefix from
 * the key passed at the throw site.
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
import com.google.android.material.carousel.MaskableFrameLayout;

public final class ItemHotToolBinding implements ViewBinding {
  @NonNull
  private final MaskableFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * layout is a card found under the root by id, so it is not the object returned by getRoot.
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemHotToolBinding(@NonNull MaskableFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView layout,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaskableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params, and addView then attaches the
    // view explicitly. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hot_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run as image, layout, subTitle, then title. id is overwritten before each one,
    // so breaking out leaves the id of the first missing view for getResourceName.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaskableFrameLayout; a layout with a different root type throws
      // ClassCastException here, after all children were found.
      return new ItemHotToolBinding((MaskableFrameLayout) rootView, image, layout, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The key reaches the decoder only through prevToPrint = key ^ 71, which for the key 1 gives
    // 70.
    throw new NullPointerException(stringDecrypt("",
        1).concat(missingId));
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
      // Only the first byte is masked by a fixed constant alone. Every later byte also depends on
      // the byte decoded just before it.
      byte prevToPrint = (byte) (key ^ 71);
      bytes[0] = (byte) (bytes[0] ^ 85);
      byte encode = bytes[0];
      for(int i = 1; i < len; i++) {
        // encode carries the plain value of the previous byte into the next step, so changing any
        // one stored byte alters every byte after it.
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
