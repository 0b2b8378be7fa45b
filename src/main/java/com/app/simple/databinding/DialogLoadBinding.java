/*
 * Binds the dialog_load layout, whose root is a LinearLayoutCompat holding a single circular
 * progress indicator, and exposes that indicator as a typed field. Both inflate overloads go
 * through bind, which throws with the id's resource name if the indicator is absent. stringDecrypt
 * builds that message's prefix with its own constants.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  private DialogLoadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircularProgressIndicator progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below rather than by the inflater, which is why parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // With one lookup the labelled block only matters for the failing case: id is always
    // progress_circular when the throw below runs.
    missingId: {
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here even when the
      // indicator exists.
      return new DialogLoadBinding((LinearLayoutCompat) rootView, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 87) + missingId);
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
      // The first byte is unmasked with a constant alone because it has no predecessor; every
      // later byte also uses the one decoded before it.
      byte last = (byte) (bytes[0] ^ 92);
      bytes[0] = last;
      int index = 1;
      while (true) {
        if (index >= length) {
          break;
        }
        // The (byte) cast keeps only the low eight bits of key ^ 14, so keys that differ by 256
        // produce the same output.
        bytes[index] = (byte) (bytes[index] ^ last ^ ((byte) (key ^ 14)));
        last = bytes[index];
        index++;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
