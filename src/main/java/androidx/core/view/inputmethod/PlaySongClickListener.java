/*
 * Turns a tapped song map into a one-item queue and starts it through the shared media controller.
 */
package androidx.core.view.inputmethod;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListTwoAdapter;
import com.app.music.notification.ControllerHolder;
import com.app.music.notification.PlayerHolder;
import com.app.simple.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

// App item listener (R8 lambda placed in this package): plays the song tapped in the music
// header's list.
public final class PlaySongClickListener implements BaseAdapter.OnItemClickListener {
    public final Object callback;

    public PlaySongClickListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        // The adapter's item must be a HashMap with string keys; any other type throws
        // ClassCastException here.
        HashMap<String, Object> song = (HashMap<String, Object>) item;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(song.get(MusicPlayListTwoAdapter.stringDecrypt("", 120))));
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(song.get(MusicPlayListTwoAdapter.stringDecrypt("", 120))));
        ArrayList<MediaBrowserCompat.MediaItem> queue = new ArrayList<>();
        // The item is flagged playable and carries only the media id and title set above.
        // MusicPlayer.playAt requests the play address by that id.
        queue.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        ArrayList<HashMap<String, Object>> playList = new ArrayList<>();
        playList.add(song);
        // The queue, the song list and the index must all be set before play is sent.
        // MusicPlayer.onPlay takes and clears PlayerHolder's queue, and startQueue reads
        // MusicActivity.playList at that moment. The controller used below is filled in by
        // MusicPlayer's constructor.
        PlayerHolder.getInstance().queue = queue;
        MusicActivity.playList = playList;
        PlayerHolder.getInstance().index = 0;
        ControllerHolder.getInstance().controller.getTransportControls().play();
    }
}
