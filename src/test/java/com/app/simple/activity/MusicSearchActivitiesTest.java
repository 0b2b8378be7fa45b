/*
 * Drives the two music screens under Robolectric, from the search dialogs to a song playing in the
 * bottom bar. setUp clears the static Utils.loadDialog and registers 65000 ms of media for
 * SONG_FILE with ShadowMediaPlayer, so a player given that path prepares and reports that
 * duration. It also starts a loopback server that answers with LIST, and tearDown stops it. Each
 * test clicks through a screen and runs the main looper until the background reply has been
 * handled. It then calls the screens' response callbacks directly with hand-made replies, because
 * the detail and song requests go to an address that cannot answer.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;
import com.app.simple.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** MusicSearchActivity and MusicKgActivity (search, list, play in the bottom bar). */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivitiesTest {

    /**
     * Used only as a data source key: the shadow player answers for whatever is registered under
     * it, so the test needs no real audio.
     */
    private static final String SONG_FILE = "/sdcard/Music/song.mp3";
    // a search reply: the song list under the code's (blank) field names
    private static final String LIST = "{\"\":[{\"\":\"Song\"},{\"\":\"Song2\"}]}";
    /**
     * One server per test; JUnit runs tearDown even when a test fails, so the port is always
     * released.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // loadDialog is static and outlives each activity, so clearing it keeps an earlier test's
        // dialog from satisfying the assertNotNull checks.
        Utils.loadDialog = null;
        // MediaInfo(65000, 0) gives a 65000 ms duration and a 0 ms preparation delay; the duration
        // later becomes the progress bar maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_FILE), new ShadowMediaPlayer.MediaInfo(65000, 0));
        server = MediaTestSupport.serve(LIST);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void searchListsSongsAndAPickedSongPlaysInTheBottomBar() {
        // setup() runs the activity through create, start and resume, so the binding's views exist
        // before any click.
        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        // The search bar opens a tag dialog first; its positive button closes it and opens the
        // keyword dialog, which appears once the looper is idled.
        activity.binding.searchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog keyword = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(tags.isShowing());
        // OK with an empty keyword leaves the dialog open and puts the field into its error state.
        keyword.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextInputLayout field = keyword.findViewById(R.id.textInputLayout);
        assertTrue(field.isErrorEnabled());
        assertTrue(keyword.isShowing());

        // the keyword is appended to a hidden (blank) address: typing our loopback address reaches it
        ((TextView) keyword.findViewById(R.id.textInputEditText)).setText(MediaTestSupport.address(server));
        // A non-empty keyword closes the dialog and starts the list request.
        keyword.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(keyword.isShowing());
        // The reply arrives on another thread, so the looper is run until an adapter is set; it
        // then holds LIST's two entries.
        MediaTestSupport.idleUntil(() -> activity.binding.rv.getAdapter() != null);
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());

        // Lays out the RecyclerView so its rows exist as children; child 1 is Song2.
        MediaTestSupport.layout(activity.binding.rv);
        // Cleared so the assertNotNull below proves that the row click itself opened the wait.
        Utils.loadDialog = null;
        activity.binding.rv.getChildAt(1).performClick();
        assertNotNull(Utils.loadDialog);
        // the song's details are asked for at a blank address here: the error path closes the wait
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());

        // the replies the song's details and play address bring
        MusicSearchActivity$5 details = new MusicSearchActivity$5(activity);
        details.onResponse("{\"\":{\"\":{\"\":\"Song2\"}}}", 0);
        new MusicSearchActivity$5$4(details).onResponse(SONG_FILE, 0);
        // Runs the work the callbacks posted to the main thread, so the player and the bottom bar
        // are updated before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = MusicSearchActivity.getPlayer(activity);
        assertEquals(DataSource.toDataSource(SONG_FILE), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("Song2", activity.binding.nameOne.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.downCard.getVisibility());
        // 65000 is the duration registered in setUp, so the bar's maximum is taken from the
        // player.
        assertEquals(65000, activity.binding.progressBar.getMax());
        assertEquals(R.drawable.twotone_pause_24, shadowOf(activity.binding.play.getDrawable()).getCreatedFromResId());
        // With the song playing, the play card pauses it.
        activity.binding.playCard.performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void kugouSearchNeedsAKeywordThenPlaysAPickedSong() {
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        // The search action is the field's end icon; with nothing typed it only sets the error, so
        // loadDialog stays null from setUp.
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        assertEquals(null, Utils.loadDialog);

        // The start icon opens a three-row type chooser; picking row 2 stores 2 as the selected
        // type.
        activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, types.getListView().getCount());
        shadowOf(types.getListView()).performItemClick(2);
        assertEquals(2, MusicKgActivity.getSelectedType(activity));

        MediaTestSupport.serveUnderBlankName(activity, activity.getSystemService(InputMethodManager.class));
        // The typed loopback address is the keyword, so the search reaches the server and fills
        // the list with LIST's two rows before closing the wait.
        activity.binding.textInputEditText1.setText(MediaTestSupport.address(server));
        search.performClick();
        assertNotNull(Utils.loadDialog);
        MediaTestSupport.idleUntil(() -> activity.binding.rv.getAdapter() instanceof com.app.simple.adapter.MusicKgAdapter);
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        assertFalse(MediaTestSupport.loadingShown());

        MediaTestSupport.layout(activity.binding.rv);
        // Tapping the first row records index 0 and opens a wait for its song request, which
        // cannot be answered and closes the wait again.
        activity.binding.rv.getChildAt(0).performClick();
        assertEquals(0, MusicKgActivity.getCurrentIndex(activity));
        assertTrue(MediaTestSupport.loadingShown());
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());

        // the reply the song request brings (all its fields under the blank name)
        new MusicKgActivity$6(activity).onResponse("{\"\":\"" + SONG_FILE + "\"}", 0);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = MusicKgActivity.getMediaPlayer(activity);
        assertEquals(DataSource.toDataSource(SONG_FILE), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(SONG_FILE, activity.binding.nameOne.getText().toString());
        assertEquals(65000, activity.binding.progressBar.getMax());
    }

    @Test
    public void aSongThatCannotBeHadEndsTheWait() {
        String missing = "/sdcard/Music/missing.mp3";
        // ShadowMediaPlayer throws the registered IOException when this path is set as a data
        // source, which sends the callbacks down their failure branch.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("unreachable"));
        MusicKgActivity kugou = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        // Each case opens the wait by hand first, so the assertFalse that follows shows the
        // callback itself closed it.
        Utils.LoadingDialog(kugou);
        new MusicKgActivity$6(kugou).onResponse("{\"\":\"" + missing + "\"}", 0);
        assertFalse(MediaTestSupport.loadingShown());
        Utils.LoadingDialog(kugou);
        // An empty reply must end the wait too.
        new MusicKgActivity$6(kugou).onResponse("", 0);
        assertFalse(MediaTestSupport.loadingShown());

        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        // The play-address callback is built on a details callback, as in the first test, and is
        // reused for both cases.
        MusicSearchActivity$5$4 playAddress = new MusicSearchActivity$5$4(new MusicSearchActivity$5(activity));
        Utils.LoadingDialog(activity);
        playAddress.onResponse(missing, 0);
        assertFalse(MediaTestSupport.loadingShown());
        Utils.LoadingDialog(activity);
        // onError with a null request and an IOException is the network-failure branch; it also
        // closes the wait.
        playAddress.onError(null, new IOException("offline"), 0);
        assertFalse(MediaTestSupport.loadingShown());
    }
}
