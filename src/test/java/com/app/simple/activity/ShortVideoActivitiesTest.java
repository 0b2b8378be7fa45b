/*
 * Exercises the screens that send a typed video link to an API from FirstActivity.shortvideo_api,
 * then play, copy or download the result. setUp clears Utils.loadDialog, calls seedFavourites and
 * adds two blank entries to that static list. tearDown empties the list, because it outlives every
 * activity. The API addresses cannot answer, so each test checks that the wait closes. Where a
 * result is needed, a test calls the screen's callback types directly to reach the player and its
 * buttons.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** ShortVideoActivity, ShortVideoTestActivity, ExpressActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivitiesTest {

    @Before
    public void setUp() {
        Utils.loadDialog = null;
        MediaTestSupport.seedFavourites();
        // one parse API of the config, every field under the code's (blank) names
        FirstActivity.shortvideo_api.add(new HashMap<>(java.util.Collections.singletonMap("", "")));
        // Two entries, so the choosers built from the list show the 2 rows the parse-test and
        // express tests expect.
        FirstActivity.shortvideo_api.add(new HashMap<>(java.util.Collections.singletonMap("", "")));
    }

    @After
    public void tearDown() {
        // setUp appends to this static list, so it must be emptied after each test or the rows
        // would pile up.
        FirstActivity.shortvideo_api.clear();
    }

    @Test
    public void shortVideoLinkIsRequestedAndItsButtonsCopyAndDownload() {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.fab.performClick();
        // An empty field sets the error; typing a link clears it again without a click.
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        assertFalse(MediaTestSupport.loadingShown());

        activity.binding.textInputEditText.setText("link");
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.fab.performClick();
        assertTrue(MediaTestSupport.loadingShown());
        // the API address is blank here: both requests end in their error path, which closes the wait
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());

        // the video page's answer (second request) shows the player and wires the two buttons
        new ShortVideoActivity$4$1(new ShortVideoActivity$4(activity), "link").PlayVideo(new String[]{"video", "1"}, "link");
        assertEquals(View.VISIBLE, activity.binding.linear.getVisibility());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        MediaTestSupport.serveUnderBlankName(activity, clipboard);
        // button1 copies to the clipboard, and button2 queues a download, then posts a snackbar to
        // the main looper.
        activity.binding.button1.performClick();
        assertTrue(clipboard.hasPrimaryClip());
        activity.binding.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the video is queued with the download manager under a file named after the app, and a
        // snackbar says so (its action to the downloads screen has a hidden, blank label: not shown)
        boolean queued = false;
        // Looks through Aria's tasks for a download whose file path contains the app name.
        for (AbsEntity task : Aria.download(activity).getTotalTaskList()) {
            queued |= task instanceof DownloadEntity && ((DownloadEntity) task).filePath.contains(activity.getString(R.string.app_name));
        }
        assertTrue(queued);
        assertNotNull(activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_text));
        MediaTestSupport.backLeavesFullScreenFirst(activity, activity.binding.videoview);
    }

    @Test
    public void parseTestAsksWhichParseThenRequestsTheLink() {
        ShortVideoTestActivity activity = Robolectric.buildActivity(ShortVideoTestActivity.class).setup().get();
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // No link typed: the chooser never opens.
        assertEquals(null, ShadowDialog.getLatestDialog());

        activity.binding.textInputEditText.setText("link");
        activity.binding.fab.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        // Confirms the chooser's default row; the request cannot be answered, and the list ends up
        // with an adapter that has no items.
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Utils.loadDialog);
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void expressPicksAnApiFromItsListThenRequestsTheLink() {
        ExpressActivity activity = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        // The second field's dropdown holds nine entries from the start.
        assertEquals(9, activity.binding.textInputEditText2.getAdapter().getCount());
        shadowOf(activity).clickMenuItem(0);
        AlertDialog apis = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, apis.getListView().getCount());
        // Row 1 is checked before confirming, and the confirmation shows the single toast counted.
        apis.getListView().setItemChecked(1, true);
        apis.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("link");
        activity.binding.fab.performClick();
        assertTrue(MediaTestSupport.loadingShown());
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());
        MediaTestSupport.backLeavesFullScreenFirst(activity, activity.binding.videoview);
    }

    @Test
    public void withNoParseApiATypedLinkIsNotRequested() {
        // Emptied before either screen starts, so neither has an API to send the link to, and
        // neither opens a wait.
        FirstActivity.shortvideo_api.clear();
        ShortVideoActivity shortVideo = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        shortVideo.binding.textInputEditText.setText("link");
        shortVideo.binding.fab.performClick();
        assertFalse(MediaTestSupport.loadingShown());

        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        express.binding.textInputEditText.setText("link");
        express.binding.fab.performClick();
        assertFalse(MediaTestSupport.loadingShown());
    }
}
