/*
 * Binds fragment_playlist_all, a CoordinatorLayout root holding a RecyclerView with id fl_rv and a
 * ViewPager2 with id viewPager. inflate creates the view tree and hands its root to bind, which
 * finds both children in that order and builds the holder. The first child not found is named in a
 * NullPointerException.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;

public final class FragmentPlaylistAllBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPlaylistAllBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView flRv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flRv = flRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a labeled block so any failure jumps to the single error path with id naming
    // the first missing view; if both are missing, only fl_rv is reported.
    missingId: {
      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentPlaylistAllBinding((CoordinatorLayout) rootView, flRv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 57).concat(missingId));
  }
  /**
   * Restores text from a string of character pairs, each pair giving the high and low 4 bits of
   * one byte through their indexes in a lookup string. The first byte is XORed with a fixed
   * constant, and each later byte with the key built from counter and the previous output byte, so
   * the order of processing matters. Failures print a stack trace and return an empty string.
   */
  public static String stringDecrypt(String base64, int counter) {
    try {
      // Each pair of characters encodes one byte (high and low half)
      byte[] stringBytes = new byte[base64.length() / 2];
      char[] encryptedChars = base64.toCharArray();

      for (int i = 0; i < stringBytes.length; i++) {
        int highBits = "".indexOf(encryptedChars[2 * i]);
        int lowBits = "".indexOf(encryptedChars[2 * i + 1]);
        // Example: indexes 2 and 10 give (2 << 4) | 10 = 42.
        stringBytes[i] = (byte) ((highBits << 4) | lowBits);
      }

      byte key2 = (byte) (counter ^ 0x20);
      byte previous = (byte) (stringBytes[0] ^ 0x08);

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
