package androidx.concurrent.futures;

import android.content.Context;
import android.content.Intent;

import com.app.simple.click.ItemOnClick;

// App outline helpers (R8 placed them in this package).
public final class StartAndAppendOutline {

    // Puts the title under the extra named by the app's encoded string, then starts the activity.
    public static void startWithTitle(String encoded, int key, Intent intent, String title, Context context) {
        // The extra must be in place before startActivity; extras added afterwards do not reach
        // the started activity.
        intent.putExtra(ItemOnClick.stringDecrypt(encoded, key), title);
        context.startActivity(intent);
    }

    /**
     * Returns the builder's whole text, including anything it held before, and leaves the appended
     * text in the builder.
     */
    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
