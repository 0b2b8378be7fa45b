/*
 * Turns a finished touch drag on the seek slider into a seek on the shared media controller. It
 * reaches the activity through the parent callback, checks the activity's user-seeking flag, seeks
 * to the slider's value and then clears the flag. Starting a touch does nothing here.
 */
package com.app.music.activity;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.NonNull;

import com.app.music.notification.ControllerHolder;
import com.google.android.material.slider.Slider;

import com.google.android.material.slider.Slider.OnSliderTouchListener;

public final class MusicActivity$2$1 implements OnSliderTouchListener {
    public final MusicActivity$2 parent;

    public MusicActivity$2$1(MusicActivity$2 object) {
        this.parent = object;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider obj) {
        Slider slider = obj;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider obj) {
        Slider slider = obj;
        MusicActivity musicActivity = this.parent.musicActivity;
        // The seek is sent only while the activity's flag is set. If the flag is false, releasing
        // the slider changes nothing.
        if (MusicActivity.isUserSeeking(musicActivity)) {
            MediaControllerCompat mediaController = ControllerHolder.getInstance().mediaController;
            // The float slider value is cast to int, which drops the fraction, so 12345.9 seeks to
            // 12345.
            mediaController.getTransportControls().seekTo((int) slider.getValue());
            MusicActivity.setUserSeeking(musicActivity, false);
        }
    }
}
