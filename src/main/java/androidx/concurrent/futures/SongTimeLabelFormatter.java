package androidx.concurrent.futures;

import com.app.simple.utils.Utils;
import com.google.android.material.slider.LabelFormatter;

// App helpers (R8 placed them in this package): the music seekbar's label and a string outline.
public final class SongTimeLabelFormatter implements LabelFormatter {

    // The seekbar value is a position in milliseconds.
    @Override
    public final String getFormattedValue(float value) {
        // The cast drops the fraction, so 1500.9 ms is formatted as 1500 ms.
        return Utils.timeParse((long) value);
    }

    /**
     * A null argument appears as "null" in the result.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
