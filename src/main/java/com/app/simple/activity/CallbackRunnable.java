/*
 * Holds a TypeCallback with a string array and a string so both reach the callback later from
 * run(). Kind 0 casts the callback to ExpressActivity$4$1 and calls showPlayback; any other kind
 * casts it to ShortVideoActivity$5$1 and calls PlayVideo, both with values first and text second.
 */
package com.app.simple.activity;

import com.app.simple.utils.TypeCallback;

/** Forwards run() to one of two callbacks, selected by kind. */
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final TypeCallback callback;
    public final String[] values;
    public final String text;

    public CallbackRunnable(TypeCallback callback, String[] values, String text, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.values = values;
        this.text = text;
    }

    @Override public final void run() {
        final int k = kind;
        final String t = text;
        final String[] v = values;
        final TypeCallback c = callback;
        switch (k) {
            case 0:
                ((ExpressActivity$4$1) c).showPlayback(v, t);
                return;
            default:
                ((ShortVideoActivity$5$1) c).PlayVideo(v, t);
                return;
        }
    }
}
