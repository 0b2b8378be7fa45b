/*
 * Binds fragment_playlist, where a SmartRefreshLayout root holds a RecyclerView with id rv.
 * inflate builds the tree unattached unless asked, then bind finds rv, reuses the root as srl and
 * returns the holder. Without rv, bind throws a NullPointerException naming the missing resource.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentPlaylistBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and it is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // No lookup is made for srl: the root is the refresh layout, so this cast needs the layout's
      // top element to be a SmartRefreshLayout.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentPlaylistBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 52).concat(missingId));
  }
  /**
   * Two stages produce the result. Pairs of characters are mapped to bytes through a lookup
   * string, high half first. The bytes are then XOR-unchained from the front, the first with a
   * fixed constant and each later one with key2 and its restored predecessor. An exception
   * anywhere is printed and an empty string returned.
   */
  public static String stringDecrypt(String base64, int counter) {
    try {
      // Each pair of characters encodes one byte (high and low half)
      byte[] stringBytes = new byte[base64.length() / 2];
      char[] encryptedChars = base64.toCharArray();

      for (int i = 0; i < stringBytes.length; i++) {
        int highBits = "".indexOf(encryptedChars[2 * i]);
        int lowBits = "".indexOf(encryptedChars[2 * i + 1]);
        // Example: a high half of 7 and a low half of 3 give (7 << 4) | 3 = 115.
        stringBytes[i] = (byte) ((highBits << 4) | lowBits);
      }

      byte key2 = (byte) (counter ^ 0x67);
      byte previous = (byte) (stringBytes[0] ^ 0x66);

      stringBytes[0] = previous;

      for (int i = 1; i < stringBytes.length; i++) {
        // Chain each byte with the previous decrypted byte and the key
        byte decryptedByte = (byte) (stringBytes[i] ^ previous ^ key2);
        stringBytes[i] = decryptedByte;
        previous = stringBytes[i];
      }

      // Convert the decrypted bytes to a string
      String decryptedString = new String(stringBytes, "");

      return decryptedString;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
