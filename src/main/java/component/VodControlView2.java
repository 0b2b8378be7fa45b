package component;

import android.content.Context;

import androidx.annotation.NonNull;

// The on-demand control bar (play, time, seek bar, full screen) for the screens that handle no
// extra buttons.
public class VodControlView2 extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView2(@NonNull Context context) {
        // Keeps the base class's layout and behaviour unchanged.
        super(context);
    }
}
