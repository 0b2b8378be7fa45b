/*
 * Runnable that, when run, passes its stored context and path to ItemOnClick.showExtractToastCopy.
 */
package uitask;

import android.content.Context;

import com.app.simple.click.ItemOnClick;

// UI task: tells where the file was saved.
public final class PathToastTask implements Runnable {
    public final Context context;
    public final String path;

    public PathToastTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void run() {
        ItemOnClick.showExtractToastCopy(context, path);
    }
}
