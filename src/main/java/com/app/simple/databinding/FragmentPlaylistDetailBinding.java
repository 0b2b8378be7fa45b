/*
 * Binds fragment_playlist_detail: a CoordinatorLayout root with an AppBarLayout, a
 * SubtitleCollapsingToolbarLayout, an image, a MaterialToolbar, a SmartRefreshLayout and a
 * RecyclerView, all looked up by id. inflate creates the tree and passes its root to bind, which
 * checks the six children one after another and only then builds the holder. Here srl is a child
 * found by id, not the root.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPlaylistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull AppCompatImageView image, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.image = image;
    this.rv = rv;
    this.srl = srl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out on a miss, so the error path always reports
    // the first missing view in the order appbar, ctl, image, rv, srl, toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // srl is searched below the root, so the refresh layout sits inside the coordinator rather
      // than being its top element.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up; a top element that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentPlaylistDetailBinding((CoordinatorLayout) rootView, appbar, ctl, image,
          rv, srl, toolbar);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 60).concat(missingId));
  }
  /**
   * Rebuilds text in two passes. Each pair of characters becomes one byte, with the first
   * character's index in a lookup string giving the high 4 bits and the second's giving the low 4
   * bits. The bytes are then restored in order, the first XORed with a fixed constant and each
   * later one with key2 and the previous restored byte. On any exception it prints the trace and
   * returns an empty string.
   */
  public static String stringDecrypt(String base64, int counter) {
    try {
      // Each pair of characters encodes one byte (high and low half)
      byte[] stringBytes = new byte[base64.length() / 2];
      char[] encryptedChars = base64.toCharArray();

      for (int i = 0; i < stringBytes.length; i++) {
        int highBits = "".indexOf(encryptedChars[2 * i]);
        int lowBits = "".indexOf(encryptedChars[2 * i + 1]);
        // Example: indexes 5 and 12 give (5 << 4) | 12 = 92.
        stringBytes[i] = (byte) ((highBits << 4) | lowBits);
      }

      // key2 is the only part that depends on counter, so the same input decodes differently for
      // each counter value.
      byte key2 = (byte) (counter ^ 0x30);
      byte previous = (byte) (stringBytes[0] ^ 0x69);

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
