/*
 * Builds each of two hero-list screens and waits for their load to fail. It checks that the wait
 * dialog opens and closes and that no adapter is ever set.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivitySgameQueryBinding;
import com.app.simple.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SgameInfoActivity, SgameQueryActivity: both list what their (blank) address gives. */
@RunWith(RobolectricTestRunner.class)
public class SgameActivitiesTest {

    @Before
    public void setUp() {
        // The dialog is a static field that outlives each screen; clearing it lets the later
        // not-null check prove that the screen under test made it.
        Utils.loadDialog = null;
        MediaTestSupport.seedFavourites();
    }

    @Test
    public void heroListsEndInTheirErrorPath() {
        for (Class<? extends BaseActivity<ActivitySgameQueryBinding>> screen : java.util.List.of(SgameInfoActivity.class, SgameQueryActivity.class)) {
            // Cleared again for each screen, so the second screen cannot pass on the first one's
            // dialog.
            Utils.loadDialog = null;
            BaseActivity<ActivitySgameQueryBinding> activity = Robolectric.buildActivity(screen).setup().get();
            assertNotNull(Utils.loadDialog);
            MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
            assertFalse(MediaTestSupport.loadingShown());
            assertNull(activity.binding.rv.getAdapter());
        }
    }
}
