/*
 * Binds the item_banner layout to typed fields for its card, image and title views so callers can
 * use them without further lookups. Either inflate overload builds the layout and hands its root
 * to bind, which finds each child by id and returns a holder whose fields are final; code that
 * already has the view can call bind alone. If a child is absent, bind throws a
 * NullPointerException whose message ends in that child's resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the inflated view as the returned root,
    // while parent still supplies layout params. Passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent child. The
    // children are checked in the order cardview, imageview1, title.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBannerBinding((RelativeLayout) rootView, cardview, imageview1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt(
        "",75).concat(missingId));
  }

  // Maps character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key) {
    try {
      int count = encoded.length() / 2;
      char[] chars = encoded.toCharArray(); byte[] bytes = new byte[count]; int index;
      for (index = 0; index < count; index++) {
        int value = index * 2;
        int high = "".indexOf(chars[value]);
        high <<= 4;
        value = "".indexOf(chars[value + 1]);
        value = (byte) (high | value);
        bytes[index] = (byte) value;
      }
      // Each pair of characters becomes one byte, using the positions of the two characters in the
      // lookup string as the high and low nibbles. With key 75 (0x4B) the mask is 0x74, and each
      // byte after the first becomes the previous output ^ input ^ mask. For example, inputs 0x10
      // and 0x20 give 0x10 ^ 0x16 = 0x06, then 0x06 ^ 0x20 ^ 0x74 = 0x52.
      byte mask = (byte)(key ^ 0x3F);
      byte current = (byte)(bytes[0] ^ 0x16);
      bytes[0] = (byte)current;
      for (index = 1; index < count; index++) {
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = (byte)current;
      }
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }
}
