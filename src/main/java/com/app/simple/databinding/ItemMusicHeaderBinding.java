/*
 * Binds the item_music_header layout, whose root is a LinearLayoutCompat rather than a card, and
 * exposes a MaterialCardView newGo and a RecyclerView rv inside it. bind finds new_go first, then
 * rv, and throws naming whichever is missing first.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that type instead of a card.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView newGo;

  @NonNull
  public final RecyclerView rv;

  private ItemMusicHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView newGo, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.newGo = newGo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. The call returns root rather than parent
    // because attach is false here.
    View root = inflater.inflate(R.layout.item_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_go;
      MaterialCardView newGo = ViewBindings.findChildViewById(rootView, id);
      if (newGo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Unlike the card-rooted holders in this package, the root is cast to LinearLayoutCompat. A
      // different root type throws ClassCastException here, after both lookups have passed.
      return new ItemMusicHeaderBinding((LinearLayoutCompat) rootView, newGo, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
