/*
 * Binds the activity_lanzou_url layout, which has one button, two separate text inputs, an input
 * layout and the toolbar parts. inflate builds the tree and passes it to bind, which resolves
 * seven required ids in order and throws on the first one that is missing. When every id is found,
 * it stores all of them in an instance whose fields never change.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLanzouUrlBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is typed by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final LinearLayoutCompat linear;

  /**
   * Bound separately from textInputEditText2. Both must exist for bind to succeed, even though
   * they share a class.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputEditText textInputEditText2;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, so each argument is already known to be non-null.
   */
  private ActivityLanzouUrlBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LinearLayoutCompat linear, @NonNull TextInputEditText textInputEditText, @NonNull TextInputEditText textInputEditText2, @NonNull TextInputLayout textInputLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.ctl = ctl;
    this.linear = linear;
    this.textInputEditText = textInputEditText;
    this.textInputEditText2 = textInputEditText2;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so it returns the layout root for bind. The
    // parent, if any, only sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_lanzou_url, parent, false);
    // When this is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouUrlBinding bind(@NonNull View rootView) {
    int id;
    // This block has one exit for all seven lookups. Because id is set right before each search,
    // its value after a break identifies the missing view.
    missingId: {
      id = R.id.button;
      // The lookup casts its generic result to MaterialButton, so a view of another class with
      // this id gives ClassCastException rather than null.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The second input is checked after the first. If only textInputEditText2 is absent, the
      // error names textInputEditText2 while the first input was found.
      id = R.id.textInputEditText2;
      TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded. This cast fails if the root is not a CoordinatorLayout.
      return new ActivityLanzouUrlBinding((CoordinatorLayout) rootView, button, ctl, linear, textInputEditText, textInputEditText2, textInputLayout, toolbar);
    }
    // Turns the stored id into a resource name for the message; a missing button yields one ending
    // in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
