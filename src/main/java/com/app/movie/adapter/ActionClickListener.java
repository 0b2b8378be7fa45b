/*
 * Routes a view click to one of three behaviours chosen by the integer fixed at construction. Id 0
 * goes to MovieHotAdapter's go handler, which does nothing. Id 1 toggles media playback through
 * the controller kept by ControllerHolder. Any other id is passed to GameSearchActivity.
 * MovieHotAdapter builds one with id 0 for each row's go button.
 */
package com.app.movie.adapter;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.app.music.notification.ControllerHolder;
import com.app.simple.activity.GameSearchActivity;

// Dispatches clicks by the action id given at construction.
public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                MovieHotAdapter.onGoClick(view);
                return;
            }
            case 1: {
                // Play covers the none, stopped and paused states, and pause covers playing. Any
                // other state, such as buffering, fails both checks, so the click does nothing.
                // The state is fetched again for each comparison.
                if (ControllerHolder.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE || ControllerHolder.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED || ControllerHolder.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) ControllerHolder.getInstance().controller.getTransportControls().play();
                else if (ControllerHolder.getInstance().controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) ControllerHolder.getInstance().controller.getTransportControls().pause();
                return;
            }
            default: {
                GameSearchActivity.handleIgnoredClick(view);
            }
        }
    }

    public ActionClickListener(int actionId) {
        this.actionId = actionId;
    }
}
