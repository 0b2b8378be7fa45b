/*
 * View binding for the activity_apk1 layout, which binds no child views, so the object holds only
 * its ConstraintLayout root. inflate builds the view tree and passes it to bind. bind rejects a
 * null view and otherwise wraps it directly. stringDecrypt produces the message for that null
 * case.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.simple.R;

public final class ActivityApk1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityApk1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApk1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApk1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, because the root is added to it by
    // hand.
    View root = inflater.inflate(R.layout.activity_apk1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApk1Binding bind(@NonNull View rootView) {
    // No child lookups happen here; the only check is the null root, which throws
    // NullPointerException with a decoded message.
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("",
              53));
    }

    // An unchecked cast, so a root that is not a ConstraintLayout throws ClassCastException.
    return new ActivityApk1Binding((ConstraintLayout) rootView);
  }
  /**
   * Same scheme as the other bindings' decoders, with its own constants. Character pairs are
   * mapped to bytes through a lookup string, then XOR-chained with a key from sum. Any exception
   * returns an empty string.
   */
  public static String stringDecrypt(String input, int sum) {
    try {
      int length = input.length() / 2;
      char[] hexChars = input.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        bytes[i] = (byte) ("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
      }
      byte[] bs2 = new byte[length];
      // Derived once from sum and reused for every byte after the first.
      byte b = (byte) (9 ^ sum);
      bs2[0] = (byte) (bytes[0] ^ 107);
      for (int j = 1; j < length; j++) {
        bs2[j] = (byte) (b ^ bytes[j] ^ bs2[j - 1]);
      }
      return new String(bs2, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
