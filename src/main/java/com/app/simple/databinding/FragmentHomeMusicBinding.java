/*
 * Gives typed access to the views of the fragment_home_music layout: the app bar, search bar and
 * search view, list, progress bar and the cards and texts of the play area. Callers either use an
 * inflate overload, which inflates the layout detached and passes the root to bind, or call bind
 * on a root they inflated themselves. bind looks up each child id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException whose message ends with that id's
 * resource name. stringDecrypt supplies the prefix of that message.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class FragmentHomeMusicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat bottom;

  @NonNull
  public final MaterialCardView downCard;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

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

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private FragmentHomeMusicBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayoutCompat bottom, @NonNull MaterialCardView downCard,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatTextView nameOne, @NonNull AppCompatTextView nameTwo,
      @NonNull AppCompatImageView play, @NonNull MaterialCardView playCard,
      @NonNull ConstraintLayout playLayout, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView rv, @NonNull SearchBar searchBar, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottom = bottom;
    this.downCard = downCard;
    this.icon = icon;
    this.iconCard = iconCard;
    this.nameOne = nameOne;
    this.nameTwo = nameTwo;
    this.play = play;
    this.playCard = playCard;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.searchBar = searchBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes from the XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params and the
    // addView below does the attaching; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both bottom and rv are absent,
      // the exception names bottom, because the block is left at the first miss.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom;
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

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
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

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException instead of the NullPointerException below.
      return new FragmentHomeMusicBinding((CoordinatorLayout) rootView, appbar, bottom, downCard,
          icon, iconCard, nameOne, nameTwo, play, playCard, playLayout, progressBar, rv, searchBar,
          searchView);
    }
    // getResourceName gives the package:type/entry form, so a missing play card yields a name
    // ending in id/play_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",
                                                 53).concat(missingId));
  }

  // Decodes hex character pairs to bytes, then undoes a chained XOR derived from the key.
  public static String stringDecrypt(String content, int key) {
    try {
      // Two characters make one byte, so a 10-character input gives 5 bytes and an odd trailing
      // character is ignored.
      int len = content.length() / 2;
      char[] cs = content.toCharArray();
      byte[] bts = new byte[len];
      for (int i = 0; i < len; i++) {
        // pos is 2 * i, so byte 3 is built from characters 6 and 7.
        int pos = i << 1;
        // The first character's position in the lookup string becomes the high four bits and the
        // second's the low four bits.
        bts[i] = (byte) (("".indexOf(
            cs[pos]) << 4) | "".indexOf(
            cs[pos + 1]));
      }
      // last depends only on key and stays fixed for the whole loop; with key 53 it is 116 ^ 53 =
      // 65.
      byte last = (byte) (116 ^ key), now;
      bts[0] = now = (byte) (118 ^ bts[0]);
      for (int i = 1; i < len; i++) {
        // Each output byte is the previous output XOR the current input XOR last, so bytes must be
        // produced in order from index 0.
        now = (byte) (now ^ bts[i] ^ last);
        bts[i] = now;
      }
      return new String(bts, "");
    } catch (Exception ex) {
      // Any failure, including an input shorter than two characters that leaves bts empty before
      // the write to bts[0], ends here, so callers always get a non-null string back.
      ex.printStackTrace();
    }
    return "";
  }
}
