package app.media;

import android.content.Context;

import app.holder.MediaHolder;

// Sets up a new MediaHolder (see getInstance in MediaUtils.kt).
public final class MediaInit {

    public static void init(Context context, MediaHolder holder) {
        // Stores the application context, not the caller's, so an activity passed in is not
        // retained.
        holder.context = context.getApplicationContext();
    }
}
