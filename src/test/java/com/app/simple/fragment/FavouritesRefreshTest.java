/*
 * Shows that the favourites tab does not update on its own when a tool is starred elsewhere, and
 * that pull-to-refresh reloads it. The tab and the tool screen share only the stored favourites in
 * SharedPreferences. The order is fixed: seed an empty store, open the tab, star the tool, then
 * refresh.
 */
package com.app.simple.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.activity.MorseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The favourites tab's SmartRefreshLayout; pulling it reloads the list of starred tools. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesRefreshTest {

    @Test
    public void pullToRefreshShowsAToolStarredSinceTheTabOpened() {
        Context app = RuntimeEnvironment.getApplication();
        // commit is synchronous, so the empty list is stored before the tab first reads it.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        HomeThreeFragment tab = new HomeThreeFragment();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow attaches the fragment at once; idling runs its posted work, such as the first
        // load.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = tab.requireView().findViewById(R.id.rv);
        assertEquals(0, rv.getAdapter().getItemCount());

        // meanwhile a tool is starred from its own screen's star menu item
        MorseActivity tool = Robolectric.buildActivity(MorseActivity.class,
                new Intent(app, MorseActivity.class).putExtra("", "morse")).setup().get();
        // clickMenuItem takes an item id; the item with id 1 is the star action.
        shadowOf(tool).clickMenuItem(1);
        // The open tab keeps its old list until refreshed.
        assertEquals(0, rv.getAdapter().getItemCount());

        SmartRefreshLayout srl = tab.requireView().findViewById(R.id.srl);
        srl.autoRefresh();
        // autoRefresh starts after a delay; advancing the fake clock by three seconds lets the
        // refresh start, reload and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(srl.isRefreshing());
    }
}
