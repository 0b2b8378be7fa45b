/*
 * Binds the dialog_add_lanzou layout, a LinearLayoutCompat root with two TextInputEditText fields,
 * textInputEditText1 and textInputEditText2. Callers obtain an instance via inflate, or via bind
 * on an existing root. bind checks that both fields exist before building the object, so callers
 * can read them without null checks.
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
import com.google.android.material.textfield.TextInputEditText;

public final class DialogAddLanzouBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputEditText textInputEditText2;

  /**
   * The two edit fields share a type, so they are told apart only by their ids. Swapping the ids
   * used in bind would swap which view each field holds without any error.
   */
  private DialogAddLanzouBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText textInputEditText1,
      @NonNull TextInputEditText textInputEditText2) {
    this.rootView = rootView;
    this.textInputEditText1 = textInputEditText1;
    this.textInputEditText2 = textInputEditText2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLanzouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_lanzou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLanzouBinding bind(@NonNull View rootView) {
    int id;
    // If textInputEditText1 is missing, the block exits before textInputEditText2 is searched, and
    // the thrown message carries the first id.
    missingId: {
      id = R.id.textInputEditText1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textInputEditText2;
      TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText2 == null) {
        break missingId;
      }

      return new DialogAddLanzouBinding((LinearLayoutCompat) rootView, textInputEditText1,
          textInputEditText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
