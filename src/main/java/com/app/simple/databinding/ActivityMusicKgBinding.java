/*
 * Binds the eleven required child views of the activity_music_kg layout to public final fields;
 * the CoordinatorLayout root is kept privately and exposed through getRoot. The inflate overloads
 * inflate the layout and pass the tree to bind. bind looks up each view by id in a fixed order and
 * stops with an exception naming the first id not found. Only when all are present does it create
 * the instance through the private constructor.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMusicKgBinding implements ViewBinding {
  /**
   * The same object bind received; the cast there requires the layout's top element to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameOne;

  @NonNull
  public final AppCompatTextView nameTwo;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final MaterialCardView playCard;

  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Named after its id, R.id.textInputEditText1, which is a different id from the
   * R.id.textInputEditText used by other bindings.
   */
  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Only bind calls this, and only with views it found, so no field of an instance is null.
   */
  private ActivityMusicKgBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottom, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView nameOne, @NonNull AppCompatTextView nameTwo,
      @NonNull AppCompatImageView play, @NonNull MaterialCardView playCard,
      @NonNull ConstraintLayout playLayout, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView rv, @NonNull TextInputEditText textInputEditText1,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.icon = icon;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.play = play;
    this.playCard = playCard;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.textInputEditText1 = textInputEditText1;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent serves only to derive layout
    // parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_music_kg, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicKgBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only on the error path below.
    int id;
    // Every failed lookup exits this block, so the return is reached only when all eleven views
    // were found. For example, if icon is present but name_one is absent, the block exits with id
    // set to R.id.name_one, and name_two is never searched.
    missingId: {
      id = R.id.bottom;
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Ids like name_one become camelCase fields like nameOne.
      id = R.id.name_one;
      AppCompatTextView nameOne = ViewBindings.findChildViewById(rootView, id);
      if (nameOne == null) {
        break missingId;
      }

      id = R.id.name_two;
      AppCompatTextView nameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTwo == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_card;
      MaterialCardView playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      id = R.id.play_layout;
      ConstraintLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textInputEditText1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ActivityMusicKgBinding((CoordinatorLayout) rootView, bottom, icon, nameOne,
          nameTwo, play, playCard, playLayout, progressBar, rv, textInputEditText1, textInputLayout);
    }
    // Resolves the failing id to its full resource name, which ends the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
