/*
 * Binds a card item with a separate inner card, an image, a position text and a main text. Unlike
 * ItemInformBinding, cardView here is a child found under the root, not the root itself. bind runs
 * the four lookups in a fixed order and stops at the first missing child. It reports that id by
 * appending its resource name to the string that stringDecrypt returns.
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

public final class ItemLiveOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView text;

  private ItemLiveOneBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView position,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout parameters from the
    // parent. attachToParent then decides whether addView runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as cardView, image, position, text. If several are missing, only the first in
      // this order is reported.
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

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemLiveOneBinding((MaterialCardView) rootView, cardView, image, position, text);
    }
    // getResourceName turns the int id into the resource's full name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 27)
            .concat(missingId));
  }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from keyLen.
    public static String stringDecrypt(String key, int keyLen) {
        try {
            int[] _keys = new int[key.length() / 2];
            char[]  _chars = key.toCharArray();
            for (int i = 0; i < _keys.length; i++) {
                int j = 2 * i;
                // Each pair of characters becomes one int, so the array has half as many entries
                // as the string has characters.
                _keys[i] = "".indexOf(_chars[j]) << 4 | "".indexOf(_chars[j + 1]);
            }
            // For bind's call, keyLen 27 gives k = 27 ^ 101 = 126. The cast to byte keeps only the
            // low eight bits.
            byte k = (byte) (keyLen ^ 101);
            for (int j = 0; j < _keys.length; j++) {
                if (j == 0) {
                    _keys[j] = _keys[j] ^ 109;
                } else {
                    _keys[j] = _keys[j] ^ _keys[j - 1] ^ k;
                }
            }
            byte[] bytes = new byte[_keys.length];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) _keys[i];
            }
            return new String(bytes,  "");
        } catch (Exception e) {
            // Any exception while parsing or building the string is printed and swallowed, and the
            // method falls through to return an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
