/*
 * Binds the activity_time layout, whose root is a FrameLayout holding two buttons, two cards, an
 * image, a text view, a TickerView and a button toggle group. inflate creates the view tree and
 * hands its root to bind; bind can also be called directly on a root inflated elsewhere. bind
 * resolves the eight ids one after another and throws a NullPointerException naming the first
 * missing one, so callers never receive an instance with an absent view.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

public final class ActivityTimeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, so callers of getRoot need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final MaterialCardView color;

  @NonNull
  public final AppCompatImageView colorImg;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final MaterialButton minus;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final TickerView tickerView;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  private ActivityTimeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton add,
      @NonNull MaterialCardView color, @NonNull AppCompatImageView colorImg,
      @NonNull MaterialCardView layout, @NonNull MaterialButton minus,
      @NonNull AppCompatTextView textView, @NonNull TickerView tickerView,
      @NonNull MaterialButtonToggleGroup toggle) {
    this.rootView = rootView;
    this.add = add;
    this.color = color;
    this.colorImg = colorImg;
    this.layout = layout;
    this.minus = minus;
    this.textView = textView;
    this.tickerView = tickerView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It is done by addView, and only when
    // requested, so the returned binding always wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.color;
      MaterialCardView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      // The lookup uses the snake_case id color_img while the field is colorImg; any code that
      // finds this view by id must use the R.id name.
      id = R.id.color_img;
      AppCompatImageView colorImg = ViewBindings.findChildViewById(rootView, id);
      if (colorImg == null) {
        break missingId;
      }

      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.minus;
      MaterialButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tickerView;
      TickerView tickerView = ViewBindings.findChildViewById(rootView, id);
      if (tickerView == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityTimeBinding((FrameLayout) rootView, add, color, colorImg, layout, minus,
          textView, tickerView, toggle);
    }
    // Runs only after a break. id names the missing view, and getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
