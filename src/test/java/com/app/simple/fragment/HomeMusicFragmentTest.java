/*
 * Follows the music home page from a search, through a song tap, to playback in the bottom bar. A
 * loopback server from MediaTestSupport returns a three-song JSON list. The song tap's follow-up
 * request fails, so play is then called directly with the values that reply would pass on.
 * ShadowMediaPlayer is told the local file's duration beforehand, and the progress bar's maximum
 * is checked against it.
 */
package com.app.simple.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.app.simple.R;
import com.app.simple.activity.MediaTestSupport;
import com.app.simple.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The music home page (search, list, play in the bottom bar, download). */
@RunWith(RobolectricTestRunner.class)
public class HomeMusicFragmentTest {

    @Test
    public void searchListsSongsAndASongPlaysInTheBottomBar() throws Exception {
        String file = "/sdcard/Music/home.mp3";
        // Robolectric's MediaPlayer only plays registered data sources: a duration of 42000 ms and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(42000, 0));
        // Three entries in the reply, so the list should show three rows.
        HttpServer server = MediaTestSupport.serve("{\"\":[{\"\":\"Song\"},{\"\":\"Song2\"},{\"\":\"Song3\"}]}");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            HomeMusicFragment fragment = new HomeMusicFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            // the keyword is appended to a hidden (blank) address: typing our loopback address reaches it
            fragment.binding.searchView.getEditText().setText(MediaTestSupport.address(server));
            fragment.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The search bar takes the submitted text.
            assertEquals(MediaTestSupport.address(server), fragment.binding.searchBar.getText().toString());
            MediaTestSupport.idleUntil(() -> fragment.binding.rv.getAdapter() != null);
            assertEquals(3, fragment.binding.rv.getAdapter().getItemCount());

            // Lays the list out so that child views exist; getChildAt(2) needs the third row.
            MediaTestSupport.layout(fragment.binding.rv);
            // Clearing the field proves that the tap itself creates the loading dialog.
            Utils.loadDialog = null;
            fragment.binding.rv.getChildAt(2).performClick();
            assertNotNull(Utils.loadDialog);
            // the play address is asked for at a blank address here: the error path closes the wait
            MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
            assertFalse(MediaTestSupport.loadingShown());

            // what that reply hands on: the song, its address and cover
            Utils.LoadingDialog(host);
            fragment.play("Song3", "Singer", file, null);
            shadowOf(Looper.getMainLooper()).idle();
            // mediaPlayer is private and read by name; renaming the field breaks this line.
            MediaPlayer player = ReflectionHelpers.getField(fragment, "mediaPlayer");
            assertEquals(DataSource.toDataSource(file), shadowOf(player).getDataSource());
            assertTrue(player.isPlaying());
            assertFalse(MediaTestSupport.loadingShown());
            assertEquals("Song3", fragment.binding.nameOne.getText().toString());
            assertEquals("Singer", fragment.binding.nameTwo.getText().toString());
            // The maximum is the 42000 ms registered above.
            assertEquals(42000, fragment.binding.progressBar.getMax());
            assertEquals(View.VISIBLE, fragment.binding.progressBar.getVisibility());
            // The pause icon marks the playing state.
            assertEquals(R.drawable.twotone_pause_24, shadowOf(fragment.binding.play.getDrawable()).getCreatedFromResId());
            fragment.binding.playCard.performClick();
            // Tapping the play card while playing pauses the player.
            assertFalse(player.isPlaying());
        } finally {
            server.stop(0);
        }
    }
}
