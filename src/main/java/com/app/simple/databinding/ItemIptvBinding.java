/*
 * Wraps a LinearLayoutCompat row that holds a RecyclerView and a title text view, so callers use
 * typed fields instead of id lookups. inflate builds the view tree, and bind looks up rv and then
 * title below the root. The constructor only stores the three references. If a lookup fails, bind
 * names the missing id in the exception.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;

public final class ItemIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  private ItemIptvBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Adding it to parent is done by hand and only when
    // asked, which keeps bind's input the same in both cases.
    View root = inflater.inflate(R.layout.item_iptv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvBinding bind(@NonNull View rootView) {
    int id;
    // The block always ends in a return, so the error code after it can only be reached through a
    // break.
    missingId: {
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

      // The root is cast only here, after both children are found. So a wrong root type shows up
      // as ClassCastException only when rv and title exist.
      return new ItemIptvBinding((LinearLayoutCompat) rootView, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 73)
            .concat(missingId));
  }
    // Decodes a hex string whose bytes are XOR-chained with a key derived from keyLen.
    public static String stringDecrypt(String key, int keyLen) {
        try {
            int[] _keys = new int[key.length() / 2];
            char[]  _chars = key.toCharArray();
            for (int i = 0; i < _keys.length; i++) {
                int j = 2 * i;
                // Characters 2i and 2i+1 make one value: the first character's lookup position
                // goes in the high four bits, the second's in the low four. Positions 3 and 10
                // give 3 << 4 | 10 = 58. With an odd length, the last character is dropped because
                // length / 2 rounds down.
                _keys[i] = "".indexOf(_chars[j]) << 4 | "".indexOf(_chars[j + 1]);
            }
            byte k = (byte) (keyLen ^ 115);
            for (int j = 0; j < _keys.length; j++) {
                if (j == 0) {
                    _keys[j] = _keys[j] ^ 45;
                } else {
                    // For bind's call, k = 73 ^ 115 = 58. Parsed values 1 and 2 become 1 ^ 45 = 44
                    // and then 2 ^ 44 ^ 58 = 20.
                    _keys[j] = _keys[j] ^ _keys[j - 1] ^ k;
                }
            }
            byte[] bytes = new byte[_keys.length];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) _keys[i];
            }
            return new String(bytes,  "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
