package androidx.lifecycle;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// App UI task (R8 lambda group placed in this package): the wallpaper save failure toast.
public final class WallpaperFailToastRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public WallpaperFailToastRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        // kind is not read; every instance shows the same message toast with its context.
        ItemOnClick.showMessageToast(context);
    }
}
