/*
 * Binds the fragment_xj_list layout: a FrameLayout root with a RecyclerView and a
 * SmartRefreshLayout beneath it. Inflation goes through either inflate overload into bind, or a
 * caller can bind an existing root directly. bind requires both children and throws, naming the
 * absent resource, if either is missing.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentXjListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentXjListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root; attaching is done separately so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.fragment_xj_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXjListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever lookup fails leaves its own ID for the
    // error message.
    missingId: {
      id = R.id.rv;
      // The search covers the views under rootView and does not match rootView itself.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new FragmentXjListBinding((FrameLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
