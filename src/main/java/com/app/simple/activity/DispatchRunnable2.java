/*
 * Defers a call that takes one payload until run(). Kind 0 casts it to a String for
 * ShortVideoActivity$4, and every other kind casts it to a String array for JsonFormatActivity.
 */
package com.app.simple.activity;

import java.io.Serializable;

/** Forwards run() to one of two targets, selected by kind. */
public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * Declared as Serializable so that both a String and a String array fit in one field.
     */
    public final Serializable payload;

    public DispatchRunnable2(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void run() {
        final int k = kind;
        final Serializable p = payload;
        final Object t = target;
        switch (k) {
            case 0:
                ((ShortVideoActivity$4) t).requestVideoPage((String) p);
                return;
            default:
                ((JsonFormatActivity) t).showResult((String[]) p);
                return;
        }
    }
}
