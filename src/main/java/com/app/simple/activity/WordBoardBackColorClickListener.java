/*
 * Click listener that sends every click, with the clicked view, to the static
 * WordBoardActivity.onBackColorClick together with the activity it was built with.
 */
package com.app.simple.activity;

import android.view.View;

// Picks the background colour.
public final class WordBoardBackColorClickListener implements View.OnClickListener {
    public final int kind;
    public final WordBoardActivity activity;

    public WordBoardBackColorClickListener(int kind, WordBoardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WordBoardActivity.onBackColorClick(activity, view);
    }
}
