/*
 * Toggles playback from the music sheet: it reads the current playback state from the controller
 * in ControllerHolder and sends play or pause.
 */
package listener;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.app.music.notification.ControllerHolder;

// Music player sheet: play when stopped or paused, pause when playing.
public final class SheetPlayClickListener implements View.OnClickListener {
    public final int kind;

    public SheetPlayClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MediaControllerCompat controller = ControllerHolder.getInstance().controller;
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        // A missing playback state counts as STATE_NONE, so the first tap plays.
        int state = playbackState == null ? PlaybackStateCompat.STATE_NONE : playbackState.getState();
        if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED) {
            controller.getTransportControls().play();
        } else if (state == PlaybackStateCompat.STATE_PLAYING) {
            controller.getTransportControls().pause();
        }
    }
}
