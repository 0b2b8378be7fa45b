/*
 * Builds a plain-text device report. getDeviceAllInfo reads the Build constants and the display
 * metrics of the given context, and passes each name and value to line, which appends one
 * newline-terminated entry to the shared builder.
 */
package com.app.simple.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceInfoUtils {

    // One "NAME: value" line per device property (names as the Android API calls them), for the copy dialog.
    public static String getDeviceAllInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        StringBuilder info = new StringBuilder();
        line(info, "BRAND", Build.BRAND);
        line(info, "MANUFACTURER", Build.MANUFACTURER);
        line(info, "MODEL", Build.MODEL);
        line(info, "PRODUCT", Build.PRODUCT);
        line(info, "DEVICE", Build.DEVICE);
        line(info, "BOARD", Build.BOARD);
        line(info, "HARDWARE", Build.HARDWARE);
        // The ABI array is joined into one comma-separated value so that it fits on a single line.
        line(info, "SUPPORTED_ABIS", String.join(", ", Build.SUPPORTED_ABIS));
        line(info, "RELEASE", Build.VERSION.RELEASE);
        line(info, "SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        line(info, "DISPLAY", Build.DISPLAY);
        line(info, "FINGERPRINT", Build.FINGERPRINT);
        line(info, "widthPixels x heightPixels", metrics.widthPixels + " x " + metrics.heightPixels);
        line(info, "densityDpi", String.valueOf(metrics.densityDpi));
        // trim removes the newline left by the last entry.
        return info.toString().trim();
    }

    private static void line(StringBuilder info, String name, String value) {
        info.append(name).append(": ").append(value).append('\n');
    }
}
