/*
 * Binds the item_app_manager layout to typed fields: a MaterialCardView root holding an image view
 * and three text views (name, size, versionName). The inflate overloads inflate the layout and
 * hand its root to bind. bind checks that every child exists and throws a NullPointerException
 * naming the first missing ID if any lookup fails.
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

public final class ItemAppManagerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView versionName;

  /**
   * Private, so a binding exists only after bind has found all four children.
   */
  private ItemAppManagerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView size, @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.name = name;
    this.size = size;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card itself. The later addView handles attaching and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    int id;
    // The order is img_icon, name, size, versionName. For example, a layout missing only
    // versionName passes three lookups before breaking here.
    missingId: {
      id = R.id.img_icon;
      // A view under this ID that is not an AppCompatImageView makes this assignment throw
      // ClassCastException.
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.versionName;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // This cast requires a MaterialCardView root, or it throws ClassCastException.
      return new ItemAppManagerBinding((MaterialCardView) rootView, imgIcon, name, size,
          versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
