/*
 * Links two list callbacks to one stored target. Load-more requests go to a list fragment. An item
 * click turns a music list into a player queue and starts playback at the clicked row. The object
 * passed to the constructor decides which callback can work, because each callback casts target to
 * a different type.
 */
package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.app.music.activity.MusicActivity;
import com.app.music.notification.ControllerHolder;
import com.app.music.notification.PlayerHolder;
import com.app.simple.base.BaseAdapter;
import com.app.simple.hide.xiangjiao.XjListFragment;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ObjectListenerWrapper implements BaseAdapter.OnItemClickListener, OnLoadMoreListener {

    /**
     * Must be an XjListFragment for onLoadMore and a MusicListFragment$1 for onClick; any other
     * type throws ClassCastException on the cast.
     */
    public final Object target;

    public ObjectListenerWrapper(Object t) {
        target = t;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        ((XjListFragment) target).loadMore(it);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        MusicListFragment$1 musicListFragment$1 = (MusicListFragment$1) target;
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        MusicListFragment fragment = musicListFragment$1.outer;
        // Adds one playable item per row in list order, so queue position i matches the clicked
        // adapter position i.
        for (HashMap<String, Object> item1 : MusicListFragment.getListmap(fragment)) {

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            // String.valueOf turns a missing key into the text "null" instead of skipping the
            // field.
            builder.putString(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            builder.putString(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            builder.putString(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            MediaMetadataCompat metadata = builder.build();
            mediaItems.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }

        // The queue, the play list and the index are all set before play(), so the player starts
        // on the new queue at the clicked row.
        PlayerHolder.getInstance().queue = mediaItems;
        MusicActivity.playList = MusicListFragment.getListmap(fragment);
        PlayerHolder.getInstance().index = i;
        ControllerHolder.getInstance().controller.getTransportControls().play();
    }
}
