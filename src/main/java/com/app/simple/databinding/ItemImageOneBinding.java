/*
 * Binds the item_image_one layout, whose MaterialCardView root is also exposed as cardview, to
 * typed fields. Its children are two text views, a nested icon card and an image. The inflate
 * overloads inflate the layout and call bind. bind takes cardview straight from the root without a
 * lookup, then resolves the four children by id in order. If any child is missing, it throws with
 * that id's resource name after a prefix built by stringDecrypt.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemImageOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardview holds the same object as rootView, so getRoot() and cardview refer to one card.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  /**
   * iconCard maps to the id icon_card in the layout, a card nested inside the root card.
   */
  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  private ItemImageOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent's layout params still apply. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a wrong root type fails with
      // ClassCastException before any id is checked. No missing-id error can come from cardview.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // The lookups run as content, icon_card, image, then title. id always holds the id currently
      // being looked up, so a break reports that one.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as the root and, already cast, as cardview, which is why both
      // fields point to the same view.
      return new ItemImageOneBinding((MaterialCardView) rootView, cardview, content, iconCard, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the decoded prefix followed by the resource name of the missing view.
    throw new NullPointerException(stringDecrypt("",
        56).concat(missingId));
  }

  // ------------- decrypt -----------------
  public static String stringDecrypt(String hex_string, int key) {
    String string = "";
    try {
      int len = hex_string.length() / 2;
      char[] chars = hex_string.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[1 + i * 2]));
      }
      // With the key 56, prevToPrint is 56 ^ 104 = 80.
      byte prevToPrint = (byte) (key ^ 104);
      // The first byte is unmasked by 99 alone, and every later byte builds on it through encode.
      bytes[0] = (byte) (bytes[0] ^ 99);
      byte encode = bytes[0];
      for(int i = 1; i < len; i++) {
        // Because each byte is XORed with its decoded predecessor, the loop has to run from index
        // 1 upward.
        bytes[i] = (byte) (bytes[i] ^ encode ^ prevToPrint);
        encode = bytes[i];
      }
      return new String(bytes, "");
    } catch (Exception e){
      e.printStackTrace();
    }
    return string;
  }
}
