/*
 * Forwards an editor action from the search field to MovieActivity.handleEditorAction.
 */
package com.app.movie.activity;

import android.view.KeyEvent;
import android.widget.TextView;

// Runs the search typed in the search view.
public final class MovieSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MovieActivity activity;
    public final int kind;

    public MovieSearchEditorActionListener(MovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The boolean goes back to the TextView unchanged; true marks the action as consumed.
        return MovieActivity.handleEditorAction(activity, v, actionId, event);
    }
}
