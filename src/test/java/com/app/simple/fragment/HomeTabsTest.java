/*
 * Adds each home tab to a bare AppCompatActivity through host, and reads rows back as their view
 * bindings through row. configFromServer fills FirstActivity's static config, inform and hotTools
 * from one JSON string, so it must run before the tab is created. The starring test shares the
 * favourites store in SharedPreferences between Rc4Activity's star menu item and
 * HomeThreeFragment. It also swaps Lottie's executor, so that the removal dialog's animation load
 * runs only after a failure listener is set.
 */
package com.app.simple.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.Rc4Activity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemHome0Binding;
import com.app.simple.databinding.ItemHome1Binding;
import com.app.simple.databinding.ItemHome2Binding;
import com.app.simple.databinding.ItemStarButtonBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tabs, each in a plain host activity: MainActivity can't be laid out here (see MainActivityTest).
 * The config's keys are hidden (so all ""): one list under "" stands for every list FirstActivity$2 reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeTabsTest {

    private static final Gson GSON = new Gson();

    /** What FirstActivity$2 does with the decrypted config. */
    private static void configFromServer(String json) {
        // Gson reads the single-quoted JSON leniently. Nested values come back as plain maps and
        // lists, so the list is serialised again and parsed with a typed token.
        FirstActivity.config = GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        String list = GSON.toJson(FirstActivity.config.get(""));
        FirstActivity.inform = GSON.fromJson(list, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // Parsing twice gives inform and hotTools separate lists; e.g. a two-entry config gives
        // each list two maps.
        FirstActivity.hotTools = GSON.fromJson(list, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
    }

    private static AppCompatActivity host(Fragment tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Idling binds the rows after commitNow attaches the tab.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static <B> B row(RecyclerView rv, int position, Class<B> type) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // The tall screen in the class's @Config keeps every row checked here laid out, so their
        // holders exist.
        assertNotNull("row " + position + " not shown", holder);
        // The cast fails if the row at that position uses a different binding type.
        return type.cast(((BaseAdapter.ViewHolder) holder).binding);
    }

    @Test
    public void featuredTabShowsTheHotToolsAndTheConfigChips() {
        configFromServer("{'':[{'':'first'},{'':'second'}]}");
        HomeOne1Fragment tab = new HomeOne1Fragment();
        host(tab);
        RecyclerView rv = tab.binding.recyclerView;
        // Three rows: the banner, the hot tools and the chips.
        assertEquals(3, rv.getAdapter().getItemCount());
        // The banner's first child is its ViewPager2, which holds one page per inform entry.
        ViewPager2 banner = (ViewPager2) row(rv, 0, ItemHome0Binding.class).banner.getChildAt(0);
        assertEquals(2, banner.getAdapter().getItemCount());
        assertEquals(6, row(rv, 1, ItemHome1Binding.class).recyclerView.getAdapter().getItemCount());
        ViewGroup chips = row(rv, 2, ItemHome2Binding.class).group;
        // One chip per config entry, in list order.
        assertEquals(2, chips.getChildCount());
        assertEquals("first", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("second", ((Chip) chips.getChildAt(1)).getText().toString());
        // the row bound again (recycled or refreshed) shows each chip once
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        adapter.bindViewHolder(rv.findViewHolderForAdapterPosition(2), 2);
        // Binding the row again must replace the chips rather than add to them, which would give
        // four.
        assertEquals(2, chips.getChildCount());
    }

    @Test
    public void noticesTabListsTheNoticesAndOpensOneInTheBrowser() {
        configFromServer("{'':[{'':'notice-1'},{'':'notice-2'}]}");
        HomeFourFragment tab = new HomeFourFragment();
        AppCompatActivity host = host(tab);
        RecyclerView rv = tab.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped notice's value is passed on as the browser's extra.
        assertEquals("notice-2", opened.getStringExtra(""));
    }

    @Test
    public void starringAToolStoresItAndTheFavouritesTabShowsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // the stored favourites start as an empty list (the hidden default, blank here, is that list)
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        Intent start = new Intent(app, Rc4Activity.class).putExtra("", "rc4-tool");
        Rc4Activity tool = Robolectric.buildActivity(Rc4Activity.class, start).setup().get();
        shadowOf(tool).clickMenuItem(1);
        // The store holds a JSON array with one map per starred tool.
        assertEquals("[{\"\":\"rc4-tool\"}]", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));

        HomeThreeFragment tab = new HomeThreeFragment();
        AppCompatActivity host = host(tab);
        RecyclerView rv = tab.requireView().findViewById(R.id.rv);
        // The tab reads the store when it opens, so it shows the tool starred before it.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("rc4-tool", row(rv, 0, ItemStarButtonBinding.class).text.getText().toString());
        // a tap opens the tool with its title
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("rc4-tool", opened.getStringExtra(""));

        // long press, confirm: the tool leaves the list and the store
        ShadowToast.reset();
        // Clearing the cache makes the animation load go through the executor, instead of
        // resolving from a cached result.
        LottieCompositionFactory.clearCache(app);
        // Lottie's loads wait here, not on its threads, until the test's failure listener is in place
        Executor lottie = LottieTask.EXECUTOR;
        List<Runnable> loads = new ArrayList<>();
        LottieTask.EXECUTOR = loads::add;
        Dialog dialog;
        try {
            rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            dialog = ShadowDialog.getLatestDialog();
            // the dialog's animation asset is named by a hidden (blank) string: there is no such asset here
            ((LottieAnimationView) dialog.findViewById(R.id.lottie)).setFailureListener(missing -> { });
            // The queued loads run on the test thread only after the listener is set; Lottie's
            // default failure listener throws.
            loads.forEach(Runnable::run);
        } finally {
            // Restores Lottie's executor so that later code uses its usual threads.
            LottieTask.EXECUTOR = lottie;
        }
        dialog.findViewById(R.id.button2).performClick();
        // Idling lets the list update after the removal is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("[]", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
        assertEquals(1, ShadowToast.shownToastCount());

        // starring again and un-starring on the tool screen
        Rc4Activity again = Robolectric.buildActivity(Rc4Activity.class, start).setup().get();
        shadowOf(again).clickMenuItem(1);
        shadowOf(again).clickMenuItem(1);
        // The star item toggles: the first click stores the tool again, the second removes it,
        // leaving the empty list.
        assertEquals("[]", app.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));
    }
}
