/*
 * Drives the parse screen and the browser it opens, using two sites and one parse address prefix
 * placed in FirstActivity's static lists. On the parse screen, a row click starts the browser and
 * an empty link only flags an error. A typed link creates the shared VideoParser, whose web view
 * client is fed a video request so the screen shows and plays it. The browser test loads the site,
 * sends its page off and steps back through its history.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.app.simple.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import parser.VideoParser;

/** VideoParseActivity (site list, link parse) and the site browser it opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseActivitiesTest {

    @Before
    public void setUp() {
        // VideoParser.instance is a static singleton; clearing it lets the test see whether the
        // screen creates one.
        Utils.loadDialog = null;
        VideoParser.instance = null;
        MediaTestSupport.seedFavourites();
        // The parse address is this prefix plus the typed link, which gives "api:clip" below.
        FirstActivity.movies_api.add(new HashMap<>(Collections.singletonMap("", "api:")));
        FirstActivity.movies.add(new HashMap<>(Collections.singletonMap("", "siteA")));
        FirstActivity.movies.add(new HashMap<>(Collections.singletonMap("", "siteB")));
    }

    /**
     * These lists are static and shared across tests, so they are emptied after each test.
     */
    @After
    public void tearDown() {
        FirstActivity.movies_api.clear();
        FirstActivity.movies.clear();
    }

    @Test
    public void siteOpensTheBrowserAndALinkIsSniffedForItsVideo() {
        ActivityController<VideoParseActivity> screen = Robolectric.buildActivity(VideoParseActivity.class).setup();
        VideoParseActivity activity = screen.get();
        // Lays the list out so that its rows exist as child views that can be clicked.
        MediaTestSupport.layout(activity.binding.moviesRv);
        assertEquals(2, activity.binding.moviesRv.getAdapter().getItemCount());
        // The second row is siteB, which travels to the browser as its extra.
        activity.binding.moviesRv.getChildAt(1).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoParseBrowserActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("siteB", site.getStringExtra(""));

        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        // An empty link sets the input error and creates no parser.
        assertEquals(null, VideoParser.instance);

        activity.binding.textInputEditText.setText("clip");
        activity.binding.fab.performClick();
        assertTrue(MediaTestSupport.loadingShown());
        assertEquals("api:clip", VideoParser.instance.url);
        // the parse page loads a video resource: the sniffer reports it and the screen plays it
        WebView page = ReflectionHelpers.getField(VideoParser.instance, "webView");
        // Calls the parser's web view client as the page would when it fetches the resource; the
        // file URL ends in .mp4.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request("file:///media/clip.mp4"));
        // Runs the work queued on the main looper, where the screen receives the found address.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MediaTestSupport.loadingShown());
        assertEquals(View.VISIBLE, activity.binding.layout.getVisibility());
        assertEquals("file:///media/clip.mp4", ReflectionHelpers.getField(activity.binding.videoview, "mUrl"));
        // The second button hands the same address to another activity as the intent data.
        activity.binding.button2.performClick();
        assertEquals(Uri.parse("file:///media/clip.mp4"), shadowOf(activity).getNextStartedActivity().getData());
        MediaTestSupport.backLeavesFullScreenFirst(activity, activity.binding.videoview);

        // the screen opened again sniffs with its own parser, not with the destroyed one's
        screen.destroy();
        VideoParseActivity again = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        again.binding.textInputEditText.setText("clip");
        again.binding.fab.performClick();
        assertSame(again, ReflectionHelpers.getField(VideoParser.instance, "activity"));
    }

    @Test
    public void browserShowsTheSiteAndSendsItsPageToTheParseService() {
        VideoParseBrowserActivity browser = Robolectric.buildActivity(VideoParseBrowserActivity.class,
                new Intent().putExtra("", "siteB")).setup().get();
        // The web view sits somewhere inside binding.web, so the test finds it by type.
        WebView web = MediaTestSupport.find(browser.binding.web, WebView.class);
        assertEquals("siteB", shadowOf(web).getLastLoadedUrl());
        browser.binding.fab.performClick();
        assertTrue(MediaTestSupport.loadingShown());
        // the service address is blank here: its error path closes the wait
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());

        // back goes back one page of the history
        shadowOf(web).pushEntryToHistory("siteB");
        shadowOf(web).pushEntryToHistory("siteC");
        shadowOf(web).pushEntryToHistory("siteD");
        browser.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
    }

    /**
     * A minimal GET request for the given URL, with no headers, not for the main frame and not a
     * redirect.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
