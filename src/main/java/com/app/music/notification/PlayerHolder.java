package com.app.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

// What the music player is to play, shared between the screens and the player.
public class PlayerHolder {
    /**
     * There is one instance, created when the class loads. The public fields below have no locking
     * and may be null until a screen assigns them.
     */
    private static final PlayerHolder INSTANCE = new PlayerHolder();

    // Play queue and start index set by a playlist screen before it sends play.
    public List<MediaBrowserCompat.MediaItem> queue;
    public int index;
    // Songs of the music list and the one picked there.
    public List<MediaBrowserCompat.MediaItem> mediaItems;
    /**
     * This is a position into mediaItems. Nothing here checks it against the list's size.
     */
    public int currentItemPosition;
    // The items the player screen holds once its media browser connects.
    public List<MediaBrowserCompat.MediaItem> mediaItemList;

    /**
     * The private constructor keeps INSTANCE the only holder.
     */
    private PlayerHolder() {
    }

    public static PlayerHolder getInstance() {
        return INSTANCE;
    }
}
