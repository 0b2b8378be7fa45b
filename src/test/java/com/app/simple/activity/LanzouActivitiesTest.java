package com.app.simple.activity;

import static com.app.simple.NetSteps.loadingEndsInErrorDialog;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.NetSteps;
import com.app.simple.R;
import com.app.simple.fragment.AppListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes();
             NetSteps.Server server = new NetSteps.Server(Collections.emptyMap())) {
            LanzouActivity a = open(LanzouActivity.class);
            assertEquals(View.VISIBLE, a.binding.card.getVisibility());
            assertEquals(View.GONE, a.binding.tabs.getVisibility());

            shadowOf(a).clickMenuItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(add.isShowing());

            ((EditText) add.findViewById(R.id.textInputEditText1)).setText("apps");
            ((EditText) add.findViewById(R.id.textInputEditText2)).setText(server.url("/folder"));
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertFalse(add.isShowing());
            assertEquals(View.VISIBLE, a.binding.tabs.getVisibility());
            assertEquals(View.GONE, a.binding.card.getVisibility());
            assertTrue(a.getSharedPreferences("", 0).getString("", "").contains(server.url("/folder")));

            NetSteps.waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                    && a.getSupportFragmentManager().getFragments().get(a.getSupportFragmentManager().getFragments().size() - 1) instanceof AppListFragment);
            AppListFragment tab = null;
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppListFragment) {
                    tab = (AppListFragment) f;
                }
            }
            // the folder's page can't be fetched: the tab's refresh still ends
            refreshes.ended((SmartRefreshLayout) tab.requireView().findViewById(R.id.srl));
            assertNull(((androidx.recyclerview.widget.RecyclerView) tab.requireView().findViewById(R.id.rv)).getAdapter());
        }
    }
}
