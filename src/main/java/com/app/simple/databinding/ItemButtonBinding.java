/*
 * Binds the item_button layout, a MaterialCardView root holding one text view, to a holder with a
 * typed text field. inflate creates the view and calls bind, which looks up the text child and
 * throws a NullPointerException naming its resource when it is missing.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemButtonBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the card as the returned root. Parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that has the text child but is
      // not a card fails here with ClassCastException.
      return new ItemButtonBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",5).concat(missingId));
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
      // Key 5 gives mask 0x05 ^ 0x67 = 0x62. If the encoded text has fewer than two characters,
      // count is zero and bytes[0] throws; the catch then prints the trace and returns an empty
      // string. An odd trailing character is ignored.
      byte mask = (byte)(key ^ 0x67);
      byte current = (byte)(bytes[0] ^ 0x32);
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
