/*
 * Binds the item_home_two layout to typed fields for ten child views plus the root card. Either
 * inflate overload creates the layout and defers to bind, which can also wrap a root inflated
 * elsewhere. bind resolves the ten ids in a fixed order and stops at the first one absent,
 * throwing an exception that names it.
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
import com.google.android.material.chip.ChipGroup;

public final class ItemHomeTwoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A child found by the id cardview, not the root; the root card is held in rootView and
   * cardview1 instead.
   */
  @NonNull
  public final MaterialCardView cardview;

  /**
   * Same object as rootView, filled from the cast root in bind.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView go;

  @NonNull
  public final ChipGroup group;

  @NonNull
  public final MaterialCardView groupCard;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView image;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private ItemHomeTwoBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView go, @NonNull ChipGroup group,
      @NonNull MaterialCardView groupCard, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView image, @NonNull AppCompatImageView img,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cardview1 = cardview1;
    this.go = go;
    this.group = group;
    this.groupCard = groupCard;
    this.icon = icon;
    this.image = image;
    this.img = img;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so layout params come from it.
    // Attachment follows only on the flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTwoBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. id is updated before each one
      // so the error path knows which failed.
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView. It runs after
      // the cardview lookup, so a root missing that child reports the missing id first.
      MaterialCardView cardview1 = (MaterialCardView) rootView;

      id = R.id.go;
      MaterialCardView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.group;
      // The ChipGroup lookup is assigned through a generic return, so a view with this id of
      // another type throws ClassCastException here.
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupCard;
      MaterialCardView groupCard = ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      MaterialCardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeTwoBinding((MaterialCardView) rootView, cardview, cardview1, go, group,
          groupCard, icon, image, img, subTitle, text, title);
    }
    // With img and title both absent, for example, lookups stop at img, and only that name reaches
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",39).concat(missingId));
  }
  /**
   * Builds bytes from pairs of characters, each character's index in a lookup string supplying
   * four bits. It then reverses a chained XOR in which each byte after the first is combined with
   * the previous result and a key-derived mask. Exceptions are printed and replaced by an empty
   * string.
   */
  public static String stringDecrypt(String s,int key){
        try {
            int len = s.length() / 2;
            char[] d = s.toCharArray();
            byte[] b = new byte[len];
            for (int i=0; i<len; i++){
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4 | ("").indexOf(d[(i * 2) + 1])));
            }
            byte k = (byte) (key ^ 87);
            byte l = (byte) (b[0] ^ 59);
            b[0] = l;
            for (int i=1; i<b.length; i++){
                l = (byte) (l ^ b[i] ^ k);
                b[i] = l;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
