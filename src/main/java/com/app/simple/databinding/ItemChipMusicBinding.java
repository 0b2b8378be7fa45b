/*
 * Binds the item_chip_music layout, a single Chip that serves as both the root and the chip field.
 * inflate builds it and calls bind, which rejects a null view with a NullPointerException and
 * otherwise casts the view. Nothing is looked up by id, so a view of another type fails with
 * ClassCastException.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.google.android.material.chip.Chip;

public final class ItemChipMusicBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipMusicBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the chip itself be returned and bound. When attachToParent is true
    // the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_chip_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipMusicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 8));
    }

    Chip chip = (Chip) rootView;
    return new ItemChipMusicBinding((Chip) rootView, chip);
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
      // Key 8 (0x08) gives mask 0x55. After the first byte is XORed with the seed 0x40, each
      // output byte is the previous output byte XOR its input byte XOR 0x55.
      byte mask = (byte)(key ^ 0x5D);
      byte current = (byte)(bytes[0] ^ 0x40);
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
