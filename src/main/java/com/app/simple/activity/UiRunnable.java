/*
 * Runnable that applies one stored result to a screen, with type choosing the owner's class and
 * how data is cast: a Bitmap for type 0, a String for every other type.
 */
package com.app.simple.activity;

import android.graphics.Bitmap;

public final class UiRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object data;

    public UiRunnable(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
            // 0 sets an image, 1 calls ExpressActivity$5.call, 2 shows an image from a String on
            // AvatarMakeActivity, and any other value shows the saved snackbar on DrawActivity.
            switch (this.type) {
                case 0 -> ((BuyerWelfareActivity$1$2) owner).setImage((Bitmap) data);
                case 1 -> ((ExpressActivity$5) owner).call((String) data);
                case 2 -> AvatarMakeActivity.showImage((AvatarMakeActivity) owner, (String) data);
                default -> ((DrawActivity) owner).showSavedSnackbar((String) data);
            }
    }
}
