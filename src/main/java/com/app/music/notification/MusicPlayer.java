/*
 * Runs one MediaPlayer behind one MediaSessionCompat, created once by getInstance, which also
 * stores a controller for the session in ControllerHolder. onPlay hands a queue from PlayerHolder
 * to startQueue, which copies it, publishes it and calls playAt. playAt resets the player and
 * starts three async loads: play address, lyrics and cover. Each callback checks that its index is
 * still current.
 */
package com.app.music.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.music.activity.MusicActivity;
import com.app.music.activity.MusicActivity$2;
import com.app.simple.utils.Shixin;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// The music player behind the media session: plays the queue a list screen hands over through
// PlayerHolder (then sends play) with a MediaPlayer, and publishes state, metadata and queue.
public class MusicPlayer extends MediaSessionCompat.Callback {
    // Metadata keys as the player screen reads them (MusicActivity$2).
    private static final String KEY_TITLE = MusicActivity$2.decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565b4d4d4859");
    private static final String KEY_ARTIST = MusicActivity$2.decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565c5647464d4d4859");
    private static final String KEY_ART = MusicActivity$2.decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d4856465a5c51");
    private static final String KEY_LYRIC = MusicActivity$2.decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48564b514640414b49544d5651");
    private static final String KEY_DURATION = MusicActivity$2.decode("435f5a464d565d1a1358515d581f13584145555545451f3a415743454d5651");
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
            | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SET_REPEAT_MODE;

    private static MusicPlayer instance;

    public final MediaSessionCompat session;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Context context;
    /**
     * items is the current queue, and songs holds the song maps at the same indexes. songs may be
     * shorter; playAt then falls back to the item's description.
     */
    private List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> songs = new ArrayList<>();
    /**
     * Index of the current song in items, -1 until the first playAt. It is also published as the
     * active queue item id.
     */
    private int position = -1;
    private int repeatMode = PlaybackStateCompat.REPEAT_MODE_ALL;
    /**
     * True only from onPrepared until the next reset or error. It guards MediaPlayer calls that
     * are invalid before preparation.
     */
    private boolean prepared;
    private String title;
    private String artist;
    private String lyric;
    private Bitmap art;

