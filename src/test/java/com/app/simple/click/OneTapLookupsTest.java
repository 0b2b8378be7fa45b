package com.app.simple.click;

import static com.app.simple.NetSteps.message;
import static com.app.simple.NetSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.app.simple.NetSteps;
import com.app.simple.R;
import com.app.simple.activity.DebugActivity;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The one-tap lookups inside ItemOnClick.item (a request to a hidden address, its reply in a copy dialog). */
@RunWith(RobolectricTestRunner.class)
public class OneTapLookupsTest {

    @Test
    public void eachLookupShowsItsLoadingDialogAndEndsInItsErrorPath() {
        // NetSteps.start builds the intent DebugActivity is launched with, the same helper the
        // other screen tests use.
        DebugActivity host = Robolectric.buildActivity(DebugActivity.class, NetSteps.start(DebugActivity.class)).setup().get();
        // the tool titles are hidden (blank), so any title matches every branch: all six lookups run at once
        ItemOnClick.item(host, "tool");
        // Only dialogs holding the progress circle count as loading dialogs, so copy or failure
        // dialogs shown later are left out of the count.
        List<Dialog> loading = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.progress_circular) != null) {
                loading.add(d);
            }
        }
        assertEquals(6, loading.size());
        // Each lookup overwrites Utils.loadDialog, so it must be the last loading dialog shown,
        // index 5 of the six.
        assertSame(Utils.loadDialog, loading.get(5));
        // each error path dismisses the (shared) loading dialog; the last lookup's also shows the failure
        waitFor(() -> !Utils.loadDialog.isShowing() && message(ShadowDialog.getLatestDialog()).contains("Exception"));
    }
}
