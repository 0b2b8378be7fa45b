/*
 * A Glide target whose setResource puts the loaded bitmap on the activity's imageBack view,
 * reached through the parent callback. In MusicActivity$2 that is also the view passed to the
 * constructor.
 */
package com.app.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class MusicActivity$2$1_ extends BitmapImageViewTarget {
    public final MusicActivity$2 parent;

    public MusicActivity$2$1_(MusicActivity$2 musicActivity$2, AppCompatImageView appCompatImageView) {
        super(appCompatImageView);
        this.parent = musicActivity$2;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        this.parent.musicActivity.binding.imageBack.setImageBitmap(bitmap);
    }
}
