/*
 * Skips to the next song through the media controller held by the shared ControllerHolder.
 */
package listener;

import android.view.View;

import com.app.music.notification.ControllerHolder;

// Music player: next song.
public final class NextClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ControllerHolder.getInstance().mediaController.getTransportControls().skipToNext();
    }
}
