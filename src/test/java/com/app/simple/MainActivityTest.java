package com.app.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.activity.DownloadActivity;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.SearchToolActivity;
import com.app.simple.databinding.ActivityMainBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shell is created but not laid out: laid out, its ViewPager2 binds the catalogue page, whose
 * rows read an icon, a title and a tool list from one map under hidden (so here all blank) keys and
 * fail on the cast to Drawable. The storage permission (its name hidden, so "") counts as granted,
 * as after a first run; otherwise its dialog asks Lottie for a blank asset name.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void firstRunDone() {
        // An empty config for every test, so nothing carries over from another run or test.
        FirstActivity.config = new HashMap<>();
        // Granted before the activity starts, so no permission dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
    }

    private static MainActivity open() {
        // Not setup(), because setup() would also call visible() and lay the shell out (see the
        // class comment).
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // Runs the work the start posted to the main thread, such as the subtitle request's
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bottomNavDrawerAndToolbarSwitchThePages() {
        MainActivity activity = open();
        ActivityMainBinding b = activity.getBinding();
        assertEquals(4, b.viewPager.getAdapter().getItemCount());
        // Each row holds the bottom item, the pager page it must show, and the drawer item it must
        // check. Search comes last so the pager ends on page 0.
        int[][] tabs = {{R.id.tool, 1, R.id.two}, {R.id.find, 2, R.id.three}, {R.id.stars, 3, R.id.four}, {R.id.search, 0, R.id.one}};
        for (int[] tab : tabs) {
            b.bottomNavigationView.setSelectedItemId(tab[0]);
            assertEquals(tab[1], b.viewPager.getCurrentItem());
            assertEquals(tab[2], b.drawerRoot.getCheckedItem().getItemId());
        }
        // a drawer entry selects the matching tab
        b.drawerRoot.getMenu().performIdentifierAction(R.id.three, 0);
        assertEquals(R.id.find, b.bottomNavigationView.getSelectedItemId());
        assertEquals(2, b.viewPager.getCurrentItem());
        // toolbar: downloads; search opens the tool search on the first two pages only
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.download));
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The pager is still on page 2 from the drawer step; tool search only opens on the first
        // two pages.
        b.bottomNavigationView.setSelectedItemId(R.id.tool);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        assertEquals(SearchToolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subtitleRequestToItsHiddenAddressFallsBackToTheAppName() {
        MainActivity activity = open();
        // the address is hidden (blank): the HTTP helper reports the bad URL, the error path names the app
        assertEquals(activity.getString(R.string.app_name), String.valueOf(activity.getBinding().ctl.getSubtitle()));
    }

    @Test
    public void themeItemOffersTheStoredChoice() {
        MainActivity activity = open();
        // The choice is stored under the blank name and key. The dialog must then check position 3
        // of its 5 entries.
        activity.getSharedPreferences("", 0).edit().putInt("", 3).commit();
        activity.getBinding().drawerRoot.getMenu().performIdentifierAction(R.id.theme, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(5, dialog.getListView().getAdapter().getCount());
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        // Choosing stores it and rebuilds the screen, whose start reads the tool list stored under the
        // same blank name and key as the choice: that can't run here.
    }

    @Test
    public void lockedTabAsksForThePasswordAndAWrongOneKeepsItClosed() {
        MainActivity activity = open();
        ActivityMainBinding b = activity.getBinding();
        // Stars is selected first, so the test can check the selection stays there after the
        // locked tab is refused.
        b.bottomNavigationView.setSelectedItemId(R.id.stars);
        b.bottomNavigationView.setSelectedItemId(R.id.tome);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextInputLayout layout = dialog.findViewById(R.id.textInputLayout);
        TextInputEditText password = dialog.findViewById(R.id.textInputEditText);

        // empty: the field shows its error
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(layout.isErrorEnabled());

        // wrong: only the dialog's own message; the dialog stays, nothing is unlocked or opened
        ShadowToast.reset();
        password.setText("not-the-password");
        // Typing clears the error the empty attempt set.
        assertFalse(layout.isErrorEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertEquals(R.id.stars, b.bottomNavigationView.getSelectedItemId());
        // The file whose existence marks the tab as unlocked; a wrong password must not create it.
        File unlock = new File(activity.getFilesDir() + "" + FirstActivity.config.get(""));
        assertFalse(unlock.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
