/*
 * Asks the hosting activity for portrait orientation when the player enters full screen with a
 * video taller than it is wide. The view shows nothing itself and stays GONE. The ControlWrapper
 * saved in attach supplies the video size, so state changes before attach return early. It only
 * ever requests portrait and does nothing when the player leaves full screen.
 */
package controlview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

// Player component without a view of its own: full screen follows the video's shape, so a
// portrait video stays in portrait instead of being turned to landscape.
public class AdaptiveControlView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;

    public AdaptiveControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only the full-screen state matters; every other player state is ignored.
        if (playerState != VideoView.PLAYER_FULL_SCREEN || controlWrapper == null) {
            return;
        }
        int[] size = controlWrapper.getVideoSize();
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // size[1] > size[0] means taller than wide, as with a 1080 by 1920 video. A square or
        // landscape video, a null size, or a context with no activity leaves the orientation as it
        // is.
        if (activity != null && size != null && size[1] > size[0]) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
