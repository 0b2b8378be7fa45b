/*
 * Binds the activity_image layout, whose five required views are a search field with its input
 * layout, a tab bar, a toolbar and a ViewPager2. inflate creates the tree and hands it to bind.
 * bind resolves each id in order and either builds the instance or throws with the name of the
 * first id it could not find.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityImageBinding implements ViewBinding {
  /**
   * The root given to bind, stored after being cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityImageBinding(@NonNull CoordinatorLayout rootView, @NonNull TextInputEditText searchEdit, @NonNull TabLayout tab, @NonNull TextInputLayout textInputLayout, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.tab = tab;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout root rather than the
    // parent, which is what bind expects. A given parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error. id keeps the id
    // of the lookup that failed.
    missingId: {
      id = R.id.searchEdit;
      // The lookup's generic result is cast to TextInputEditText, so a view of another class under
      // this id throws ClassCastException.
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views were found; this cast fails if the root is not a CoordinatorLayout.
      return new ActivityImageBinding((CoordinatorLayout) rootView, searchEdit, tab, textInputLayout, toolbar, viewPager);
    }
    // Resolves the stored id to its full resource name; a missing tab bar, for example, yields a
    // name ending in id/tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
