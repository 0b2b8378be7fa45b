/*
 * Forwards a song row's more-button press, with its view, row map and position, to the static
 * MusicKgActivity$3.startDownload together with the stored callback.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.adapter.MusicKgAdapter;

import java.util.HashMap;

// The "more" button of a song row: downloads the song.
public final class KgSongDownloadClickListener implements MusicKgAdapter.OnMoreClickListener {
    public final int kind;
    public final MusicKgActivity$3 callback;

    public KgSongDownloadClickListener(int kind, MusicKgActivity$3 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view, HashMap<String, Object> item, int position) {
        // The callback instance is passed explicitly because startDownload is static.
        MusicKgActivity$3.startDownload(callback, view, item, position);
    }
}
