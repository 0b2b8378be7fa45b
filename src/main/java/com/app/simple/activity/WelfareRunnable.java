/*
 * Runnable that either loads an image from an item map through a WelfareImageCallback when type is
 * 0, or shows a result toast on PictureWaterActivity for any other type.
 */
package com.app.simple.activity;

import java.io.Serializable;
import java.util.HashMap;

public final class WelfareRunnable implements Runnable {
    public final int type;
    public final Object owner;
    /**
     * Held as Serializable so one field fits both the HashMap and the String payload; run casts it
     * to the one that type requires.
     */
    public final Serializable data;

    public WelfareRunnable(Object owner, Serializable data, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.type){
            case 0:
                ((WelfareImageCallback) owner).loadImage((HashMap) data);
                break;
            default:
                PictureWaterActivity.showResultToast((PictureWaterActivity) owner, (String) data);
        }
    }
}
