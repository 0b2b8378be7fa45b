/*
 * Binds the item_music_three layout, exposing its root card and two text views (content and name)
 * as typed fields. Either inflate overload creates the view tree and passes it to bind, which
 * finds both texts by id and builds the binding. A missing child makes bind throw a
 * NullPointerException that carries the child's resource name.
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

public final class ItemMusicThreeBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; cardview refers to the same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private ItemMusicThreeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ItemMusicThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_music_three, parent, false);
    // A null parent here with attachToParent true would fail, so callers must supply one when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Keeping id current lets the code after the block report which lookup failed.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemMusicThreeBinding((MaterialCardView) rootView, cardview, content, name);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from stringDecrypt with key 15, and the resource name is appended.
    throw new NullPointerException(stringDecrypt("",15) .concat(missingId));
  }

  // Decodes a hex string and undoes a chained XOR keyed by the given value.
  public static String stringDecrypt(String data,int key) {
        try {
            char[] charInput = data.toCharArray();
            // Each pair of characters becomes one byte, so the result has half as many bytes as
            // the input has characters, rounded down.
            int length = data.length() / 2;
            byte[] byteInput = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                String input = "";
                // The pair's positions in the lookup string form the high and low four bits of the
                // byte.
                byteInput[i] = (byte) ((input.indexOf(charInput[index]) << 4) | input.indexOf(charInput[index + 1]));
            }
            byte[] bytes1 = new byte[length];
            // With key 15 the mask is 15 ^ 24 = 23.
            byte mask = (byte) (key ^ 24);
            int previous = (byte) (byteInput[0] ^ 29);
            bytes1[0] = (byte) previous;
            for (int j = 1; j < length; j++) {
                // Each output byte is the input byte XORed with the previous output and then with
                // the mask; previous 0x41, input 0x05 and mask 0x17 give 0x53.
                byte mixed = (byte) (previous ^ byteInput[j]);
                previous = (byte) (mixed ^ mask);
                bytes1[j] = (byte) previous;
            }

            return new String(bytes1, "");
        } catch (Exception e) {
            // Errors are printed and an empty string is returned, so callers never see an
            // exception from here.
            e.printStackTrace();
            return "";
        }
    }
}
