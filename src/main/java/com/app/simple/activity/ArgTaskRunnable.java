/*
 * Packs a selector, a receiver and one argument into a Runnable for code that only accepts run().
 * Each case casts target and arg to the types its static handler expects, so a kind paired with
 * the wrong objects throws ClassCastException when run() executes.
 */
package com.app.simple.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.simple.adapter.SniffVideoAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ItemSniffVideoBinding;

/** Forwards run() with a target and an argument, selected by kind. */
public final class ArgTaskRunnable implements Runnable {

    /**
     * 0 to 2 use the listed handlers; any other value does nothing.
     */
    public final int kind;
    public final Object target;
    /**
     * Passed through apart from the cast: a String for kinds 0 and 2, a Bitmap for kind 1.
     */
    public final Object arg;

    public ArgTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override public final void run() {
        final int k = kind;
        final Object a = arg;
        final Object t = target;
        switch (k) {
            case 0:
                ExtractAudioActivity.showSnackbar((ExtractAudioActivity) t, (String) a);
                return;
            case 1:
                SniffVideoAdapter.showThumbnail((ItemSniffVideoBinding) t, (Bitmap) a);
                return;
            case 2:
                ItemOnClick.showExtractToast((Context) t, (String) a);
                return;
        }
    }
}
