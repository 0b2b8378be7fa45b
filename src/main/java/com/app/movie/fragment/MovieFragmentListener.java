/*
 * Adapts two callback interfaces onto one stored target. Drawer selections delegate to
 * MainActivity.onDrawerItemSelected and return its boolean unchanged. List item clicks open
 * MovieSearchActivity with one value taken from the clicked row. Each method casts target to a
 * different class, so an instance works only for the interface whose class it was built with.
 */
package com.app.movie.fragment;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.activity.MovieSearchActivity;
import com.app.simple.MainActivity;
import com.app.simple.base.BaseAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchView;

import java.util.HashMap;

public final class MovieFragmentListener implements BaseAdapter.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {
    public final Object target;

    public MovieFragmentListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return ((MainActivity) this.target).onDrawerItemSelected(menuItem);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        // Here the target is a MovieFragment.ListCallback, and its outer field supplies the
        // fragment and its context.
        MovieFragment movieFragment = ((MovieFragment.ListCallback) this.target).outer;
        // The clicked item is assumed to be a HashMap row from the adapter.
        HashMap hashMap = (HashMap) obj;
        // String.valueOf turns a missing row entry into the text "null" instead of a null extra.
        movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra(MovieFragment.ListCallback.decryptText("72292a2e"), String.valueOf(hashMap.get(MovieFragment.ListCallback.decryptText("683b3b3e2f")))));
    }
}
