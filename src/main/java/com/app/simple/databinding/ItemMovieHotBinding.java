/*
 * Binds a ConstraintLayout item holding a card named newGo, a RecyclerView, a title text and a
 * nested title layout. bind looks up four children in a fixed order and stops at the first one it
 * cannot find. It creates the object, casting the root, only when all four are present. If one is
 * missing, it throws a NullPointerException with that child's resource name appended to
 * stringDecrypt's result.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMovieHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ItemMovieHotBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView newGo,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes turn into LayoutParams for that parent. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_movie_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run as new_go, rv, title, title_layout, and the first missing id in this order
      // is the one reported.
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // titleLayout is a nested ConstraintLayout found by id. It is separate from the root, which
      // getRoot() returns.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type fails here with
      // ClassCastException.
      return new ItemMovieHotBinding((ConstraintLayout) rootView, newGo, rv, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 20)
            .concat(missingId));
  }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from keyLen.
    public static String stringDecrypt(String key, int keyLen) {
        try {
            int[] _keys = new int[key.length() / 2];
            char[]  _chars = key.toCharArray();
            for (int i = 0; i < _keys.length; i++) {
                int j = 2 * i;
                // Positions from the lookup string fill the high four bits from character j and
                // the low four from character j + 1.
                _keys[i] = "".indexOf(_chars[j]) << 4 | "".indexOf(_chars[j + 1]);
            }
            // For bind's call, keyLen 20 gives k = 20 ^ 76 = 88.
            byte k = (byte) (keyLen ^ 76);
            for (int j = 0; j < _keys.length; j++) {
                if (j == 0) {
                    // With k = 88, parsed values 0 and 8 become 0 ^ 112 = 112 and then 8 ^ 112 ^
                    // 88 = 32.
                    _keys[j] = _keys[j] ^ 112;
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
            // Any failure while parsing or building the string is printed rather than thrown. The
            // method then returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
