/*
 * Click listener that passes every click and the clicked view to the static
 * WordBoardActivity.onTextColorClick, together with the activity given when it was built.
 */
package com.app.simple.activity;

import android.view.View;

// Picks the text colour.
public final class WordBoardTextColorClickListener implements View.OnClickListener {
    public final int kind;
    public final WordBoardActivity activity;

    public WordBoardTextColorClickListener(int kind, WordBoardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WordBoardActivity.onTextColorClick(activity, view);
    }
}
