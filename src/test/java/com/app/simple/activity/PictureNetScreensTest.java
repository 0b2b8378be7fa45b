/*
 * Covers the picture screens that use the network. Each test checks that every request, whether it
 * succeeds or fails, leaves no loading dialog open, and that saving without an image only shows a
 * message. Where a screen accepts a typed link, serve starts a local HttpServer that answers by
 * path, and a finally block stops it so a failed assertion does not leave the port in use. Shared
 * static state is set before a screen starts: FirstActivity.atlas_api is filled for
 * AtlasParseActivity and reset afterwards. loading, shown, pick and waitUntil come from
 * PictureTestSupport, as in the effect tests.
 */
package com.app.simple.activity;

import static com.app.simple.activity.PictureTestSupport.address;
import static com.app.simple.activity.PictureTestSupport.loading;
import static com.app.simple.activity.PictureTestSupport.pick;
import static com.app.simple.activity.PictureTestSupport.png;
import static com.app.simple.activity.PictureTestSupport.pngBytes;
import static com.app.simple.activity.PictureTestSupport.redBlue;
import static com.app.simple.activity.PictureTestSupport.serve;
import static com.app.simple.activity.PictureTestSupport.shown;
import static com.app.simple.activity.PictureTestSupport.start;
import static com.app.simple.activity.PictureTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Picture tools that go to the network. Their own addresses are hidden (blank), so those requests
 * end in the screen's error path; where the user types the address, a loopback server answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureNetScreensTest {

    @Test
    public void pictureUrlUploadFailsWithAMessageAndATypedLinkIsDownloaded() throws Exception {
        PictureUrlActivity a = Robolectric.buildActivity(PictureUrlActivity.class, start(PictureUrlActivity.class)).setup().get();
        // Picking shows the image and starts its upload; the failed upload shows up as a toast,
        // after which the wait must already be closed.
        a.binding.button1.performClick();
        pick(a, png("up.png", 10, 10));
        assertEquals(View.VISIBLE, a.binding.card.getVisibility());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading());

        // copy and download need a link in the field
        a.binding.copy.performClick();
        // With the field empty, copy only sets the error.
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        // The served body is an 8x8 PNG, so the download can be compared byte for byte.
        byte[] picture = pngBytes(redBlue(8, 8));
        HttpServer server = serve(Collections.singletonMap("/pic.png", picture));
        try {
            String link = address(server, "/pic.png");
            a.binding.textInputEditText.setText(link);
            a.binding.copy.performClick();
            ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard holds exactly the typed link.
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            a.binding.button2.performClick();
            // The file is named from the external storage dir, the app name and the link's last
            // part, pic.png; waiting on the full length avoids reading a half-written file.
            File file = new File(FileUtil.getExternalStorageDir() + a.getString(R.string.app_name) + "pic.png");
            waitUntil(() -> file.length() == picture.length);
            assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void searchByPictureUploadFailsWithAMessage() throws Exception {
        SearchPictureActivity a = Robolectric.buildActivity(SearchPictureActivity.class, start(SearchPictureActivity.class)).setup().get();
        a.binding.fab.performClick();
        // Same flow as the upload above, started from the fab: the image is shown, and the failed
        // upload ends with a toast and no open wait.
        pick(a, png("search.png", 10, 10));
        assertEquals(View.VISIBLE, a.binding.card.getVisibility());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading());
    }

    @Test
    public void wechatCoverRequestForATypedLinkEndsInItsErrorPath() throws Exception {
        WechatCoverActivity a = Robolectric.buildActivity(WechatCoverActivity.class, start(WechatCoverActivity.class)).setup().get();
        a.binding.button1.performClick();
        // Pressing the button with no link only sets the error and starts no request.
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertFalse(loading());

        // Served only so the typed link points at a live address; the body is empty.
        HttpServer server = serve(Collections.singletonMap("/article", new byte[0]));
        try {
            a.binding.textInputEditText.setText(address(server, "/article"));
            a.binding.button1.performClick();
            // The wait opens at the click, before the request has failed.
            assertTrue(loading());
            // the request carries a header under a hidden (blank) name, which OkHttp refuses before sending
            waitUntil(() -> !loading());
            // No cover was set, so the save that follows has nothing to write.
            assertNull(shown(a.binding.img));
            // saving before a cover is shown only says so
            a.binding.button2.performClick();
            assertFalse(loading());
            assertNotNull(ShadowToast.getLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void coverAndPlacardRequestsEndInTheirErrorPath() throws Exception {
        BilibiliCoverActivity b = Robolectric.buildActivity(BilibiliCoverActivity.class, start(BilibiliCoverActivity.class)).setup().get();
        b.binding.button1.performClick();
        assertTrue(b.binding.textInputLayout.isErrorEnabled());
        assertFalse(loading());
        // Any non-empty id starts a request, whose failure closes the wait and leaves the image
        // empty.
        b.binding.textInputEditText.setText("BV1");
        b.binding.button1.performClick();
        assertNotNull(Utils.loadDialog);
        waitUntil(() -> !loading());
        assertNull(shown(b.binding.img));
        b.binding.button2.performClick();
        assertFalse(loading());
        assertNotNull(ShadowToast.getLatestToast());

        PlacardActivity p = Robolectric.buildActivity(PlacardActivity.class, start(PlacardActivity.class)).setup().get();
        p.binding.button1.performClick();
        // With nothing typed, the button only shows a toast.
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(loading());
        p.binding.textInputEditText.setText("open");
        p.binding.button1.performClick();
        assertTrue(loading());
        // the image fails to load: the wait ends, and saving without an image only says so
        waitUntil(() -> !loading());
        assertNull(shown(p.binding.img));
        p.binding.button2.performClick();
        assertFalse(loading());
        // The count covers every toast since the test began, on both screens.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void bingAndBuyerShowRequestsEndInTheirErrorPath() throws Exception {
        PictureBingActivity bing = Robolectric.buildActivity(PictureBingActivity.class, start(PictureBingActivity.class)).setup().get();
        // Both screens send a request as soon as they start, so the wait is already open right
        // after setup.
        assertNotNull(Utils.loadDialog);
        waitUntil(() -> !loading());
        // The failed list request leaves the RecyclerView without an adapter.
        assertNull(bing.binding.rv.getAdapter());

        BuyerWelfareActivity buyer = Robolectric.buildActivity(BuyerWelfareActivity.class, start(BuyerWelfareActivity.class)).setup().get();
        assertNotNull(Utils.loadDialog);
        waitUntil(() -> !loading());
        // Cleared so the next check proves that button1 opens a new wait.
        Utils.loadDialog = null;
        buyer.binding.button1.performClick();
        assertNotNull(Utils.loadDialog);
        waitUntil(() -> !loading());
        assertNull(shown(buyer.binding.img));
        // saving with no image shown only says so
        buyer.binding.button2.performClick();
        assertFalse(loading());
        // One toast in the whole test, from the save, so the failed requests on both screens show
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void atlasParseAsksForALinkThenQueriesTheChosenApi() throws Exception {
        // Set before the activity is built, so the menu's chooser lists exactly this one entry.
        ArrayList<HashMap<String, Object>> config = new ArrayList<>();
        HashMap<String, Object> api = new HashMap<>();
        // the config's keys and values are hidden names, so one blank entry
        api.put("", "");
        config.add(api);
        FirstActivity.atlas_api = config;
        try {
            AtlasParseActivity a = Robolectric.buildActivity(AtlasParseActivity.class, start(AtlasParseActivity.class)).setup().get();
            a.binding.fab.performClick();
            assertTrue(a.binding.textInputLayout.isErrorEnabled());
            assertFalse(loading());

            // Menu item 0 opens the API chooser, and confirming it shows a toast.
            shadowOf(a).clickMenuItem(0);
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(1, choice.getListView().getCount());
            choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ShadowToast.getLatestToast());

            // With a link typed, the query to the chosen entry cannot be answered, so the list
            // gets no adapter.
            a.binding.textInputEditText.setText("a set");
            a.binding.fab.performClick();
            assertTrue(loading());
            waitUntil(() -> !loading());
            assertNull(a.binding.rv.getAdapter());
        } finally {
            // Reset in finally so later tests start with an empty list, whatever happened here.
            FirstActivity.atlas_api = new ArrayList<>();
        }
    }
}
