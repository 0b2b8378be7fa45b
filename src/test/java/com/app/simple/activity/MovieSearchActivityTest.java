/*
 * Checks that MovieSearchActivity builds one results tab per entry of the config's movie-source
 * list and gives each tab's fragment the keyword. The config is a static map on FirstActivity, so
 * tearDown clears it to keep tests apart. keywordOf asks the pager adapter for a new fragment and
 * reads its keyword argument.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.fragment.MovieSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** One results tab per movie source of the config. */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchActivityTest {

    @After
    public void tearDown() {
        // The map is static and would otherwise carry the sources into other tests.
        FirstActivity.config.clear();
    }

    private static String keywordOf(MovieSearchActivity activity, int page) {
        // createFragment builds a fresh fragment, so this reads the keyword the adapter would hand
        // out now, not the state of a fragment on screen.
        return ((ViewPager2Adapter) activity.binding.viewpager.getAdapter()).createFragment(page).getArguments().getString("");
    }

    @Test
    public void aKeywordGetsAResultTabPerMovieSource() {
        // Two sources, so two tabs are expected.
        FirstActivity.config.put("", Arrays.asList("sourceA", "sourceB"));
        // the hot movie lists open it with the movie's name under the code's (blank) extra name
        ActivityController<MovieSearchActivity> controller = Robolectric.buildActivity(MovieSearchActivity.class, new Intent().putExtra("", "kw"));
        // Registered on the screen's context before setup() runs its creation, where the lookup
        // happens.
        MediaTestSupport.serveUnderBlankName(controller.get(), RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class));
        MovieSearchActivity activity = controller.setup().get();
        assertEquals("kw", activity.binding.textInputEditText.getText().toString());
        assertEquals(2, activity.binding.tab.getTabCount());
        assertTrue(((ViewPager2Adapter) activity.binding.viewpager.getAdapter()).createFragment(1) instanceof MovieSearchFragment);
        assertEquals("kw", keywordOf(activity, 1));

        // An empty keyword sets the field error and leaves the tabs' keyword at "kw".
        activity.binding.textInputEditText.setText("");
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        assertEquals("kw", keywordOf(activity, 0));
        // A new keyword clears the error and keeps two tabs, and the tabs now get "kw2".
        activity.binding.textInputEditText.setText("kw2");
        activity.binding.fab.performClick();
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());
        assertEquals(2, activity.binding.tab.getTabCount());
        assertEquals("kw2", keywordOf(activity, 0));
    }
}
