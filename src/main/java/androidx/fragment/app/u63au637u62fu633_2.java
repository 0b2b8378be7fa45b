package androidx.fragment.app;

import android.view.View;

import com.app.movie.activity.MovieActivity;
import com.app.music.adapter.MusicBangListAdapter;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

// App listener (R8 lambda group placed in this package): the movie category buttons, and the
// holder of the list callback that MusicBangListAdapter's "more" button reads.
public final class u63au637u62fu633_2 implements BaseAdapter.OnItemClickListener, MusicBangListAdapter.OnMoreClickListener {
    public final int kind;
    public final Object ﻭﻍﺫﻉ;

    public u63au637u62fu633_2(int kind, Object target) {
        this.kind = kind;
        this.ﻭﻍﺫﻉ = target;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        MovieActivity.handleItemClick((MovieActivity) ﻭﻍﺫﻉ, view, (HashMap) item, position);
    }
}
