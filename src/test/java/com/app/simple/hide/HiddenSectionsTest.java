/*
 * Drives each hidden section's screens under Robolectric, checking that gated screens finish
 * during setup until unlock() has run, and that unlocked screens stay open, finish loading and
 * hand on to their next screen. unlock() writes the config entry and the file the gate looks for,
 * and tearDown clears the static config and cgw_token, so each test starts locked again. NetSteps
 * builds the start intents and waits for loads and refreshes to end. The loads bring no data here,
 * so most lists and pagers are expected to stay without an adapter.
 */
package com.app.simple.hide;

import static com.app.simple.NetSteps.loadingEnds;
import static com.app.simple.NetSteps.serveUnderBlankName;
import static com.app.simple.NetSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.MainActivity;
import com.app.simple.NetSteps;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.ShixinActivity;
import com.app.simple.activity.ShixinListActivity;
import com.app.simple.hide.chiguawang.Cgw1Activity;
import com.app.simple.hide.chiguawang.CgwActivity;
import com.app.simple.hide.wowoshequ.WwCategoryActivity;
import com.app.simple.hide.wowoshequ.WwPlayerActivity;
import com.app.simple.hide.wowoshequ.WwsqActivity;
import com.app.simple.hide.xiangjiao.XjActivity;
import com.app.simple.hide.xiangjiao.XjCategoryActivity;
import com.app.simple.hide.xiangjiao.XjFourFragment;
import com.app.simple.hide.xiangjiao.XjOneFragment;
import com.app.simple.hide.xiangjiao.XjPlayerActivity;
import com.app.simple.hide.xiangjiao.XjSearchActivity;
import com.app.simple.hide.xiangjiao.XjThreeFragment;
import com.app.simple.hide.xiangjiao.XjTwoFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The hidden sections, opened as their start sites do once the unlock gate has been passed: the config
 * names the unlock file (its key is hidden, so ""), and the unlock has written it.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenSectionsTest {

    /**
     * Maps the blank config key to the name and creates that file, joining the files directory and
     * the name with no separator. So with a files directory of /data/app/files the path is
     * /data/app/filestoken, a sibling of that directory rather than a file inside it.
     */
    private static File unlock() throws Exception {
        FirstActivity.config.put("", "token");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir() + "" + "token");
        // createNewFile gives false when the file already exists, so isFile keeps the assert
        // passing when a test unlocks a second time.
        assertTrue(file.createNewFile() || file.isFile());
        return file;
    }

    @After
    public void tearDown() {
        // Both the config map and cgw_token are static and outlive the test, so without this a
        // later test would start already unlocked or already holding a token.
        FirstActivity.config.clear();
        MainActivity.cgw_token = null;
    }

    /**
     * setup() runs create, start and resume with the start intent NetSteps gives for the class;
     * the activity is returned even when it finished itself during setup, which is what the gate
     * checks rely on.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, start(screen)).setup().get();
    }

    @Test
    public void shixinSourcesAreGatedAndLoadTheirLists() throws Exception {
        // Still locked: the screen finishes itself during setup.
        assertTrue(open(ShixinActivity.class).isFinishing());
        unlock();
        // The Refreshes helper is closed when the block ends, so screens opened after the block
        // run without it.
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            ShixinActivity sources = open(ShixinActivity.class);
            assertFalse(sources.isFinishing());
            refreshes.ended(sources.binding.srl);
            assertNull(sources.binding.rv.getAdapter());

            ShixinListActivity list = open(ShixinListActivity.class);
            assertFalse(list.isFinishing());
            refreshes.ended(list.binding.srl);
            // the fab reloads the list
            list.binding.fab.performClick();
            // The count of 2 covers the opening refresh plus the one the fab click starts.
            refreshes.ended(list.binding.srl, 2);
            assertNull(list.binding.rv.getAdapter());
        }
    }

    @Test
    public void cgwLoadsItsCategoriesAndItsMenuOpensTheSecondLine() throws Exception {
        unlock();
        Cgw1Activity first = open(Cgw1Activity.class);
        assertFalse(first.isFinishing());
        loadingEnds();
        assertNull(first.binding.viewPager.getAdapter());

        // clickMenuItem takes the menu item's id, here 1, and the idle lets the dialog it shows be
        // posted before the button is pressed.
        shadowOf(first).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog stores the token; the started intent is only recorded by
        // Robolectric, so it is taken with getNextStartedActivity and launched by hand below.
        assertEquals("token", MainActivity.cgw_token);
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(CgwActivity.class.getName(), second.getComponent().getClassName());

        // Built from the captured intent so any extras the first screen put on it reach
        // CgwActivity.
        CgwActivity cgw = Robolectric.buildActivity(CgwActivity.class, second).setup().get();
        loadingEnds();
        // the home data never arrives (hidden address): no pages to switch between
        assertNull(cgw.binding.viewPager.getAdapter());
    }

    @Test
    public void xjBottomNavigationSwitchesItsFourPages() throws Exception {
        assertTrue(open(XjActivity.class).isFinishing());
        unlock();
        XjActivity a = open(XjActivity.class);
        assertFalse(a.isFinishing());
        // Parallel arrays: index i holds page i's menu item and the fragment class expected on
        // that page.
        int[] items = {R.id.one, R.id.two, R.id.three, R.id.four};
        Class<?>[] pages = {XjOneFragment.class, XjTwoFragment.class, XjThreeFragment.class, XjFourFragment.class};
        // Counting down from 3 makes the first selection move away from the page shown at start
        // and the last one come back to page 0.
        for (int page = 3; page >= 0; page--) {
            a.binding.bottomNavigationView.setSelectedItemId(items[page]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, a.binding.viewPager.getCurrentItem());
            // "f" plus the position is the tag FragmentStateAdapter gives each page while item ids
            // equal positions, so this finds the fragment shown on that page.
            assertTrue(pages[page].isInstance(a.getSupportFragmentManager().findFragmentByTag("f" + page)));
        }
    }

    @Test
    public void xjCategoriesSearchAndPlayer() throws Exception {
        unlock();
        XjCategoryActivity categories = open(XjCategoryActivity.class);
        assertFalse(categories.isFinishing());
        loadingEnds();
        assertNull(categories.binding.viewPager.getAdapter());

        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            XjSearchActivity search = open(XjSearchActivity.class);
            // nothing typed: nothing is searched
            search.binding.button1.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A blank query starts no refresh, so the layout stays in RefreshState.None.
            assertEquals(RefreshState.None, search.binding.srl.getState());
            serveUnderBlankName(search, search.getSystemService(InputMethodManager.class));
            search.binding.textInputEditText.setText("cat");
            // Sends the keyboard's search action, the second way a search is started.
            search.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertNull(search.binding.textInputLayout.getError());
            refreshes.ended(search.binding.srl);
            // Unlike the other lists, search sets an adapter even when the result is empty, so
            // zero items is expected rather than null.
            assertEquals(0, search.binding.rv.getAdapter().getItemCount());
        }

        // a list hands the video over under the hidden (blank) extra name: DKPlayer gets its address
        Intent play = start(XjPlayerActivity.class).putExtra("", "http://127.0.0.1:9/v.mp4");
        XjPlayerActivity player = Robolectric.buildActivity(XjPlayerActivity.class, play).setup().get();
        assertFalse(player.isFinishing());
        // The video view keeps its address in a private field, read here by reflection.
        assertEquals("http://127.0.0.1:9/v.mp4", ReflectionHelpers.getField(player.binding.videoView, "mUrl"));
    }

    @Test
    public void wwsqLoadsItsHomeOpensACategoryAndPlays() throws Exception {
        assertTrue(open(WwsqActivity.class).isFinishing());
        unlock();
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            WwsqActivity home = open(WwsqActivity.class);
            assertFalse(home.isFinishing());
            refreshes.ended(home.binding.srl);
            assertNull(home.binding.ttRv.getAdapter());
        }
        // A fresh home screen, opened after the Refreshes block has closed, only to press the
        // button that opens a category.
        WwsqActivity home = open(WwsqActivity.class);
        home.binding.ttGo.performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(WwCategoryActivity.class.getName(), category.getComponent().getClassName());
        WwCategoryActivity tabs = Robolectric.buildActivity(WwCategoryActivity.class, category).setup().get();
        assertFalse(tabs.isFinishing());
        loadingEnds();
        assertNull(tabs.binding.viewPager.getAdapter());

        Intent play = start(WwPlayerActivity.class).putExtra("", "http://127.0.0.1:9/w.mp4");
        WwPlayerActivity player = Robolectric.buildActivity(WwPlayerActivity.class, play).setup().get();
        assertFalse(player.isFinishing());
        assertEquals("http://127.0.0.1:9/w.mp4", ReflectionHelpers.getField(player.binding.videoView, "mUrl"));
    }
}
