/*
 * Binds the item_icon layout, a MaterialCardView root with an SVGImageView from the AndroidSVG
 * library and a title text view, to typed fields. Both inflate overloads create the view tree and
 * route it through bind. bind fetches the two children by id and throws, naming the missing id,
 * when either is absent. stringDecrypt produces the start of that exception message.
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
import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.card.MaterialCardView;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * img is an SVGImageView rather than an AppCompat image view, so callers load SVG content into
   * it through that library's API.
   */
  @NonNull
  public final SVGImageView img;

  @NonNull
  public final AppCompatTextView title;

  private ItemIconBinding(@NonNull MaterialCardView rootView, @NonNull SVGImageView img,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation; the optional addView afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // img is looked up before title. The first null result jumps past the return with id naming
    // the view that is absent.
    missingId: {
      id = R.id.img;
      SVGImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This constructor call runs only when both children are non-null, which keeps the @NonNull
      // fields valid.
      return new ItemIconBinding((MaterialCardView) rootView, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the missing resource name.
    throw new NullPointerException(stringDecrypt("",
        32).concat(missingId));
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
      // prevToPrint is key ^ 102, here 32 ^ 102 = 70, and it is applied to every byte after the
      // first.
      byte prevToPrint = (byte) (key ^ 102);
      // The first byte is XORed with 102 and then becomes the seed of the chain through encode.
      bytes[0] = (byte) (bytes[0] ^ 102);
      byte encode = bytes[0];
      for(int i = 1; i < len; i++) {
        // Each output byte feeds the next step, so one wrong stored byte corrupts the rest of the
        // string.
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
