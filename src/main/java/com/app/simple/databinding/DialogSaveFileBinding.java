/*
 * Binds the dialog_save_file layout: a LinearLayoutCompat root holding button2 (a MaterialButton),
 * jdt (a LinearProgressIndicator) and a TextInputEditText. bind resolves these three by id and
 * either returns a complete instance or throws. inflate creates the tree, attaches it when asked
 * and then calls bind.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button2;

  /**
   * Typed as LinearProgressIndicator, so the view with the id jdt must be of that type for bind to
   * succeed.
   */
  @NonNull
  public final LinearProgressIndicator jdt;

  @NonNull
  public final TextInputEditText textInputEditText;

  private DialogSaveFileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button2, @NonNull LinearProgressIndicator jdt,
      @NonNull TextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.button2 = button2;
    this.jdt = jdt;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order button2, jdt, textInputEditText, and id always holds the id just
    // tried. The message after the block therefore names the view that was not found, for example
    // jdt if button2 exists but jdt does not.
    missingId: {
      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.jdt;
      LinearProgressIndicator jdt = ViewBindings.findChildViewById(rootView, id);
      if (jdt == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The root cast runs last, after all three children are confirmed. It throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new DialogSaveFileBinding((LinearLayoutCompat) rootView, button2, jdt,
          textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
