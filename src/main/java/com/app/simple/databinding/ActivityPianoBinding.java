/*
 * Gives typed access to the piano screen's five child views under a LinearLayoutCompat root.
 * inflate builds R.layout.activity_piano and passes it to bind, which looks up each ID in turn.
 * bind returns the holder only if all five are found, and otherwise throws naming the first absent
 * ID.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.chengtao.pianoview.view.PianoView;

public final class ActivityPianoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLeftArrow;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final PianoView pv;

  @NonNull
  public final SeekBar sb;

  /**
   * Called only from bind after all five lookups return non-null views.
   */
  private ActivityPianoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLeftArrow, @NonNull AppCompatImageView ivMusic,
      @NonNull AppCompatImageView ivRightArrow, @NonNull PianoView pv, @NonNull SeekBar sb) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivMusic = ivMusic;
    this.ivRightArrow = ivRightArrow;
    this.pv = pv;
    this.sb = sb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what comes back; attaching, if asked for, is
    // done by addView below with a non-null parent.
    View root = inflater.inflate(R.layout.activity_piano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out lands on the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.iv_left_arrow;
      AppCompatImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.pv;
      // The assignment requires the found view to be a PianoView or a subclass; otherwise it
      // throws ClassCastException instead of the missing-view error.
      PianoView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      // Unlike most screens here, the root is cast to LinearLayoutCompat, so the layout must have
      // that root type.
      return new ActivityPianoBinding((LinearLayoutCompat) rootView, ivLeftArrow, ivMusic,
          ivRightArrow, pv, sb);
    }
    // If the arrows and iv_music are found but pv is not, the message names pv's resource, ending
    // in id/pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
