/*
 * TabLayoutMediator calls this once per page to set up that page's tab. It passes the tab and its
 * zero-based position to MovieActivity.configureTab, along with the activity it was built with.
 */
package com.app.movie.activity;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Names the movie category tabs.
public final class MovieCategoryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final MovieActivity activity;

    public MovieCategoryTabConfigurator(int kind, MovieActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        MovieActivity.configureTab(activity, tab, position);
    }
}
