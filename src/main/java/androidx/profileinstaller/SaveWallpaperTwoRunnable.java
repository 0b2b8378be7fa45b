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
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            default:
                ItemOnClick.saveWallpaperTwo(context);
                return;
        }
    }
}
