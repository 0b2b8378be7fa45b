/*
 * Binds the music search screen's layout to typed view references. Both inflate overloads build
 * the view tree from R.layout.activity_music_search and then pass it to bind. bind looks up eleven
 * child views by ID and wraps them, together with the CoordinatorLayout root, in one holder whose
 * fields never change. The lookups run in a fixed order and stop at the first absent ID. That ID
 * is reported by resource name in a NullPointerException, so a caller either gets every view or
 * gets no instance.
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
import com.google.android.material.search.SearchBar;

public final class ActivityMusicSearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialCardView downCard;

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

  @NonNull
  public final SearchBar searchBar;

  private ActivityMusicSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottom, @NonNull MaterialCardView downCard,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView nameOne,
      @NonNull AppCompatTextView nameTwo, @NonNull AppCompatImageView play,
      @NonNull MaterialCardView playCard, @NonNull ConstraintLayout playLayout,
      @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView rv,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.downCard = downCard;
    this.icon = icon;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.play = play;
    this.playCard = playCard;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root itself rather than
    // the parent. A non-null parent is still used to build the root's layout params. Attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_music_search, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which the error message relies on.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.bottom;
      // The result type is inferred from the local variable. A view with this ID but of another
      // class therefore fails with a ClassCastException here, not with the missing-view error.
      LinearLayoutCompat bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.down_card;
      MaterialCardView downCard = ViewBindings.findChildViewById(rootView, id);
      if (downCard == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. A view tree with another
      // root type fails here even after every lookup has passed.
      return new ActivityMusicSearchBinding((CoordinatorLayout) rootView, bottom, downCard, icon,
          nameOne, nameTwo, play, playCard, playLayout, progressBar, rv, searchBar);
    }
    // Worked case: every view up to play_card is found but play_layout is not. The block breaks
    // with id equal to R.id.play_layout, and getResourceName turns it into a name of the form
    // package:id/play_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
