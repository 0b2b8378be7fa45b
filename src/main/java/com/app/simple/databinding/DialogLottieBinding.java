/*
 * Binds the dialog_lottie layout, a ConstraintLayout root with a header card and layout, a Lottie
 * animation, title and subtitle text, a content area and a two-button row, all exposed as final
 * typed fields. Callers either use an inflate overload or hand an existing tree to bind. bind
 * resolves nine ids in a fixed order and constructs the binding only when every one is found, so a
 * partly bound object never exists. A failed lookup raises NullPointerException naming the missing
 * id, prefixed with text from stringDecrypt.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.simple.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final MaterialCardView headCard;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under the root.
   */
  private DialogLottieBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull ConstraintLayout buttonLayout,
      @NonNull LinearLayoutCompat contentLayout, @NonNull MaterialCardView headCard,
      @NonNull ConstraintLayout headLayout, @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.headCard = headCard;
    this.headLayout = headLayout;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done manually below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLottieBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // Lookups run from button1 to title in this order and stop at the first miss, so only one
    // absent view is reported per call even if several are missing.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_card;
      MaterialCardView headCard = ViewBindings.findChildViewById(rootView, id);
      if (headCard == null) {
        break missingId;
      }

      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly: both buttons share a type, as do the
      // two text views and the two ConstraintLayouts, so a swap would still compile but bind the
      // wrong views.
      return new DialogLottieBinding((ConstraintLayout) rootView, button1, button2, buttonLayout,
          contentLayout, headCard, headLayout, lottie, subTitle, title);
    }
    // id still holds the failed lookup's value because each id assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 0) + missingId);
  }

  // Hex-decodes the input and undoes a chained XOR derived from key.
  public static String stringDecrypt(String str, int key) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pairStart = i * 2;
        bytes[i] = (byte) ("".indexOf(charArray[pairStart + 1]) | ("".indexOf(charArray[pairStart]) << 4));
      }
      // Seeds the chain: the first decoded byte becomes last, which feeds the unmasking of byte 1.
      byte last = (byte) (bytes[0] ^ 125);
      bytes[0] = last;
      int index = 1;
      while (true) {
        if (index >= length) {
          break;
        }
        // Worked case with key 0: the mask is 0 ^ 31 = 0x1F; input bytes 0x20 and 0x40 decode to
        // 0x20 ^ 125 = 0x5D, then 0x40 ^ 0x5D ^ 0x1F = 0x02.
        bytes[index] = (byte) (bytes[index] ^ last ^ ((byte) (key ^ 31)));
        last = bytes[index];
        index++;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Errors are only printed; bind still throws its NullPointerException with whatever prefix
      // comes back.
      e.printStackTrace();
      return "";
    }
  }
}
