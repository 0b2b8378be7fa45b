/*
 * Gives typed references to the views of the item_app_list layout. Its root is a MaterialCardView
 * containing three text views (content, name, size), an image view and a view named st. The
 * inflate methods inflate the layout and call bind. bind finds each of the five children in turn
 * and either returns the binding or throws a NullPointerException for the first one missing.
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

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without affecting the
   * lookup below.
   */
  @NonNull
  public final View st;

  /**
   * Private; bind fills all five view parameters in this order after each lookup has succeeded.
   */
  private ItemAppListBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView size, @NonNull View st) {
    this.rootView = rootView;
    this.content = content;
    this.imageview1 = imageview1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated card as the return value while parent supplies layout parameters.
    // The card is added to parent only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order content, imageview1, name, size, st. The first absent ID stays in
    // id and ends up in the error message.
    missingId: {
      id = R.id.content;
      // Because findChildViewById is generic, the implicit cast happens at this assignment. A view
      // under this ID that is not an AppCompatTextView raises ClassCastException here.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.st;
      View st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new ItemAppListBinding((MaterialCardView) rootView, content, imageview1, name, size,
          st);
    }
    // The message ends with the ID's full resource name, for instance "com.app.simple:id/size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
