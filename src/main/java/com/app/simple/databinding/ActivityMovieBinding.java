/*
 * Binds the five required views of the activity_movie layout and keeps the CoordinatorLayout root
 * behind getRoot. The inflate overloads build the tree and pass it to bind. bind finds each view
 * by id and either constructs the binding or throws an exception naming the first id it could not
 * find.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMovieBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A separate view from viewPager above: its id, R.id.viewpager, differs from R.id.viewPager only
   * in case, and bind requires both.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMovieBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView flRv,
      @NonNull SearchView searchView, @NonNull TabLayout tab, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flRv = flRv;
    this.searchView = searchView;
    this.tab = tab;
    this.viewPager = viewPager;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build layout parameters for
    // the root that suit that parent. Attaching, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout id fl_rv maps to field flRv; lookups go in this order and stop at the first miss.
      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMovieBinding((CoordinatorLayout) rootView, flRv, searchView, tab,
          viewPager, viewpager);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
