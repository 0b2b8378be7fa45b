/*
 * Runs a no-argument refresh on a stored receiver. Kind 0 casts target to TimeActivity$1 for
 * updateClock; every other kind passes it as a PictureClarityActivity to the static
 * refreshClarity.
 */
package com.app.simple.activity;

/** Forwards run() to one of two targets, selected by kind. */
public final class SingleArgRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SingleArgRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        final int k = kind;
        final Object t = target;
        switch (k) {
            case 0:
                ((TimeActivity$1) t).updateClock();
                return;
            default:
                PictureClarityActivity.refreshClarity((PictureClarityActivity) t);
                return;
        }
    }
}
