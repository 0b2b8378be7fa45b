package androidx.profileinstaller;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// Runs one of two context tasks, chosen by the index given at construction.
public final class u62bu64au63au647_2 implements Runnable {
    public final int فمضﺝ;
    public final Context ﻭﻍﺫﻉ;

    public u62bu64au63au647_2(Context context, int i) {
        this.فمضﺝ = i;
        this.ﻭﻍﺫﻉ = context;
    }

    @Override
    public final void run() {
        int i = this.فمضﺝ;
        Context context = this.ﻭﻍﺫﻉ;
        switch (i) {
            default:
                ItemOnClick.saveWallpaperTwo(context);
                return;
        }
    }
}
