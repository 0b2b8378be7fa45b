/*
 * Checks the gated video section: both screens close at once unless a file named through the
 * config exists in the app's files directory. Once the file exists, the site list loads and fails.
 * A row click then opens the category screen with the site's value. That screen, and a category
 * page added to it, each load, fail and end their wait or refresh with no list.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.app.simple.fragment.ShixinVideoFragment;
import com.app.simple.utils.Utils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/** ShixinVideoActivity, ShixinVideoListActivity -> ShixinVideoFragment. */
@RunWith(RobolectricTestRunner.class)
public class ShixinVideoActivitiesTest {

    /**
     * Path of the gate file; the test creates it and tearDown removes it.
     */
    private File unlock;

    @Before
    public void setUp() {
        Utils.loadDialog = null;
        // the hidden section opens only when the file the config names (blank path parts) exists
        FirstActivity.config.put("", "unlock");
        unlock = new File(RuntimeEnvironment.getApplication().getFilesDir() + "" + "unlock");
    }

    /**
     * The config map is static and the file is on disk, so both are reset to keep the next test
     * locked out.
     */
    @After
    public void tearDown() {
        FirstActivity.config.clear();
        unlock.delete();
    }

    @Test
    public void sitesNeedTheUnlockFileAndASiteOpensItsCategories() throws Exception {
        // With no file yet, each screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ShixinVideoActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShixinVideoListActivity.class).setup().get().isFinishing());

        // createNewFile returns true only if the file was absent, which also shows no earlier run
        // left it behind.
        assertTrue(unlock.createNewFile());
        ShixinVideoActivity sites = Robolectric.buildActivity(ShixinVideoActivity.class).setup().get();
        assertFalse(sites.isFinishing());
        assertNotNull(Utils.loadDialog);
        // the site list's address is blank here: its error path closes the wait
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        assertNull(sites.binding.rv.getAdapter());

        // a row of the site list, as its adapter hands it to the listener the screen sets
        HashMap<String, Object> site = new HashMap<>();
        site.put("", "siteX");
        // The click is expected to start the category screen and pass the row's value along.
        new ItemResultListener(2, sites).onClick(null, site, 0);
        Intent categories = shadowOf(sites).getNextStartedActivity();
        assertEquals(ShixinVideoListActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("siteX", categories.getStringExtra(""));

        Utils.loadDialog = null;
        // Launched with the very intent the click produced, so the screen gets the site value as
        // its extra.
        ShixinVideoListActivity list = Robolectric.buildActivity(ShixinVideoListActivity.class, categories).setup().get();
        assertFalse(list.isFinishing());
        assertEquals("siteX", list.binding.ctl.getSubtitle().toString());
        assertNotNull(Utils.loadDialog);
        MediaTestSupport.idleUntil(() -> !MediaTestSupport.loadingShown());
        // The failed reply builds no tabs.
        assertEquals(0, list.binding.tab.getTabCount());

        // a category page, as the list's reply builds it, asks for its videos and ends its refresh
        ShixinVideoFragment page = new ShixinVideoFragment();
        Bundle args = new Bundle();
        args.putString("", "category");
        page.setArguments(args);
        // commitNow attaches the page synchronously, so its binding exists before the wait starts.
        list.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MediaTestSupport.idleUntil(() -> page.binding.srl.getState() == RefreshState.None);
        assertEquals(RefreshState.None, page.binding.srl.getState());
        assertNull(page.binding.rv.getAdapter());
    }
}
