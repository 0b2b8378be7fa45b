/*
 * Draws a thin horizontal progress bar along the player's bottom edge during a seek slide gesture,
 * fed by the gesture callbacks rather than by playback progress. The bar appears on the first
 * position change of a slide and hides when the slide stops. Brightness and volume slides, and the
 * control callbacks, leave it alone.
 */
package controlview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

// Player component: while the user slides across the video to seek, a bar along the bottom
// shows the position the slide has reached.
public class SlideControlView extends FrameLayout implements IGestureComponent {
    private final ProgressBar bar;

    public SlideControlView(@NonNull Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setVisibility(GONE);
        // Full width and 4 dp tall, pinned to the bottom.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, PlayerUtils.dp2px(context, 4), Gravity.BOTTOM));
    }

    @Override
    public void onStartSlide() {
    }

    @Override
    public void onStopSlide() {
        bar.setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        // Without a positive duration there is no range to show, so the bar is left as it is.
        if (duration <= 0) {
            return;
        }
        // The max is the duration, so progress is in the same unit: slide position 30000 with
        // duration 120000 fills a quarter of the bar.
        bar.setMax(duration);
        bar.setProgress(slidePosition);
        bar.setVisibility(VISIBLE);
    }

    @Override
    public void onBrightnessChange(int percent) {
    }

    @Override
    public void onVolumeChange(int percent) {
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
