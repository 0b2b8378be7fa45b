/*
 * Skips to the previous song through the media controller held by the shared ControllerHolder.
 */
package listener;

import android.view.View;

import com.app.music.notification.ControllerHolder;

// Music player: previous song.
public final class PrevClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ControllerHolder.getInstance().mediaController.getTransportControls().skipToPrevious();
    }
}
