package androidx.appcompat.graphics.drawable;

import android.content.SharedPreferences;

import com.hjq.gson.factory.GsonFactory;

import java.util.List;

// App outline helpers (R8 placed them in this package).
public final class ListPrefsOutline {

    // Stores the list as JSON under the key.
    public static void saveJsonList(List<?> list, SharedPreferences.Editor editor, String key) {
        // apply() commits to memory at once and writes the file in the background, so a read right
        // after already sees the new JSON.
        editor.putString(key, GsonFactory.getSingletonGson().toJson(list)).apply();
    }

    /**
     * A linear remap, e.g. (5 - 1) * 2 + 3 = 11; the order of operations is fixed by the
     * parentheses.
     */
    public static float subtractMultiplyAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
