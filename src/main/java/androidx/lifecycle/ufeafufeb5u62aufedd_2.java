package androidx.lifecycle;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// App UI task (R8 lambda group placed in this package): the wallpaper save failure toast.
public final class ufeafufeb5u62aufedd_2 implements Runnable {
    public final int kind;
    public final Context context;

    public ufeafufeb5u62aufedd_2(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        ItemOnClick.showMessageToast(context);
    }
}
