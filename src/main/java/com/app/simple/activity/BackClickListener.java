package com.app.simple.activity;

import android.view.View;

// Toolbar back button.
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final LrcSearchActivity activity;

    public BackClickListener(int kind, LrcSearchActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LrcSearchActivity.callBackClick(activity, view);
    }
}
