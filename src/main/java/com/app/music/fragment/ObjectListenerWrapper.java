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

import listener.LoadMoreListener;
import player.PlayerConstants;
import player.PlayerState;
import player.ThreeItemClickListener;
import refresh.RefreshLayout;

import util.Consumer;

public final class ObjectListenerWrapper implements BaseAdapter.OnItemClickListener, LoadMoreListener, Consumer.ConsumerCallback, AccessibilityManagerCompat.TouchExplorationStateChangeListener {

    public final Object target;

    public ObjectListenerWrapper(Object t) {
        target = t;
    }

    @Override

    public final void onTouchExplorationStateChanged(boolean z) {
        SearchBar.ﻝبـق((SearchBar) target, z);
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        XjListFragment.loadMore((XjListFragment) target, it);
    }

    @Override
    public final void invoke(Object t) {
        PlayerState playerState = (PlayerState) target;
        ThreeItemClickListener.Listener listener = (ThreeItemClickListener.Listener) t;
        int i = PlayerConstants.DEFAULT_INDEX;
        listener.onTracksChanged(playerState.data.tracks);
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        MusicListFragment$1 musicListFragment$1 = (MusicListFragment$1) target;
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        MusicListFragment fragment = musicListFragment$1.outer;
        for (HashMap<String, Object> item1 : (ArrayList<HashMap<String, Object>>) MusicListFragment.getListmap(fragment)) {

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.ﺯﺵتﻝ(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            builder.ﺯﺵتﻝ(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            builder.ﺯﺵتﻝ(MusicListFragment$1.stringDecrypt(""), String.valueOf(item1.get(MusicListFragment$1.stringDecrypt(""))));
            MediaMetadataCompat metadata = new MediaMetadataCompat(builder.mBundle);
            mediaItems.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }

        PlayerHolder.getInstance().queue = mediaItems;
        MusicActivity.playList = MusicListFragment.getListmap(fragment);
        PlayerHolder.getInstance().index = i;
        ControllerHolder.getInstance().controller.getTransportControls().play();
    }
}
