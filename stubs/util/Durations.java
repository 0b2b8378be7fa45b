// Stand-in for OkHttp's internal duration check (not public API): converts a timeout to milliseconds, checking its range.
package util;

import java.util.concurrent.TimeUnit;

public final class Durations {

    /**
     * OkHttp's messages also name the timeout.
     */
    public static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException("duration < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("duration too large");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException("duration too small");
        }
        return (int) millis;
    }
}
