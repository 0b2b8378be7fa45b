/*
 * When the media browser connects, copies the activity's static media item list into the shared
 * PlayerHolder singleton.
 */
package com.app.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import com.app.music.notification.PlayerHolder;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    public MusicActivity$1() {
    }

    @Override
    public final void onConnected() {
        PlayerHolder.getInstance().mediaItemList = MusicActivity.mediaItemList;
    }
}
