package androidx.core.widget;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// App task (R8 lambda group placed in this package): saves the first wallpaper.
public final class SaveWallpaperOneRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public SaveWallpaperOneRunnable(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        // kind is not read; every instance saves the first wallpaper with its context.
        ItemOnClick.saveWallpaperOne(context);
    }
}
