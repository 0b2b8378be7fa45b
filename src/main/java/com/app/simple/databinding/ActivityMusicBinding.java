/*
 * Binds the seventeen required child views of the activity_music layout to public final fields and
 * keeps the CoordinatorLayout root for getRoot. Both inflate overloads end in bind, which can also
 * be given a tree inflated elsewhere. bind resolves every view by id in a fixed order and leaves
 * at the first one not found, with an exception that names it. Only if all seventeen are present
 * does it call the private constructor, so every field of a built instance is non-null.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

public final class ActivityMusicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final MaterialButton listButton;

  @NonNull
  public final AppCompatTextView max;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FloatingActionButton playFab;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final Slider seekbar;

  @NonNull
  public final AppCompatImageView sheetIcon;

  @NonNull
  public final MaterialButton sheetListButton;

  @NonNull
  public final AppCompatTextView sheetName;

  @NonNull
  public final MaterialButton sheetPlayButton;

  @NonNull
  public final AppCompatTextView sheetSubname;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final MaterialButton switchButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each final field must be assigned here. A view added to this binding therefore needs a field,
   * a parameter in this constructor and a matching lookup in bind.
   */
  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imageBack, @NonNull MaterialButton listButton,
      @NonNull AppCompatTextView max, @NonNull MaterialButton nextButton,
      @NonNull FloatingActionButton playFab, @NonNull MaterialButton prevButton,
      @NonNull CircularProgressIndicator progressCircular, @NonNull Slider seekbar,
      @NonNull AppCompatImageView sheetIcon, @NonNull MaterialButton sheetListButton,
      @NonNull AppCompatTextView sheetName, @NonNull MaterialButton sheetPlayButton,
      @NonNull AppCompatTextView sheetSubname, @NonNull AppCompatTextView singerName,
      @NonNull AppCompatTextView songName, @NonNull MaterialButton switchButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.listButton = listButton;
    this.max = max;
    this.nextButton = nextButton;
    this.playFab = playFab;
    this.prevButton = prevButton;
    this.progressCircular = progressCircular;
    this.seekbar = seekbar;
    this.sheetIcon = sheetIcon;
    this.sheetListButton = sheetListButton;
    this.sheetName = sheetName;
    this.sheetPlayButton = sheetPlayButton;
    this.sheetSubname = sheetSubname;
    this.singerName = singerName;
    this.songName = songName;
    this.switchButton = switchButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the root here; the inflater never
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then requires the parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that returned null.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path. For example, if both seekbar and song_name are absent, seekbar is looked up
    // first, so the break happens there and the message names seekbar, not song_name.
    missingId: {
      // Layout ids in snake_case, such as image_back, map to camelCase fields, such as imageBack.
      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.list_button;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.max;
      AppCompatTextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_fab;
      FloatingActionButton playFab = ViewBindings.findChildViewById(rootView, id);
      if (playFab == null) {
        break missingId;
      }

      id = R.id.prev_button;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The sheet_ views are required just like the others, so a layout without any one of them
      // fails here.
      id = R.id.sheet_icon;
      AppCompatImageView sheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheet_list_button;
      MaterialButton sheetListButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetListButton == null) {
        break missingId;
      }

      id = R.id.sheet_name;
      AppCompatTextView sheetName = ViewBindings.findChildViewById(rootView, id);
      if (sheetName == null) {
        break missingId;
      }

      id = R.id.sheet_play_button;
      MaterialButton sheetPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlayButton == null) {
        break missingId;
      }

      id = R.id.sheet_subname;
      AppCompatTextView sheetSubname = ViewBindings.findChildViewById(rootView, id);
      if (sheetSubname == null) {
        break missingId;
      }

      id = R.id.singer_name;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_name;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.switch_button;
      MaterialButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast then binds the root, and
      // a root that is not a CoordinatorLayout throws a ClassCastException.
      return new ActivityMusicBinding((CoordinatorLayout) rootView, imageBack, listButton, max,
          nextButton, playFab, prevButton, progressCircular, seekbar, sheetIcon, sheetListButton,
          sheetName, sheetPlayButton, sheetSubname, singerName, songName, switchButton, viewPager);
    }
    // Converts the failing numeric id to its resource name in the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts binding, so no instance is returned when any required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
