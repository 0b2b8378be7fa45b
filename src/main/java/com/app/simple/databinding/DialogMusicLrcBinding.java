/*
 * Binds the dialog_music_lrc layout, exposing an icon inside a card, a title, a Slider, an LrcView
 * and an inner linear layout under a LinearLayoutCompat root. The inflate overloads always finish
 * in bind, which resolves the six children in order and throws with the resource name of the first
 * one it cannot find. The binding holds only these view references and keeps no state of its own.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import me.wcy.lrcview.LrcView;

public final class DialogMusicLrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final LinearLayoutCompat linear;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatTextView title;

  private DialogMusicLrcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull LinearLayoutCompat linear, @NonNull LrcView lrcview, @NonNull Slider seekbar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
    this.linear = linear;
    this.lrcview = lrcview;
    this.seekbar = seekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.dialog_music_lrc must declare every id that bind looks for below, or every inflate
    // call ends in bind's NullPointerException.
    View root = inflater.inflate(R.layout.dialog_music_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicLrcBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // Search order is icon, icon_card, linear, lrcview, seekbar, title; findChildViewById searches
    // the whole subtree under each child of the root, so icon can sit inside icon_card and still
    // be found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast matches getRoot's declared return type, so a different root type fails here
      // rather than later when the root is used.
      return new DialogMusicLrcBinding((LinearLayoutCompat) rootView, icon, iconCard, linear,
          lrcview, seekbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 99) + missingId);
  }

  // Hex-decodes the input and undoes a chained XOR derived from key.
  public static String stringDecrypt(String str, int key) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pairStart = i * 2;
        // Each byte packs two alphabet positions, the first character's index shifted left four
        // bits and ORed with the second's; a character not in the alphabet yields -1, which ORs to
        // a byte of 0xFF.
        bytes[i] = (byte) ("".indexOf(charArray[pairStart + 1]) | ("".indexOf(charArray[pairStart]) << 4));
      }
      // Only the first byte uses the fixed 102; the chain below depends on it being decoded first.
      byte last = (byte) (bytes[0] ^ 102);
      bytes[0] = last;
      int index = 1;
      while (true) {
        if (index >= length) {
          break;
        }
        // Decoded byte i is input i XOR decoded byte i-1 XOR the low byte of key ^ 95, so decoding
        // cannot start part way through the array.
        bytes[index] = (byte) (bytes[index] ^ last ^ ((byte) (key ^ 95)));
        last = bytes[index];
        index++;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
