/*
 * Handles PlayListFragment's first-page response. It ends the refresh animation, parses the JSON
 * through nested maps down to a list of track maps, stores that list on the fragment and shows it
 * in a new two-column grid. Clicking a track turns the fragment's current list into a player queue
 * and starts playback at that track. The adapter set here is the one the fragment's load-more
 * callback later notifies, so load-more expects it to exist.
 */
package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.PlayListAdapter;
import com.app.music.notification.ControllerHolder;
import com.app.music.notification.PlayerHolder;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.FragmentPlaylistBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

public final class PlayListFragment$2 extends StringCallback {

    public final PlayListFragment outer;
    public final FragmentPlaylistBinding binding;

    public PlayListFragment$2(PlayListFragment outerClass, FragmentPlaylistBinding fragmentPlaylistBinding) {
        outer = outerClass;
        binding = fragmentPlaylistBinding;
    }

    @Override
    public final void onResponse(String o, int i) {
        String s = o;
        // Called before parsing, so the refresh indicator stops even if Gson then throws on a bad
        // body.
        binding.srl.finishRefresh(true);
        HashMap<String, Object> listmap = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Each level is turned back into JSON with toJson and parsed again, so the generic Object
        // from the outer map becomes a typed HashMap or list.
        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(decodeTagKey(""))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        ArrayList<HashMap<String, Object>> listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(decodeTagKey(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Replaces the list instead of appending to it, so a refresh discards any pages loaded
        // earlier.
        PlayListFragment.setListmap(outer, listmap1);

        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(outer.context, 2);
        binding.rv.setLayoutManager(gridLayoutManager);
        // Built from the fragment's list. Load-more later appends to that list and calls
        // notifyItemRangeInserted on this adapter.
        PlayListAdapter adapter = new PlayListAdapter(PlayListFragment.getListmap(outer));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                           @Override
                                           public void onClick(View view, Object item, int position) {
                                               ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

                                               ArrayList<MediaMetadataCompat> metadataList = new ArrayList<>();
                                               // Reads the fragment's list at click time, so tracks
                                               // added by later load-more pages are included in the
                                               // queue.
                                               for (HashMap<String, Object> item1 : PlayListFragment.getListmap(outer)) {

                                                   MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                                                   builder.putString(PlayListFragment.stringDecrypt("", 76), String.valueOf(item1.get(PlayListFragment.stringDecrypt("", 76))));
                                                   builder.putString(PlayListFragment.stringDecrypt("", 76), String.valueOf(item1.get(PlayListFragment.stringDecrypt("", 76))));
                                                   builder.putString(PlayListFragment.stringDecrypt("", 76), String.valueOf(item1.get(PlayListFragment.stringDecrypt("", 76))));

                                                   metadataList.add(builder.build());
                                               }

                                               // A second pass turns each metadata object into a
                                               // playable MediaItem in the same order, so the queue
                                               // index stays equal to the grid position.
                                               for (int i = 0; i < metadataList.size(); i++) {
                                                   mediaItems.add(new MediaBrowserCompat.MediaItem(metadataList.get(i).getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                                               }

                                               // The queue, the list and the index are set before
                                               // play(), so playback starts at the tapped position
                                               // of the new queue.
                                               PlayerHolder.getInstance().queue = mediaItems;
                                               MusicActivity.playList = PlayListFragment.getListmap(outer);
                                               PlayerHolder.getInstance().index = position;
                                               ControllerHolder.getInstance().controller.getTransportControls().play();
                                           }
                                       }
        );

        binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // Passing false marks the refresh as failed. The previous list and adapter stay as they
        // were.
        binding.srl.finishRefresh(false);
    }

    /**
     * A pair-to-byte, chained-XOR decoder like the one in PlayListAllFragment. Byte 0 is XORed
     * with 0x2A, and each later byte with the previous decoded byte and 0x7A. Any failure returns
     * an empty string.
     */
    public static String decodeTagKey(String tagKey) {
        try {
            int len = tagKey.length() / 2;
            char[] chars = tagKey.toCharArray();
            String key = "";
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((key.indexOf(chars[pos]) << 4) | key.indexOf(chars[pos + 1]));
            }
            byte k = 0x7A;
            bytes[0] ^= 0x2A;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
