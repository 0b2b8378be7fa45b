// Stand-in for Aria's CommonUtil (com.arialyy.aria, not served here): file size formatting.
package com.arialyy.aria.util;

import android.content.Context;
import android.text.format.Formatter;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class CommonUtil {

    private CommonUtil() {
    }

    /** A byte count in the system's units (kB, MB, ...). */
    public static String formatFileSize(long size) {
        Context context = DownloadReceiver.appContext();
        // Bare digits here before any Aria.download call; Aria always formats.
        return context == null ? String.valueOf(size) : Formatter.formatFileSize(context, size);
    }
}
