/*
 * Robolectric test of the music screen. A queue handed over through PlayerHolder is played, and
 * the screen reacts to metadata and playback-state changes. setUp and tearDown reset the static
 * MusicPlayer instance and the shared queue, so each test builds its player against its own
 * activity. MusicService is declared unbindable, so the activity cannot bind to a real service
 * during the test.
 */
package com.app.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.app.music.notification.ControllerHolder;
import com.app.music.notification.MusicPlayer;
import com.app.music.notification.MusicService;
import com.app.music.notification.PlayerHolder;
import com.app.simple.R;
import com.app.simple.activity.MediaTestSupport;
import com.app.simple.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(MusicPlayer.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric then refuses bindService for this component.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class));
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(MusicPlayer.class, "instance", null);
        PlayerHolder.getInstance().queue = null;
    }

    private static String key(String name) {
        // Reads the metadata key constants from MusicPlayer by reflection, so the test builds
        // metadata with the same keys the screen reads.
        return ReflectionHelpers.getStaticField(MusicPlayer.class, name);
    }

    @Test
    public void playsTheQueueItIsHandedAndShowsTheSong() {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Five pages; the screen opens on page 1.
        assertEquals(5, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(1, activity.binding.viewPager.getCurrentItem());

        // a list screen hands its songs over and sends play
        MediaBrowserCompat.MediaItem song = new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder()
                .setMediaId("42").setTitle("Song").setSubtitle("Singer").build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        PlayerHolder.getInstance().queue = Collections.singletonList(song);
        PlayerHolder.getInstance().index = 0;
        // One entry, matching the single queued song.
        MusicActivity.playList = new ArrayList<>(Collections.singletonList(new HashMap<>()));
        MusicPlayer.getInstance(activity).onPlay();
        MediaControllerCompat controller = ControllerHolder.getInstance().mediaController;
        assertEquals(1, MusicActivity.mediaItemList.size());
        // The activity's list holds the very instance that was queued, not a copy.
        assertSame(song, MusicActivity.mediaItemList.get(0));
        // its play address is asked for at a blank address here: the player ends in its error state
        MediaTestSupport.idleUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR);
        assertEquals(PlaybackStateCompat.STATE_ERROR, controller.getPlaybackState().getState());

        // what the screen shows once the song plays
        MusicActivity$2 screen = new MusicActivity$2(activity);
        screen.onMetadataChanged(new MediaMetadataCompat.Builder().putString(key("KEY_TITLE"), "Song")
                .putString(key("KEY_ARTIST"), "Singer").putLong(key("KEY_DURATION"), 65000).build());
        assertEquals("Song", activity.binding.songName.getText().toString());
        assertEquals("Singer", activity.binding.singerName.getText().toString());
        // The 65000 ms duration is shown through Utils.timeParse and becomes the seek bar's upper
        // bound.
        assertEquals(Utils.timeParse(65000), activity.binding.max.getText().toString());
        assertEquals(65000f, activity.binding.seekbar.getValueTo(), 0f);
        screen.onPlaybackStateChanged(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());
        // Playing shows the pause icon and paused shows the play icon. Stopped after playing also
        // falls back to the play icon.
        assertEquals(R.drawable.twotone_pause_24, shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());
        screen.onPlaybackStateChanged(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0f).build());
        assertEquals(R.drawable.twotone_play_arrow_24, shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());
        screen.onPlaybackStateChanged(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f).build());
        screen.onPlaybackStateChanged(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_STOPPED, 0, 0f).build());
        assertEquals(R.drawable.twotone_play_arrow_24, shadowOf(activity.binding.playFab.getDrawable()).getCreatedFromResId());
    }
}
