/*
 * Wraps the dialog_list layout so callers reach its card, title layout and RecyclerView through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves each child by id in a fixed order and constructs the binding
 * only once all three are found; otherwise it throws with the missing view's resource name.
 * stringDecrypt supplies the prefix of that exception message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView artistGo;

  @NonNull
  public final ConstraintLayout artistTitleLayout;

  @NonNull
  public final RecyclerView rv;

  private DialogListBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCardView artistGo,
      @NonNull ConstraintLayout artistTitleLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.artistGo = artistGo;
    this.artistTitleLayout = artistTitleLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params, and the view is added by
    // hand below; a true attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // Each id is stored before its search, so after a break id names exactly the view that failed:
    // if artist_go is found but artist_title_layout is not, the error names artist_title_layout
    // and rv is never searched.
    missingId: {
      id = R.id.artist_go;
      MaterialCardView artistGo = ViewBindings.findChildViewById(rootView, id);
      if (artistGo == null) {
        break missingId;
      }

      id = R.id.artist_title_layout;
      ConstraintLayout artistTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistTitleLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new DialogListBinding((LinearLayoutCompat) rootView, artistGo, artistTitleLayout, rv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 53) + missingId);
  }

  // Hex-decodes the input and undoes a chained XOR derived from key.
  public static String stringDecrypt(String str, int key) {
    try {
      // Two input characters make one byte, so a trailing odd character is ignored; five
      // characters give two bytes.
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pairStart = i * 2;
        // The first character of each pair gives the high nibble and the second the low nibble,
        // each as its position in the lookup alphabet; positions 1 and 2 give byte 0x12.
        bytes[i] = (byte) ("".indexOf(charArray[pairStart + 1]) | ("".indexOf(charArray[pairStart]) << 4));
      }
      byte last = (byte) (bytes[0] ^ 34);
      bytes[0] = last;
      int index = 1;
      while (true) {
        if (index >= length) {
          break;
        }
        // Each byte is unmasked with the byte decoded just before it and the low eight bits of key
        // mixed with a fixed constant, so bytes must be processed left to right, and one altered
        // input byte changes every byte after it.
        bytes[index] = (byte) (bytes[index] ^ last ^ ((byte) (key ^ 124)));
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
