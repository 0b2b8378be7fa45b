/*
 * Wraps a MediaScannerConnection that starts connecting on construction. If scanFile is called
 * before the connection is up, it holds one path and MIME type until onMediaScannerConnected scans
 * them.
 */
package com.app.simple.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection conn;

    private String filePath;
    private String mimeType;
    public MediaScanner(Context context) {
        conn = new MediaScannerConnection(context,this);
        // The connection is asynchronous, so isConnected may still be false right after this.
        conn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (filePath != null) {
            conn.scanFile(filePath,mimeType);
        }

        // The pending values are cleared so that a reconnect does not scan the same file again.
        filePath = null;
        mimeType = null;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }

    public void scanFile(String filePath, String mimeType) {

        if (conn.isConnected()) {
            conn.scanFile(filePath,mimeType);
        } else {
            this.filePath = filePath;
            // Only one pending request is kept; a second call before connecting replaces the
            // first.
            this.mimeType = mimeType;
        }

    }
}
