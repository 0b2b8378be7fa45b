/*
 * Movie screen with two paged areas. The first is a tab-driven ViewPager2 with one MovieFragment
 * per fixed title. The second is a category list read from the shared FirstActivity config, which,
 * once a search runs, drives a vertical ViewPager2 of MovieSearchFragment pages. initActivity
 * builds both and wires the listeners, and search rebuilds the result pages on each query. The
 * static methods at the end expose the private tab, click and editor handlers to code outside the
 * class.
 */
package com.app.movie.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ItemAndMoreClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMovieBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

    /**
     * Category list adapter; its selection follows clicks and is reset to 0 on every search.
     */
    private MovieButtonAdapter adapter;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Category tab pages, one per entry in titles and in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Search result pages, cleared and rebuilt on each search with one page per entry in titles2.
     */
    private List<Fragment> fragments2 = new ArrayList<>();
    /**
     * Category strings from the config; index i here matches row i of listmap2 and page i of
     * fragments2.
     */
    private List<String> titles2 = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap2 = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        // 33 is night mode with the normal UI type; dark bar icons otherwise
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // These six entries fix the number of tabs and category pages.
        titles.add(stringDecrypt("", 68));
        titles.add(stringDecrypt("", 68));
        titles.add(stringDecrypt("", 68));
        titles.add(stringDecrypt("", 68));
        titles.add(stringDecrypt("", 68));
        titles.add(stringDecrypt("", 68));
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = new MovieFragment();
            Bundle bundlea = new Bundle();
            // Each page receives a single argument derived from its title through Utils.JieQu.
            bundlea.putString(stringDecrypt("", 68), Utils.JieQu(context, titles.get(i), stringDecrypt("", 68), ""));
            fragment.setArguments(bundlea);
            fragments.add(fragment);
        }
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // Keeps up to three pages on each side of the current one alive offscreen.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(viewPager2Adapter);
        // attach makes the tabs mirror the pager's pages, one tab per fragment.
        new TabLayoutMediator(binding.tab, binding.viewPager, new MovieCategoryTabConfigurator(0, this)).attach();
        // The config entry must hold a list of strings. A missing entry serializes to JSON null,
        // fromJson then returns null, and result.toArray below throws.
        String listStr = GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 68)));
        List<String> result = GsonFactory.getSingletonGson().fromJson(
                listStr, new TypeToken<ArrayList<String>>() {
                }.getType());
        titles2.addAll(Arrays.asList(result.toArray(new String[0])));

        for (int i = 0; i < titles2.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            // One single-entry map per category, used as a row by the list adapter.
            map.put(stringDecrypt("", 68), Utils.JieQu(context, titles2.get(i), "", stringDecrypt("", 68)));
            listmap2.add(map);
        }

        adapter = new MovieButtonAdapter(listmap2);
        adapter.setOnItemClickListener(new ItemAndMoreClickListener(1, this));
        // Starts with the first category highlighted.
        adapter.setSelection(0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.flRv.setLayoutManager(manager);
        binding.flRv.setAdapter(adapter);
        binding.searchView.getEditText().setOnEditorActionListener(new MovieSearchEditorActionListener(this, 0));
        // Any transition of the search view hides the category list and the result pager, whatever
        // the new state.
        binding.searchView.addTransitionListener(((view, state, newState) -> {
            binding.flRv.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        }));
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // position indexes titles, so it must stay within the six fixed titles.
        tab.setText(Utils.JieQu(context, titles.get(position), "", stringDecrypt("", 68)));
    }

    private void handleItemClick(View v, HashMap hashMap, int pos) {
        adapter.setSelection(pos);
        // Relies on row order matching fragments2 order, so row pos shows result page pos.
        binding.viewpager.setCurrentItem(pos);
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        search(String.valueOf(v.getText()));
        // Returning false reports the action as unhandled, so the editor's default handling still
        // runs.
        return false;
    }


    /**
     * Back first closes an open search view and finishes the activity only when none is showing;
     * the superclass handler is never invoked.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (binding.searchView.isShowing()) {
            binding.searchView.hide();
        } else {
            finish();
        }
    }

    private void search(String title) {
        // Null or empty text shows a toast instead of searching.
        if (!TextUtils.isEmpty(title)) {
            // With a VPN connected, the search does nothing: no toast and no view change.
            if (!Utils.isVPNConnected(context)) {
                Utils.hideSoftInput(context, binding.searchView.getEditText());
                adapter.setSelection(0);
                // Detaching the old adapter first drops the previous result pages before
                // fragments2 is cleared and refilled.
                binding.viewpager.setAdapter(null);
                fragments2.clear();
                for (int i = 0; i < titles2.size(); i++) {
                    Fragment fragment = new MovieSearchFragment();
                    Bundle bundlea = new Bundle();
                    bundlea.putString(stringDecrypt("", 68), Utils.JieQu(context, titles2.get(i), stringDecrypt("", 68), ""));
                    // The raw query goes into the same bundle as the category value.
                    bundlea.putString(stringDecrypt("", 68), title);
                    fragment.setArguments(bundlea);
                    fragments2.add(fragment);
                }
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments2);
                binding.viewpager.setOffscreenPageLimit(3);
                binding.viewpager.setAdapter(viewPager2Adapter);
                // Swiping is disabled, so pages change only through list clicks in
                // handleItemClick.
                binding.viewpager.setUserInputEnabled(false);
                binding.viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                binding.flRv.setVisibility(View.VISIBLE);
                binding.viewpager.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(context, stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
        }
    }

    // Decodes a hex string, then undoes the chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        try {
            // Two hex characters make one byte; an odd trailing character is ignored.
            int itemSize = str.length() / 2;
            byte[] gBufs = new byte[itemSize];
            char[] hexs = str.toCharArray();
            for (int i1 = 0; i1 < itemSize; i1++) {
                // A character's position in the alphabet string gives its nibble, and the first of
                // each pair is the high nibble.
                int high = "".indexOf(hexs[i1 * 2]) << 4;
                int low = "".indexOf(hexs[i1 * 2 + 1]);
                gBufs[i1] = (byte) (high | low);
            }
            // By precedence this is 0x4e ^ (i & 0xff); with i = 68 (0x44) the key is 0x0a.
            int keyCode = 0x4e ^ i & 0xff;
            // The first byte is unmasked with a fixed constant instead of the key.
            gBufs[0] ^= 0x19;
            for (int i1 = 1; i1 < itemSize; ++i1) {
                // Uses the already decoded previous byte, so the loop must run forward: decoding
                // byte i needs plain byte i-1.
                gBufs[i1] = (byte) (gBufs[i1] ^ gBufs[i1 - 1] ^ keyCode);
            }
            return new String(gBufs, "");
        } catch (Exception e) {
            // Any exception, such as an unsupported charset name, is printed, and the method falls
            // through to return an empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Forwards to the private handler on the given activity.
     */
    public static void handleItemClick(MovieActivity activity, View v, HashMap hashMap, int pos) {
        activity.handleItemClick(v, hashMap, pos);
    }

    public static boolean handleEditorAction(MovieActivity activity, TextView v, int actionId, KeyEvent event) {
        return activity.handleEditorAction(v, actionId, event);
    }

    public static void configureTab(MovieActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }

}
