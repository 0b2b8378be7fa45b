package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @Test
    public void debugScreenShowsTheLoadErrorItIsGiven() {
        String error = "java.net.ConnectException: Failed to connect";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("", error);
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, start).setup().get();
        // The error text is shown exactly as it was passed in.
        assertEquals(error, activity.binding.text.getText().toString());
        // This drains whatever setup started, so the check after the fab click sees only the fab's
        // start.
        shadowOf(activity).getNextStartedActivity();
        // the fab opens the (hidden) help link outside the app
        activity.binding.fab.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void toolSearchStopsAtTheHiddenToolNames() {
        SearchToolActivity activity = Robolectric.buildActivity(SearchToolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchToolActivity.class)).setup().get();
        // The tool names are one hidden string (blank here): its pinyin has no first letter, so the
        // screen's own catch leaves the list unset, and typing a keyword filters nothing.
        assertNull(activity.binding.rv.getAdapter());
        activity.binding.textInputEditText.setText("a");
        // The text watcher runs on setText, and the list still stays unset.
        assertNull(activity.binding.rv.getAdapter());
    }
}
