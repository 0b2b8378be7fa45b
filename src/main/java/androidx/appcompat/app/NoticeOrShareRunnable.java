/*
 * Runs one of two actions for the stored context, picked by the kind given at construction.
 */
package androidx.appcompat.app;

import android.content.Context;

import com.app.simple.click.ItemOnClick;
import com.app.simple.utils.Utils;

// App tasks (R8 lambda group placed in this package), chosen by kind.
public final class NoticeOrShareRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public NoticeOrShareRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 1 shows the notice toast. Every other value, including zero and negative ones,
        // falls to the default branch, which copies the APK and shares it.
        switch (kind) {
            case 1:
                ItemOnClick.showNoticeToast(context);
                return;
            default:
                Utils.copyApkAndShare(context);
        }
    }
}
