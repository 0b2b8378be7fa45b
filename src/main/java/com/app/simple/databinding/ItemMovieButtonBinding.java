/*
 * Wraps a card whose only bound child is a text view. bind does one lookup and casts the root to
 * MaterialCardView. The inflate overloads inflate the item_movie_button layout, add it to a parent
 * if asked, and hand it to bind. If the text is missing, a NullPointerException names its id.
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

public final class ItemMovieButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemMovieButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_movie_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure here reports R.id.text.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast runs only after text is found. A root that is not a MaterialCardView throws
      // ClassCastException here.
      return new ItemMovieButtonBinding((MaterialCardView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 71)
            .concat(missingId));
  }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from keyLen.
    public static String stringDecrypt(String key, int keyLen) {
        try {
            int[] _keys = new int[key.length() / 2];
            char[]  _chars = key.toCharArray();
            for (int i = 0; i < _keys.length; i++) {
                int j = 2 * i;
                _keys[i] = "".indexOf(_chars[j]) << 4 | "".indexOf(_chars[j + 1]);
            }
            // For bind's call, keyLen 71 gives k = 71 ^ 98 = 37.
            byte k = (byte) (keyLen ^ 98);
            for (int j = 0; j < _keys.length; j++) {
                if (j == 0) {
                    // The first entry becomes its value XOR 118, so a parsed 118 turns into 0.
                    // Each later entry is XORed with that result and with k.
                    _keys[j] = _keys[j] ^ 118;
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
            // Errors are only printed here. The caller still gets a non-null empty string, never
            // an exception.
            e.printStackTrace();
        }
        return "";
    }
}
