/*
 * Binds the item_home_one layout to three typed child fields; its root card is exposed both
 * through getRoot and as cardview. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind checks content, icon and name in that order and throws with the
 * first missing resource name.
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

public final class ItemHomeOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  private ItemHomeOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form neither attaches the root nor gives it a parent to derive layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_one, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOneBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemHomeOneBinding((MaterialCardView) rootView, cardview, content, icon, name);
    }
    // id is the last value assigned before the break, so it names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",8).concat(missingId));
  }
  public static String stringDecrypt(String s,int key){
        try {
            int len = s.length() / 2;
            char[] d = s.toCharArray();
            byte[] b = new byte[len];
            for (int i=0; i<len; i++){
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4 | ("").indexOf(d[(i * 2) + 1])));
            }
            // k mixes the caller's key with a fixed byte. Every decoded byte after the first is
            // XORed with both k and the byte decoded just before it, so one wrong input byte
            // corrupts all that follow.
            byte k = (byte) (key ^ 119);
            byte l = (byte) (b[0] ^ 115);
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
