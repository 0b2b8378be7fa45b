/*
 * Gives typed access to the fragment_image layout: a ConstraintLayout root holding an
 * AppCompatImageView and a MaterialCardView. The inflate overloads build the tree and hand its
 * root to bind. bind looks up image first and then image_card, stops at the first one missing, and
 * throws a NullPointerException carrying that id's resource name. stringDecrypt produces the
 * prefix of that message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the returned root is the layout's own root and not the
    // parent. parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, after a break, it holds the id that failed.
      // Here a missing image_card is reported even though image was found.
      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",31).concat(missingId));
  }

  // Decodes an obfuscated string; returns an empty string on failure.
  public static String stringDecrypt(String encoded, int key) {
    try {
      // The output is half the input length. Input shorter than two characters gives an empty
      // array, so reading bytes[0] below throws and the catch returns an empty string.
      byte[] bytes = new byte[encoded.length() / 2];
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < bytes.length; ++index) {
        bytes[index] = ((byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1])));
      }
      // With key 31 the mask is 0x1F ^ 0x01 = 0x1E, and it is applied to every byte after the
      // first.
      byte mask = (byte)(key ^ 1);
      byte current = (byte)(bytes[0] ^ 0x5E);
      bytes[0] = current;
      for (int index = 1; index < bytes.length; ++index) {
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    }
    catch(Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
