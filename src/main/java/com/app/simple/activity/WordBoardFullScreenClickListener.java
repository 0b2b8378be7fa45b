/*
 * Click listener that forwards every click, with the clicked view, to the static
 * WordBoardActivity.onFabClick along with the activity passed to its constructor.
 */
package com.app.simple.activity;

import android.view.View;

// Opens the full-screen text.
public final class WordBoardFullScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final WordBoardActivity activity;

    public WordBoardFullScreenClickListener(int kind, WordBoardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WordBoardActivity.onFabClick(activity, view);
    }
}
