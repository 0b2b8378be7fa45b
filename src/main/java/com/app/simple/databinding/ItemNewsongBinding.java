/*
 * Binds the item_newsong layout, exposing its root card, icon card, image, count button and name
 * text as typed fields. Both inflate overloads create the tree and pass it to bind, which checks
 * each child by id before constructing the binding. When a child is missing, bind throws a
 * NullPointerException that names it.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemNewsongBinding implements ViewBinding {
  /**
   * Root card given back by getRoot; cardview is the same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton listencnt;

  @NonNull
  public final AppCompatTextView name;

  private ItemNewsongBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull MaterialButton listencnt, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.listencnt = listencnt;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the new card; the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.item_newsong, parent, false);
    // parent cannot be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView cardview = (MaterialCardView) rootView;

      // id tracks the current lookup so the code after the block knows which child was missing.
      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listencnt;
      MaterialButton listencnt = ViewBindings.findChildViewById(rootView, id);
      if (listencnt == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached when icon_card, image, listencnt and name were all found.
      return new ItemNewsongBinding((MaterialCardView) rootView, cardview, iconCard, image, listencnt,
          name);
    }
    // Resolves the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the stringDecrypt result for key 55 followed by that resource name.
    throw new NullPointerException(stringDecrypt("",55) .concat(missingId));
  }

  // Decodes a hex string and undoes a chained XOR keyed by the given value.
  public static String stringDecrypt(String data,int key) {
        try {
            char[] charInput = data.toCharArray();
            // Two characters form each byte, so the input yields half its length in bytes, rounded
            // down.
            int length = data.length() / 2;
            byte[] byteInput = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                String input = "";
                // Where each character of the pair sits in the lookup string gives the byte's high
                // and low four bits.
                byteInput[i] = (byte) ((input.indexOf(charInput[index]) << 4) | input.indexOf(charInput[index + 1]));
            }
            byte[] bytes1 = new byte[length];
            // Key 55 makes the mask 55 ^ 107 = 92.
            byte mask = (byte) (key ^ 107);
            // The first byte uses its own constant and seeds the chain.
            int previous = (byte) (byteInput[0] ^ 31);
            bytes1[0] = (byte) previous;
            for (int j = 1; j < length; j++) {
                // Later bytes are the input XORed with the prior output and then the mask;
                // previous 0x41, input 0x05 and mask 0x5C give 0x18.
                byte mixed = (byte) (previous ^ byteInput[j]);
                previous = (byte) (mixed ^ mask);
                bytes1[j] = (byte) previous;
            }

            return new String(bytes1, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
