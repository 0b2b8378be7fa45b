/*
 * Defers a call to a TypeCallback implementation, carrying the parsed items and a value until run
 * executes. Type selects which concrete callback class the stored callback is cast to.
 */
package com.app.simple.activity;

import com.app.simple.utils.TypeCallback;

public final class TypeCallbackRunnable implements Runnable {
    public final int type;

    public final String value;

    public final String[] items;

    public final TypeCallback callback;

    public TypeCallbackRunnable(TypeCallback callback, String[] items, String value, int type) {
        this.type = type;
        this.callback = callback;
        this.items = items;
        this.value = value;
    }

    @Override
    public final void run() {
        // Type 0 calls PlayVideo on ShortVideoActivity$4$1. Every other value calls onParsedResult
        // on ShortVideoTestActivity$2$1, so the callback's class must match type.
        switch (this.type) {
            case 0:
                ((ShortVideoActivity$4$1) this.callback).PlayVideo(this.items, this.value);
                break;
            default:
                ((ShortVideoTestActivity$2$1) this.callback).onParsedResult(this.items, this.value);
                break;
        }
    }
}