    private MusicPlayer(Context context) {
        // The singleton outlives every screen, so it keeps the application context rather than the
        // caller's.
        this.context = context.getApplicationContext();
        session = new MediaSessionCompat(this.context, this.context.getPackageName());
        session.setCallback(this);
        session.setRepeatMode(repeatMode);
        publishState(PlaybackStateCompat.STATE_NONE);
        session.setActive(true);
        // prepared must be set before publishMetadata, which otherwise returns early. Lyrics or a
        // cover that arrived during preparation are published here, together with the duration.
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            player.start();
            publishMetadata();
            publishState(PlaybackStateCompat.STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(player -> onTrackEnd());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            prepared = false;
            publishState(PlaybackStateCompat.STATE_ERROR);
            return true;
        });
        // Both holder fields get the same controller, so the list screens and the player screen
        // drive one session.
        MediaControllerCompat controller = new MediaControllerCompat(this.context, session);
        ControllerHolder.getInstance().controller = controller;
        ControllerHolder.getInstance().mediaController = controller;
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }

    // A queue set in PlayerHolder starts at its index; otherwise play resumes the current song.
    @Override
    public void onPlay() {
        // Each PlayerHolder field is cleared before startQueue, so a later plain play resumes
        // rather than restarts. If both fields are set, queue wins and mediaItems waits for the
        // next play.
        PlayerHolder holder = PlayerHolder.getInstance();
        if (holder.queue != null) {
            List<MediaBrowserCompat.MediaItem> queue = holder.queue;
            holder.queue = null;
            startQueue(queue, holder.index);
        } else if (holder.mediaItems != null) {
            List<MediaBrowserCompat.MediaItem> queue = holder.mediaItems;
            holder.mediaItems = null;
            startQueue(queue, holder.currentItemPosition);
        } else if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            publishState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    public void onPause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            publishState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void onSkipToNext() {
        int next = position + 1;
        // With 5 items at position 4, next is 5. Any mode but NONE, ONE included, wraps it to 0,
        // while under NONE playAt ignores 5.
        if (next >= items.size() && repeatMode != PlaybackStateCompat.REPEAT_MODE_NONE) {
            next = 0;
        }
        playAt(next);
    }

    @Override
    public void onSkipToPrevious() {
        int previous = position - 1;
        if (previous < 0 && repeatMode != PlaybackStateCompat.REPEAT_MODE_NONE) {
            previous = items.size() - 1;
        }
        playAt(previous);
    }

    @Override
    public void onSkipToQueueItem(long id) {
        // Queue ids are the list indexes assigned in startQueue, so the id is used directly as an
        // index.
        playAt((int) id);
    }

    @Override
    public void onSeekTo(long pos) {
        // Ignored before preparation. The republished state carries the new position and a fresh
        // update time, so MusicActivity.updateProgress extrapolates from the seek point.
        if (prepared) {
            mediaPlayer.seekTo((int) pos);
            publishState(mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void onSetRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        session.setRepeatMode(repeatMode);
    }

    private void onTrackEnd() {
        // Repeat one restarts the same song. Otherwise, with 3 items at position 2, NONE stops in
        // the paused state, while ALL moves to item 0 through onSkipToNext.
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            publishState(PlaybackStateCompat.STATE_PLAYING);
        } else if (position + 1 < items.size() || repeatMode != PlaybackStateCompat.REPEAT_MODE_NONE) {
            onSkipToNext();
        } else {
            publishState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    // The songs' maps (MusicActivity.playList) are taken along with the queue, in the same order.
    private void startQueue(List<MediaBrowserCompat.MediaItem> queue, int index) {
        // items is a fresh copy of the queue, but songs is MusicActivity.playList itself, and
        // mediaItemList becomes the same object as items.
        items = new ArrayList<>(queue);
        songs = MusicActivity.playList == null ? new ArrayList<>() : MusicActivity.playList;
        MusicActivity.mediaItemList = items;
        // Each queue item's id is its index, which matches onSkipToQueueItem and the active queue
        // item id in publishState.
        List<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            queueItems.add(new MediaSessionCompat.QueueItem(items.get(i).getDescription(), i));
        }
        session.setQueue(queueItems);
        playAt(index);
    }

    // Asks for the song's play address by its media id, then prepares it; lyrics and cover follow.
    private void playAt(int index) {
        // An out-of-range index returns before anything changes, so the current song keeps
        // playing.
        if (index < 0 || index >= items.size()) {
            return;
        }
        // position is set before any request starts. Each callback below compares its captured
        // index with it and drops stale results, such as song 2's address arriving after a skip to
        // 3.
        position = index;
        prepared = false;
        // reset returns the player to idle so a new data source can be set. prepared is cleared
        // first, so publishState stops reading the player.
        mediaPlayer.reset();
        MediaDescriptionCompat description = items.get(index).getDescription();
        HashMap<String, Object> song = index < songs.size() ? songs.get(index) : null;
        title = String.valueOf(description.getTitle());
        artist = song == null ? String.valueOf(description.getSubtitle()) : String.valueOf(song.get(stringDecrypt("", 42)));
        lyric = "";
        art = null;
        publishState(PlaybackStateCompat.STATE_CONNECTING);
        String mediaId = description.getMediaId();
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 42) + new Shixin().shixin(stringDecrypt("", 42) + mediaId);
        request.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (index != position) {
                    return;
                }
                try {
                    // The data source is what Utils.JieQu returns for the response and two
                    // stringDecrypt values. Failing to set or prepare it publishes an error.
                    mediaPlayer.setDataSource(Utils.JieQu(context, response, stringDecrypt("", 42), stringDecrypt("", 42)));
                    mediaPlayer.prepareAsync();
                } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                    publishState(PlaybackStateCompat.STATE_ERROR);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (index == position) {
                    publishState(PlaybackStateCompat.STATE_ERROR);
                }
            }
        });
        // The lyrics load runs on its own; a failed load is ignored, and the song plays without
        // lyrics.
        HttpRequest lrcRequest = new HttpRequest();
        lrcRequest.url = stringDecrypt("", 42) + mediaId;
        lrcRequest.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (index == position) {
                    lyric = response;
                    publishMetadata();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        // The cover comes from the song map, or from the item's icon URI when there is no map. A
        // null cover skips the load, and art stays null.
        Object cover = song == null ? description.getIconUri() : song.get(stringDecrypt("", 42));
        if (cover != null) {
            Glide.with(context).asBitmap().load(String.valueOf(cover)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (index == position) {
                        art = resource;
                        publishMetadata();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    // Published once the song is prepared (the screen's seekbar needs the duration) and again
    // when the lyrics or the cover arrive.
    private void publishMetadata() {
        // Before preparation nothing is published; lyrics and cover wait in their fields.
        if (!prepared) {
            return;
        }
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, items.get(position).getDescription().getMediaId())
                .putString(KEY_TITLE, title)
                .putString(KEY_ARTIST, artist)
                .putString(KEY_LYRIC, lyric)
                .putBitmap(KEY_ART, art)
                .putLong(KEY_DURATION, Math.max(mediaPlayer.getDuration(), 1))
                .build());
    }

    private void publishState(int state) {
        // Position is read from the player only when prepared, else 0. Speed is 1 only while
        // playing, and the builder stamps the current elapsed realtime, which updateProgress
        // extrapolates from.
        long current = prepared ? mediaPlayer.getCurrentPosition() : 0;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setActiveQueueItemId(position)
                .setState(state, current, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .build());
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            // The seed gives the key: seed 42 (0x2a) makes 0x2a ^ 0x5c = 0x76. The first byte is
            // XORed with 0x29, and each later byte with the previous result and the key.
            byte key = (byte) (seed ^ 0x5c);
            byte prev = (byte) (bytes[0] ^ 0x29);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ key ^ bytes[index]);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, including empty input where bytes[0] does not exist, is printed, and
            // the method returns an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
