/*
 * Lays a black cover that absorbs clicks over the player, with a centered play button and a hidden
 * spinner, and switches between them as the play state changes. The ControlWrapper saved in attach
 * lets the play button start playback, so taps before attach do nothing. Idle and aborted starts
 * show the button, preparing shows the spinner, and every other state hides the whole cover.
 */
package controlview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.app.simple.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

// Player component: covers the player until playback begins, with a start button (idle) or a
// loading spinner (preparing).
public class CoverControlView extends FrameLayout implements IControlComponent {
    private final ImageView start;
    private final ProgressBar loading;
    private ControlWrapper controlWrapper;

    public CoverControlView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Clickable so that taps on the cover do not fall through to the views and gestures
        // beneath it.
        setClickable(true);
        int size = PlayerUtils.dp2px(context, 56);
        start = new ImageView(context);
        start.setImageResource(R.drawable.dkplayer_selector_play_button);
        start.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.start();
            }
        });
        // The button and the spinner share the center, and only one of them is shown at a time.
        addView(start, new LayoutParams(size, size, Gravity.CENTER));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                // Raised above sibling components, so the cover hides them while playback waits to
                // start.
                bringToFront();
                start.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            // The cover stays up while preparing, with the spinner replacing the button, so the
            // start button cannot be tapped again.
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                start.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            // Every other play state hides the whole cover.
            default:
                setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
