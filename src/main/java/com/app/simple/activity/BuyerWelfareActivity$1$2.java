package com.app.simple.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

// The image target of the welfare picture request, named so that a posted task can set its image.
abstract class BuyerWelfareActivity$1$2 extends BitmapImageViewTarget {
    BuyerWelfareActivity$1$2(ImageView view) {
        super(view);
    }

    abstract void setImage(Bitmap bitmap);
}
