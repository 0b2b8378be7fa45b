/*
 * Maps the fragment_xj_four layout onto typed fields. The root is a LinearLayoutCompat that holds
 * a RecyclerView, a SmartRefreshLayout and a MaterialButtonToggleGroup. The inflate methods
 * produce the root view and delegate to bind. bind finds the three children in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentXjFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  /**
   * Private, so every instance comes from bind with all three references already checked non-null.
   */
  private FragmentXjFourBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialButtonToggleGroup toggle) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXjFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means the returned root is the layout's own
    // view. The parent is still used for layout parameters. A null parent with attachToParent true
    // would fail at addView.
    View root = inflater.inflate(R.layout.fragment_xj_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXjFourBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv, srl, toggle. For example, a layout lacking both srl and toggle reports srl,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.toggle;
      // findChildViewById is generic, so if the view with this ID is not a
      // MaterialButtonToggleGroup, the assignment throws ClassCastException rather than the
      // missing-view error.
      MaterialButtonToggleGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentXjFourBinding((LinearLayoutCompat) rootView, rv, srl, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
