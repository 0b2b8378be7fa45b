/*
 * Follows the movie flow from the intent extras of the detail screen to the episode list, the
 * dialog shown for a chosen episode, and the player screens. Extras go in under blank keys. With
 * the extra "ab", the screen shows "ab" as its name and lists two rows, and the second row's
 * dialog shows "b". The player and live player are built straight from intents, and the checks
 * read the private URL and title fields of the video library's views through ReflectionHelpers.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videocontroller.component.TitleView;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsPlayerTest {

    @Test
    public void pickingAnEpisodeStartsThePlayerOnIt() {
        // MovieSearchResultListener hands the row's fields over under the code's (blank) extra names
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("", "ab");
        // setup() runs the activity through create, start and resume, so the binding is filled
        // before the checks.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        assertEquals("ab", details.binding.name.getText().toString());
        // The list only has child rows after a layout pass, and getChildAt needs them.
        MediaTestSupport.layout(details.binding.rv);
        assertEquals(2, details.binding.rv.getAdapter().getItemCount());

        details.binding.rv.getChildAt(1).performClick();
        // Idling lets the click's dialog be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // the other button hands the episode to an outside player, once
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("b", shadowOf(details).getNextStartedActivity().getDataString());
        // getNextStartedActivity consumes each launch it returns, so this null shows that the
        // outside player was started only once.
        assertNull(shadowOf(details).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        // The positive button launches PlayerActivity by its class name.
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(details, PlayerActivity.class).putExtra("", "ep")).setup().get();
        // The player passes its extra to the video view as the URL and opens in full screen.
        assertEquals("ep", ReflectionHelpers.getField(player.binding.videoView, "mUrl"));
        assertTrue(player.binding.videoView.isFullScreen());
        // find searches the decor view depth first and returns the first TitleView, which holds
        // the back button.
        TitleView title = MediaTestSupport.find(player.getWindow().getDecorView(), TitleView.class);
        title.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void livePlayerPlaysTheChannelItIsGiven() {
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class,
                new Intent().putExtra("", "channel")).setup().get();
        assertEquals("channel", ReflectionHelpers.getField(live.binding.videoView, "mUrl"));
        TitleView title = MediaTestSupport.find(live.getWindow().getDecorView(), TitleView.class);
        // The live player shows the channel extra both as the URL and as the title text.
        assertEquals("channel", ((TextView) ReflectionHelpers.getField(title, "mTitle")).getText().toString());
        title.findViewById(R.id.back).performClick();
        assertTrue(live.isFinishing());
    }
}
