package androidx.profileinstaller;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// Runs one of two context tasks, chosen by the index given at construction.
public final class SaveWallpaperTwoRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public SaveWallpaperTwoRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Every kind falls to the default branch, so each instance saves the second wallpaper.
        switch (kind) {
            default:
                ItemOnClick.saveWallpaperTwo(context);
                return;
        }
    }
}
