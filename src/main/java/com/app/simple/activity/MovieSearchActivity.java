/*
 * Reads the list of movie sources from the shared app config at start-up. Each search then
 * rebuilds one MovieSearchFragment per source and installs them in a ViewPager2 whose tabs a
 * TabLayoutMediator labels. The search button checks the input first, and a keyword passed in the
 * launching intent is searched at once. titles is filled once, and both search and the tab
 * labeller read it by position, so the tab order follows the config order.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMovieSearchBinding;
import com.app.simple.fragment.MovieSearchFragment;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.List;

// Movie search: one tab per movie source of the config, each listing that source's results for
// the keyword (typed, or handed over by the movie screens).
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {
    /**
     * Raw source entries from the config; each page's argument and each tab label are cut from an
     * entry with Utils.JieQu.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept so the previous mediator can be detached before a new adapter replaces the old one.
     */
    private TabLayoutMediator mediator;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 93));
        binding.ctl.setSubtitle(stringDecrypt("", 93));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(5, this));
        ViewUtils.doOnApplyWindowInsets(binding.fab, new ItemResultListener(0, this));
        binding.fab.setOnClickListener(new MenuClickListener(8, this));

        // The config value is turned back into JSON and parsed as a string list. When the key is
        // missing, sources comes back null and titles stays empty, so a search builds no pages.
        List<String> sources = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 93))), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (sources != null) {
            titles.addAll(sources);
        }
        String keyword = getIntent().getStringExtra(stringDecrypt("", 93));
        // A missing or empty extra leaves the field blank and starts no search.
        if (!TextUtils.isEmpty(keyword)) {
            binding.textInputEditText.setText(keyword);
            search(keyword);
        }
    }

    // A fresh page per source, each searching the keyword as it is created.
    private void search(String keyword) {
        // When Utils.isVPNConnected reports true the search does nothing: the old pages stay and
        // the keyboard stays open.
        if (Utils.isVPNConnected(context)) {
            return;
        }
        Utils.hideSoftInput(context, binding.textInputEditText);
        // Old fragments are dropped so each search shows only fresh pages.
        fragments.clear();
        for (String title : titles) {
            Fragment fragment = new MovieSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MovieSearchFragment.stringDecrypt("", 105), Utils.JieQu(context, title, stringDecrypt("", 93), ""));
            bundle.putString(MovieSearchFragment.stringDecrypt("", 105), keyword);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (mediator != null) {
            mediator.detach();
        }
        // Every page is kept alive off screen, so each source is created without being swiped to.
        // The max with 1 is needed because ViewPager2 rejects a limit of 0 when there are no
        // sources.
        binding.viewpager.setOffscreenPageLimit(Math.max(titles.size(), 1));
        // The adapter gets a copy, so clearing fragments on the next search does not change the
        // list it holds.
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, new ArrayList<>(fragments)));
        mediator = new TabLayoutMediator(binding.tab, binding.viewpager, new ActivityClickHandler(this, 0));
        mediator.attach();
    }

    private void onSearchClick(View view) {
        // Empty text shows an error and sends nothing; a valid search clears the error.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 93));
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            search(String.valueOf(binding.textInputEditText.getText()));
        }
    }

    private WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String src, int rand) {
        try {
            char[] hex = src.toCharArray();
            byte[] bin = new byte[src.length() / 2];
            for (int i = 0; i < bin.length; ++i) {
                bin[i] = (byte) ("".indexOf(hex[i * 2]) << 4 | "".indexOf(hex[i * 2 + 1]));
            }
            byte s = (byte) (rand ^ 0x2d);
            bin[0] = (byte) (bin[0] ^ 0x47);
            for (int i = 1; i < bin.length; ++i) {
                bin[i] = (byte) (bin[i - 1] ^ bin[i] ^ s);
            }
            return new String(bin, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onSearchClick(MovieSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void onBackClick(MovieSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void configureTabTitle(MovieSearchActivity activity, TabLayout.Tab tab, int position) {
        // Labels the tab at position with the piece of that source entry picked by Utils.JieQu,
        // matching the page order built in search.
        tab.setText(Utils.JieQu(activity.context, activity.titles.get(position), "", stringDecrypt("", 93)));
    }

    public static WindowInsetsCompat applyFabInsets(MovieSearchActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return activity.applyFabInsets(view, insets, initialPadding);
    }
}
