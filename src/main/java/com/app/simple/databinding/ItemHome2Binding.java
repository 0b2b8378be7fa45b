/*
 * Wraps the item_home_2 layout, a card root containing a Material ChipGroup, and exposes the
 * group.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ItemHome2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by id under the root in bind, and never null once a holder exists.
   */
  @NonNull
  public final ChipGroup group;

  private ItemHome2Binding(@NonNull MaterialCardView rootView, @NonNull ChipGroup group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_2, parent, false);
    // Because the root was inflated against parent, addView keeps the layout params built from the
    // XML instead of generating defaults.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group;
      ChipGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Only reached when the group lookup succeeded. The root cast throws ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new ItemHome2Binding((MaterialCardView) rootView, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
