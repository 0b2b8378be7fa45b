/*
 * Gives typed access to the views of the item_home_music layout. The inflate methods build the
 * layout and hand its root to bind, which can also be called on a root inflated elsewhere. bind
 * finds five children by id in a fixed order and builds the binding only when every one exists;
 * otherwise it throws naming the first missing id.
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

public final class ItemHomeMusicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView artist;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeMusicBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView artist,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView image, @NonNull MaterialButton more,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.artist = artist;
    this.cardview = cardview;
    this.iconCard = iconCard;
    this.image = image;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params. Attaching
    // happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    // Any null lookup breaks out of this block with id still set to the missing view, so only a
    // full pass reaches the return.
    missingId: {
      id = R.id.artist;
      AppCompatTextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardview = (MaterialCardView) rootView;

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

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemHomeMusicBinding((MaterialCardView) rootView, artist, cardview, iconCard,
          image, more, name);
    }
    // Only the first absent id is named: with both image and name missing, the message cites
    // image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",42).concat(missingId));
  }
  /**
   * Reads the string as character pairs, so a trailing odd character is ignored. Each character's
   * position in a lookup string gives a four-bit half of one byte. The bytes then go through a
   * chained XOR keyed by the key argument. Any exception is printed and an empty string is
   * returned.
   */
  public static String stringDecrypt(String s,int key){
        try {
            int len = s.length() / 2;
            char[] d = s.toCharArray();
            byte[] b = new byte[len];
            for (int i=0; i<len; i++){
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4 | ("").indexOf(d[(i * 2) + 1])));
            }
            byte k = (byte) (key ^ 20);
            byte l = (byte) (b[0] ^ 104);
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
