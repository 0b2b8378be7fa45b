/*
 * Turns a tapped row into a playback request: the click owner's fragment list is rebuilt as
 * playable media items, which replace the shared player queue. The same fragment list is also
 * stored as the activity's play list, the tapped position becomes the current item, and play is
 * then requested through the shared media controller. All holder fields are written before play()
 * is called, so the request follows the new queue and index.
 */
package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.notification.ControllerHolder;
import com.app.music.notification.PlayerHolder;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item click handler: owner must be the list callback, or the click throws ClassCastException.
 */
public final class MusicListClickHandler implements BaseAdapter.OnItemClickListener
{

    @Override
    public final void onClick(View view, Object item, int position) 
    {
        // Casting first means a wrong owner fails before any shared state is touched.
        MusicListFragment$4 adapterCallback = (MusicListFragment$4) this.owner;
        int index = position;  // used as playback start index
        HashMap<String, Object> hashMap = (HashMap<String, Object>) item;
        
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        MusicListFragment fragment = adapterCallback.outer;

        
        // One media item is built per map, in list order, so item positions match list positions.
        for (HashMap<String, Object> instance : MusicListFragment.getListmap(fragment)) 
        {
            MediaMetadataCompat.Builder mediaBuilder = new MediaMetadataCompat.Builder();

            // Values pass through String.valueOf, so a missing entry becomes the text "null"
            // rather than a null field.
            mediaBuilder.putString(MusicListFragment$4.stringDecrypt("5d313428233833747d363f3336717d362f2b3b3b2b2b715433243d223326383523232637"), String.valueOf(instance.get(MusicListFragment$4.stringDecrypt("6f223f3737313236"))));
            mediaBuilder.putString(MusicListFragment$4.stringDecrypt("5d313428233833747d363f3336717d362f2b3b3b2b2b715433243d223326383238292823232637"), String.valueOf(instance.get(MusicListFragment$4.stringDecrypt("7d2d38232439"))));
            mediaBuilder.putString(MusicListFragment$4.stringDecrypt("5d313428233833747d363f3336717d362f2b3b3b2b2b715d363f3336202833"), Utils.JieQu(fragment.context, String.valueOf(instance.get(MusicListFragment$4.stringDecrypt("71263824342f2533"))), MusicListFragment$4.stringDecrypt("712638243422"), ""));

            MediaMetadataCompat metadataCompat = mediaBuilder.build();
            // The description comes from the built metadata, and the playable flag marks the item
            // as one that can be played.
            MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(metadataCompat.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
            mediaItems.add(mediaItem);
        }

        PlayerHolder.getInstance().mediaItems = mediaItems;

        MusicActivity.playList  = MusicListFragment.getListmap(fragment);

        PlayerHolder.getInstance().currentItemPosition = index;
        ControllerHolder.getInstance().mediaController.getTransportControls().play();
    }

    // The list callback (for clicks).
    public final Object owner;

    public MusicListClickHandler(Object object)
    {
        this.owner = object;
    }
}
