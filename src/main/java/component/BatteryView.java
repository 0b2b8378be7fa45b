/*
 * Shows a battery icon in the top-end corner of the player and keeps it in step with the system
 * battery level while the view is attached to a window. The receiver is registered in
 * onAttachedToWindow and unregistered in onDetachedFromWindow, so each attach pairs with one
 * detach. Visibility follows the controller's show and hide calls, but the icon stays hidden while
 * the screen lock is on.
 */
package component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.simple.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

// Player component: the battery level in the top corner, shown with the controls.
public class BatteryView extends FrameLayout implements IControlComponent {
    private final ImageView battery;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Converts the level to a percent: level 45 with scale 50 gives 90. A missing scale is
            // taken as 100, and a scale of 0 or less passes the raw level through.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            battery.setImageLevel(scale > 0 ? level * 100 / scale : level);
        }
    };
    private boolean locked;

    public BatteryView(@NonNull Context context) {
        super(context);
        // Hidden until the controller first shows its components.
        setVisibility(GONE);
        battery = new ImageView(context);
        battery.setImageResource(R.drawable.dkplayer_battery_level);
        int margin = PlayerUtils.dp2px(context, 16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        addView(battery, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once instead of waiting for the next change.
        getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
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
        // The locked flag set by onLockStateChanged keeps the icon hidden even when the controls
        // are shown.
        setVisibility(isVisible && !locked ? VISIBLE : GONE);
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
        locked = isLocked;
        // Unlocking does not show the icon again; it reappears at the next
        // onVisibilityChanged(true).
        if (isLocked) {
            setVisibility(GONE);
        }
    }
}
