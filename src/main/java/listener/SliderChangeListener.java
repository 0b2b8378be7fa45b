package listener;

import com.app.music.activity.MusicActivity;
import com.app.music.activity.MusicActivity$2;
import com.google.android.material.slider.Slider;

// Music player seekbar: marks a drag by the user, so the touch listener seeks when it ends.
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final MusicActivity$2 callback;

    public SliderChangeListener(MusicActivity$2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Updates set from code pass fromUser false, so only a real drag sets the flag. The flag
        // is never cleared here.
        if (fromUser) {
            MusicActivity.setUserSeeking(callback.musicActivity, true);
        }
    }
}
