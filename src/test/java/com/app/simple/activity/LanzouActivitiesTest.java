/*
 * Exercises the cloud-disk and app screens against a loopback NetSteps.Server that has no pages.
 * Every network step therefore ends in the screen's error path, and the tests check input checks,
 * what is written to shared preferences, and that loading or refreshing ends. Each test opens its
 * helpers in try-with-resources, so the server and the Refreshes helper are closed even when an
 * assertion fails. Refreshes is opened before the screen it later waits on.
 */
package com.app.simple.activity;

import static com.app.simple.NetSteps.fragment;
import static com.app.simple.NetSteps.loadingEndsInErrorDialog;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.start;
import static com.app.simple.NetSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.NetSteps;
import com.app.simple.R;
import com.app.simple.fragment.AppListFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud-disk and app screens. The links typed are loopback addresses of the test's own server; the
 * hidden header names are blank, which OkHttp refuses, so each request ends in the screen's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class LanzouActivitiesTest {

    @Test
    public void lanzouAddsASharedFolderAsATabThatLoadsItsApps() throws Exception {
        // Resources close in reverse order: the server first, then Refreshes.
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes();
             NetSteps.Server server = new NetSteps.Server(Collections.emptyMap())) {
            LanzouActivity a = open(LanzouActivity.class);
            // With no saved folder, the card is shown and the tab strip is hidden.
            assertEquals(View.VISIBLE, a.binding.card.getVisibility());
            assertEquals(View.GONE, a.binding.tabs.getVisibility());

            // The first menu item opens the add-folder dialog; idling lets the dialog appear
            // before it is read back.
            shadowOf(a).clickMenuItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
            // With both fields empty, the positive button only shows one toast and leaves the
            // dialog open, so the dialog must dismiss itself only on valid input.
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(add.isShowing());

            ((EditText) add.findViewById(R.id.textInputEditText1)).setText("apps");
            ((EditText) add.findViewById(R.id.textInputEditText2)).setText(server.url("/folder"));
            // A name and a link close the dialog, swap the card for the tabs, and store the link.
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertFalse(add.isShowing());
            assertEquals(View.VISIBLE, a.binding.tabs.getVisibility());
            assertEquals(View.GONE, a.binding.card.getVisibility());
            // contains only checks that the link is somewhere in the saved text, whatever else
            // that text holds.
            assertTrue(a.getSharedPreferences("", 0).getString("", "").contains(server.url("/folder")));

            // the folder's page can't be fetched: the new tab's refresh still ends, with no list
            waitFor(() -> fragment(a, AppListFragment.class) != null);
            // The tab's fragment is added later than the click, hence the waitFor before reading
            // it.
            AppListFragment tab = fragment(a, AppListFragment.class);
            // The refresh must still end although the fetch fails, and no adapter is set.
            refreshes.ended(tab.binding.srl);
            assertNull(tab.binding.rv.getAdapter());
        }
    }

    @Test
    public void lanzouUrlResolvesTheTypedLinkWithItsPassword() throws Exception {
        try (NetSteps.Server server = new NetSteps.Server(Collections.emptyMap())) {
            LanzouUrlActivity a = open(LanzouUrlActivity.class);
            // An empty link sets the field error, and no loading dialog appears.
            a.binding.button.performClick();
            assertTrue(a.binding.textInputLayout.isErrorEnabled());
            assertNull(ShadowDialog.getLatestDialog());

            a.binding.textInputEditText.setText(server.url("/share"));
            a.binding.textInputEditText2.setText("pw");
            // Link and password together send the request, which ends in the error dialog.
            a.binding.button.performClick();
            loadingEndsInErrorDialog();
        }
    }

    @Test
    public void lanzouAppLoadsTheFolderAndSavesItOnce() throws Exception {
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes();
             NetSteps.Server server = new NetSteps.Server(Collections.emptyMap())) {
            // folder address and name go under the same hidden (blank) extra name
            Intent intent = start(LanzouAppActivity.class).putExtra("", server.url("/folder"));
            LanzouAppActivity a = Robolectric.buildActivity(LanzouAppActivity.class, intent).setup().get();
            // The toolbar title comes from the same blank-named extra as the link, so it equals
            // the link here.
            assertEquals(server.url("/folder"), String.valueOf(a.binding.ctl.getTitle()));
            refreshes.ended(a.binding.srl);
            assertNull(a.binding.rv.getAdapter());

            // Two clicks give two toasts, but the second must not add the folder again.
            a.binding.fab.performClick();
            a.binding.fab.performClick();
            assertEquals(2, ShadowToast.shownToastCount());
            String saved = a.getSharedPreferences("", 0).getString("", "");
            // indexOf equals lastIndexOf only if the link occurs once. Two copies would give, for
            // example, 0 and 40; both also equal -1 when the link is absent, hence the contains
            // check next.
            assertEquals(saved.indexOf(server.url("/folder")), saved.lastIndexOf(server.url("/folder")));
            assertTrue(saved.contains(server.url("/folder")));
        }
    }

    @Test
    public void appDetailsLoadsThePageAndResolvesTheDownload() throws Exception {
        try (NetSteps.Server server = new NetSteps.Server(Collections.emptyMap())) {
            Intent intent = start(AppDetailsActivity.class).putExtra("", server.url("/app"));
            AppDetailsActivity a = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
            loadingEndsInErrorDialog();
            // After the failed load, the name field stays empty.
            assertEquals("", a.binding.name.getText().toString());

            // The download button makes a separate request, which also ends in the error dialog.
            a.binding.button.performClick();
            loadingEndsInErrorDialog();
        }
    }

    @Test
    public void appSearchSearchesTheTypedKeyword() {
        AppSearchActivity a = open(AppSearchActivity.class);
        // An empty keyword only sets the field error; no request starts.
        a.binding.fab.performClick();
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("browser");
        a.binding.fab.performClick();
        // A typed keyword sends the search; after the error, the list still has no adapter.
        loadingEndsInErrorDialog();
        assertNull(a.binding.rv.getAdapter());
    }
}
