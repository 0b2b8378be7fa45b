package app.holder;

import android.content.Context;

// Holds what MediaInit sets up for the media helpers of app/media/MediaUtils.kt.
public class MediaHolder {
    /**
     * Set to the application context by MediaInit, so the holder keeps no activity alive.
     */
    public Context context;
}
