package androidx.fragment.app;

import android.view.View;

import com.app.movie.activity.MovieActivity;
import com.app.music.adapter.MusicBangListAdapter;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// App listener (R8 lambda group placed in this package): the movie category buttons, and the
// holder of the list callback that MusicBangListAdapter's "more" button reads.
public final class ItemAndMoreClickListener implements BaseAdapter.OnItemClickListener, MusicBangListAdapter.OnMoreClickListener {
    public final int kind;
    public final Object target;

    public ItemAndMoreClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // target must be a MovieActivity and item a HashMap; kind is not consulted, so every
        // instance routes to handleItemClick.
        MovieActivity.handleItemClick((MovieActivity) target, view, (HashMap) item, position);
    }
}
