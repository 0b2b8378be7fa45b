/*
 * Binds the activity_level layout, a ConstraintLayout root holding a LevelView and four
 * AppCompatTextView children. The inflate overloads inflate the layout and delegate to bind, which
 * looks up the five ids in order and throws on the first one it cannot find, so a returned object
 * has every field set.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.LevelView;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final AppCompatTextView tvlHorz;

  @NonNull
  public final AppCompatTextView tvlVertical;

  @NonNull
  public final AppCompatTextView tvvHorz;

  @NonNull
  public final AppCompatTextView tvvVertical;

  /**
   * Private, so bind is the only caller, and it passes each child only after a null check.
   */
  private ActivityLevelBinding(@NonNull ConstraintLayout rootView, @NonNull LevelView levelView, @NonNull AppCompatTextView tvlHorz, @NonNull AppCompatTextView tvlVertical, @NonNull AppCompatTextView tvvHorz, @NonNull AppCompatTextView tvvVertical) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.tvlHorz = tvlHorz;
    this.tvlVertical = tvlVertical;
    this.tvvHorz = tvvHorz;
    this.tvvVertical = tvvVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, if given, only shapes the root's layout
    // params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // The four text views share a type, so only these ids keep each field bound to the intended
      // view.
      id = R.id.tvl_horz;
      AppCompatTextView tvlHorz = ViewBindings.findChildViewById(rootView, id);
      if (tvlHorz == null) {
        break missingId;
      }

      id = R.id.tvl_vertical;
      AppCompatTextView tvlVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvlVertical == null) {
        break missingId;
      }

      id = R.id.tvv_horz;
      AppCompatTextView tvvHorz = ViewBindings.findChildViewById(rootView, id);
      if (tvvHorz == null) {
        break missingId;
      }

      id = R.id.tvv_vertical;
      AppCompatTextView tvvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvvVertical == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityLevelBinding((ConstraintLayout) rootView, levelView, tvlHorz, tvlVertical, tvvHorz, tvvVertical);
    }
    // For example, with levelView found but tvl_horz absent, id is R.id.tvl_horz here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
