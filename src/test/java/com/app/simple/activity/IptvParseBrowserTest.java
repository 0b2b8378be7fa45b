package com.app.simple.activity;

import static com.app.simple.NetSteps.loadingEnds;
import static com.app.simple.NetSteps.loadingEndsInErrorDialog;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.app.simple.NetSteps;

import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live-TV list and the parse button of the video-site browser. */
@RunWith(RobolectricTestRunner.class)
public class IptvParseBrowserTest {

    @After
    public void tearDown() {
        // movies_api is static and outlives each test, so a service added here would reach the
        // next test unless cleared.
        FirstActivity.movies_api.clear();
    }

    @Test
    public void iptvLoadsTheChannelList() {
        // the channel list's address is hidden (blank): the error dialog shows and no channel can be picked
        IptvActivity a = open(IptvActivity.class);
        loadingEndsInErrorDialog();
        assertNull(a.binding.rv.getAdapter());
    }

    @Test
    public void parseNeedsAServiceAndOffersARetryWhenItFails() {
        // The browser opens on this page address, which is carried in the intent extra.
        Intent intent = NetSteps.start(VideoParseBrowserActivity.class).putExtra("", "http://127.0.0.1:9/video");
        VideoParseBrowserActivity a = Robolectric.buildActivity(VideoParseBrowserActivity.class, intent).setup().get();
        // no parse service in the config: only the screen's message
        a.binding.fab.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // Without a configured service there is only a toast and no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // a service whose address can't be reached: the failure offers a retry, which asks again
        FirstActivity.movies_api.add(new HashMap<>(Collections.singletonMap("", "no-service:")));
        a.binding.fab.performClick();
        loadingEnds();
        // The snackbar appears only once the failed request returns from another thread.
        waitFor(() -> a.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        View retry = a.findViewById(com.google.android.material.R.id.snackbar_action);
        retry.performClick();
        // The retry sends the request again, and its loading has to end too.
        loadingEnds();
    }
}
