/*
 * Forwards a pull-down refresh to MovieFragment.loadFirstPage, together with the fragment and view
 * binding captured at construction.
 */
package androidx.fragment.app;

import com.app.movie.fragment.MovieFragment;
import com.app.simple.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// App refresh listener (R8 lambda placed in this package): reloads the movie list's first page.
public final class MovieListRefreshListener implements OnRefreshListener {
    public final MovieFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieListRefreshListener(MovieFragment fragment, FragmentMovieBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The cast assumes the refreshing layout is a SmartRefreshLayout. Any other RefreshLayout
        // implementation throws ClassCastException before the fragment is called.
        MovieFragment.loadFirstPage(fragment, binding, (SmartRefreshLayout) refreshLayout);
    }
}
