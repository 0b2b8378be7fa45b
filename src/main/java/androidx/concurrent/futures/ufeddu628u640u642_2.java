package androidx.concurrent.futures;

import android.content.Context;
import android.content.Intent;

import com.app.simple.click.ItemOnClick;

// App outline helpers (R8 placed them in this package).
public final class ufeddu628u640u642_2 {

    // Puts the title under the extra named by the app's encoded string, then starts the activity.
    public static void ﺵﺱﻭع(String encoded, int key, Intent intent, String title, Context context) {
        intent.putExtra(ItemOnClick.stringDecrypt(encoded, key), title);
        context.startActivity(intent);
    }

    public static String بﺙذن(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
