/*
 * Binds the item_down layout, a MaterialCardView root, to typed fields for a button, file size and
 * name texts, an icon card with its image, a linear progress indicator and a speed text. inflate
 * builds the layout and hands the root to bind, which takes the card from the root and finds the
 * other seven views by id. If any of them is absent, bind stops at the first one and throws a
 * NullPointerException ending in its resource name. Otherwise it returns a holder whose fields
 * stay fixed for its life.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemDownBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as rootView, because bind fills it from a cast of the root rather than a child
   * lookup.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView fileSize;

  /**
   * A second card found among the root's descendants by the icon_card id.
   */
  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView speed;

  private ItemDownBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView fileSize,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name, @NonNull LinearProgressIndicator progressBar,
      @NonNull AppCompatTextView speed) {
    this.rootView = rootView;
    this.button = button;
    this.cardview = cardview;
    this.fileSize = fileSize;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.name = name;
    this.progressBar = progressBar;
    this.speed = speed;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the item card is the returned
    // root. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast comes after the button lookup. A root without the button reports that id; a wrong
      // root type raises ClassCastException only once the button is found.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.fileSize;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      return new ItemDownBinding((MaterialCardView) rootView, button, cardview, fileSize, iconCard,
          imageview1, name, progressBar, speed);
    }
    // id here is the first of button, fileSize, icon_card, imageview1, name, progressBar and speed
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",39).concat(missingId));
  }

  // Maps character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String encoded, int key) {
    try {
      int count = encoded.length() / 2;
      char[] chars = encoded.toCharArray(); byte[] bytes = new byte[count]; int index;
      for (index = 0; index < count; index++) {
        int value = index * 2;
        int high = "".indexOf(chars[value]);
        high <<= 4;
        value = "".indexOf(chars[value + 1]);
        value = (byte) (high | value);
        bytes[index] = (byte) value;
      }
      // Key 39 (0x27) gives mask 0x27 ^ 0x35 = 0x12. For example, bytes 0x50 and 0x60 become 0x50
      // ^ 0x49 = 0x19, then 0x19 ^ 0x60 ^ 0x12 = 0x6B.
      byte mask = (byte)(key ^ 0x35);
      byte current = (byte)(bytes[0] ^ 0x49);
      bytes[0] = (byte)current;
      for (index = 1; index < count; index++) {
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = (byte)current;
      }
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }
}
