/*
 * Reads the session's current repeat mode and sets the next one in the cycle through the transport
 * controls, one step per click.
 */
package listener;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.app.music.activity.MusicActivity$2;
import com.app.music.notification.ControllerHolder;

// Music player: switches the play mode (list repeat -> one repeat -> no repeat -> list repeat).
public final class SwitchClickListener implements View.OnClickListener {
    public final MusicActivity$2 callback;
    public final MediaMetadataCompat metadata;

    public SwitchClickListener(MusicActivity$2 callback, MediaMetadataCompat metadata) {
        this.callback = callback;
        this.metadata = metadata;
    }

    @Override
    public final void onClick(View view) {
        MediaControllerCompat controller = ControllerHolder.getInstance().mediaController;
        int next;
        switch (controller.getRepeatMode()) {
            case PlaybackStateCompat.REPEAT_MODE_ALL:
            // Group repeat is treated like list repeat and moves on to repeat one.
            case PlaybackStateCompat.REPEAT_MODE_GROUP:
                next = PlaybackStateCompat.REPEAT_MODE_ONE;
                break;
            case PlaybackStateCompat.REPEAT_MODE_ONE:
                next = PlaybackStateCompat.REPEAT_MODE_NONE;
                break;
            // No repeat, and any value outside the listed modes such as REPEAT_MODE_INVALID, go
            // back to list repeat.
            default:
                next = PlaybackStateCompat.REPEAT_MODE_ALL;
        }
        controller.getTransportControls().setRepeatMode(next);
    }
}
