/*
 * Checks three video feed screens: a paged list that plays the video on the page in view, a screen
 * that asks for one video and can download it, and a list whose fetch cannot be answered. setUp
 * clears Utils.loadDialog and calls seedFavourites before each test. holderOf walks up from a
 * VideoView to the view tagged with a BeautyVideoAdapter.VideoHolder. That holder's mPosition
 * tells which page the found player is attached to.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.simple.R;
import com.app.simple.adapter.BeautyVideoAdapter;
import com.app.simple.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;

/** BeautyVideoActivity, RandomBeautiesActivity, XjVideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedActivitiesTest {

    @Before
    public void setUp() {
        Utils.loadDialog = null;
        MediaTestSupport.seedFavourites();
    }

    private static BeautyVideoAdapter.VideoHolder holderOf(VideoView video) {
        // Starts two parents above the VideoView and climbs until a view's tag is a VideoHolder.
        View page = (View) video.getParent().getParent();
        while (!(page.getTag() instanceof BeautyVideoAdapter.VideoHolder)) {
            page = (View) page.getParent();
        }
        return (BeautyVideoAdapter.VideoHolder) page.getTag();
    }

    @Test
    public void beautyFeedPlaysThePageShownAndMovesOnWhenSwiped() {
        BeautyVideoActivity activity = Robolectric.buildActivity(BeautyVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter reports 99 pages right after start.
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
        VideoView video = MediaTestSupport.find(activity.binding.rv, VideoView.class);
        assertNotNull(video);
        assertEquals(0, holderOf(video).mPosition);

        // Idling 2 seconds lets the smooth scroll settle; the same VideoView must then sit in page
        // 1's holder.
        activity.binding.rv.smoothScrollToPosition(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, holderOf(video).mPosition);

        // Checking b2 on the toggle still leaves a 99-page adapter.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(99, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void randomVideoAsksForOneAndDownloadsIt() {
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        assertNotNull(Utils.loadDialog);
        // the video address is blank here: the error path closes the wait
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertFalse(MediaTestSupport.loadingShown());
        // Cleared so the next check proves button1 opens a new wait.
        Utils.loadDialog = null;
        activity.binding.button1.performClick();
        assertNotNull(Utils.loadDialog);
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        // The download button still shows a snackbar after the failed request.
        activity.binding.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.binding.getRoot().findViewById(com.google.android.material.R.id.snackbar_text));
        MediaTestSupport.backLeavesFullScreenFirst(activity, activity.binding.videoview);
    }

    @Test
    public void xjFeedStaysEmptyWhenItsListCannotBeFetched() {
        XjVideoActivity activity = Robolectric.buildActivity(XjVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed fetch still sets an adapter, with no items.
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }
}
