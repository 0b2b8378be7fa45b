// Stand-in for Aria (com.arialyy.aria, not served here): entry point of the download manager.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class Aria {

    private Aria() {
    }

    /** obj: the Context, Fragment or View asking; it is also what register() attaches the listener proxy to. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
