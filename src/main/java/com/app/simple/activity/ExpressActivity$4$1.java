package com.app.simple.activity;

import android.view.View;

import com.app.simple.utils.TypeCallback;

// The video callback of ExpressActivity, named so that posted tasks and its snackbar action can reach it.
abstract class ExpressActivity$4$1 extends TypeCallback {
    /**
     * Subclasses supply the body; callers reach it through this type.
     */
    abstract void showPlayback(String[] response, String url);

    abstract void openDownloads(View vv);
}
