/*
 * Robolectric tests for the movie screen. They check its source buttons, its hot tabs and one
 * search page per configured source. open seeds FirstActivity.config with two sources, builds the
 * activity and drains the main looper. tearDown clears that shared config so it does not leak into
 * other tests.
 */
package com.app.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.MediaTestSupport;
import com.app.simple.adapter.ViewPager2Adapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    private MovieActivity open() {
        // Two sources under the blank key give two source buttons and, later, two search pages.
        FirstActivity.config.put("", Arrays.asList("sourceA", "sourceB"));
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // Runs work the activity posted during setup, such as adapter and tab setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void tearDown() {
        FirstActivity.config.clear();
    }

    @Test
    public void sourceButtonsHotTabsAndASearchPagePerSource() {
        MovieActivity activity = open();
        // Lays the list out so its children exist for getChildAt.
        MediaTestSupport.layout(activity.binding.flRv);
        assertEquals(2, activity.binding.flRv.getAdapter().getItemCount());
        assertEquals("sourceB", ((TextView) MediaTestSupport.find(activity.binding.flRv.getChildAt(1), TextView.class)).getText().toString());
        assertEquals(6, activity.binding.tab.getTabCount());
        assertTrue(((ViewPager2Adapter) activity.binding.viewPager.getAdapter()).createFragment(0) instanceof MovieFragment);

        // Registers the input-method service under the blank name the screen looks it up by, so a
        // search does not fail there.
        MediaTestSupport.serveUnderBlankName(activity, activity.getSystemService(InputMethodManager.class));
        activity.binding.searchView.getEditText().setText("kw");
        activity.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // One result page per source: two here.
        assertEquals(2, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.viewpager.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.flRv.getVisibility());
        MovieSearchFragment page = (MovieSearchFragment) ((ViewPager2Adapter) activity.binding.viewpager.getAdapter()).createFragment(0);
        // The keyword reaches each page through its arguments under the blank key.
        assertEquals("kw", page.getArguments().getString(""));

        // a source button turns the result pages to that source
        MediaTestSupport.layout(activity.binding.flRv);
        // Clicking the second source button selects page 1.
        activity.binding.flRv.getChildAt(1).performClick();
        assertEquals(1, activity.binding.viewpager.getCurrentItem());
    }

    @Test
    public void emptySearchOnlyShowsItsMessage() {
        MovieActivity activity = open();
        // With no keyword typed, the search shows one toast and never sets a pager adapter.
        activity.binding.searchView.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(activity.binding.viewpager.getAdapter());
    }
}
