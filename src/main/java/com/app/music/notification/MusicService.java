package com.app.music.notification;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

// The media browser service of the music player: hands out the player's session and, as its only
// children, the songs the player screen holds.
public class MusicService extends MediaBrowserServiceCompat {

    @Override
    public void onCreate() {
        super.onCreate();
        // The player singleton owns the session. Publishing its token here lets connecting
        // browsers control that same session.
        setSessionToken(MusicPlayer.getInstance(this).session.getSessionToken());
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package gets a root, whose id is the package name. Any other caller
        // gets null, which refuses its connection.
        return getPackageName().equals(clientPackageName) ? new BrowserRoot(getPackageName(), null) : null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The parent id is ignored, so every parent gets the same list of songs.
        List<MediaBrowserCompat.MediaItem> items = PlayerHolder.getInstance().mediaItemList;
        // A null list is sent as an empty one. A copy is sent so later reassignments on the holder
        // do not change a result already delivered.
        result.sendResult(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }
}
