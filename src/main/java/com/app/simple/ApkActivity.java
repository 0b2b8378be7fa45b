/*
 * Builds an app-store screen with a collapsing toolbar, a search field and three list fragments in
 * a ViewPager2 bound to a TabLayout. initActivity creates the three fragments once and keeps them
 * in fields. A search action hands the same trimmed keyword to each fragment's refresh. Tab labels
 * come from titles: the static onTabSelected passes each tab and its position to configureTab,
 * which picks the label by index.
 */
package com.app.simple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityApkBinding;
import com.app.simple.fragment.HlxAppFragment;
import com.app.simple.fragment.HlxSqAppFragment;
import com.app.simple.fragment.VxatApkFragment;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

// App-store tabs: three app lists, all searched with the keyword typed above them.
public class ApkActivity extends BaseActivity<ActivityApkBinding> {
    /**
     * One label per page, indexed by pager position, so its length must stay equal to the number
     * of fragments added below (three), or configureTab indexes past the end.
     */
    private final String[] titles = {stringDecrypt("", 83), stringDecrypt("", 83), stringDecrypt("", 83)};
    /**
     * The fragments are kept as fields because onEditorAction must refresh the same instances the
     * adapter shows, not new ones.
     */
    private HlxAppFragment hlxAppFragment;
    private HlxSqAppFragment hlxSqAppFragment;
    private VxatApkFragment vxatApkFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The status-bar font and navigation icons are dark for every uiMode value except exactly
        // 33, so a value with any further bits set also gives dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 83));
        binding.ctl.setSubtitle(stringDecrypt("", 83));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Each list starts with an empty keyword, which a later search replaces through refresh.
        hlxAppFragment = new HlxAppFragment("");
        hlxSqAppFragment = new HlxSqAppFragment("");
        vxatApkFragment = new VxatApkFragment("");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(hlxAppFragment);
        fragments.add(hlxSqAppFragment);
        fragments.add(vxatApkFragment);
        // With three pages the limit is 2, and from any page the other two are within that
        // distance, so all three stay created instead of being rebuilt when swiped away.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // attach links tab selection and page scrolling both ways; the configurator is given this
        // activity to name each tab.
        new TabLayoutMediator(binding.tab, binding.viewPager, new ApkTabConfigurator(this)).attach();

        binding.textInputEditText.setOnEditorActionListener(this::onEditorAction);
    }

    // Searches every list for the keyword.
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for any other action leaves that action to its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The emptiness test runs on the raw text, so a field holding only spaces passes and the
        // lists are refreshed with an empty keyword after trimming.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 83));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            Utils.hideSoftInput(context, view);
            // Trimming drops surrounding spaces, so "  qq " is searched as "qq" in all three
            // lists.
            String keyword = String.valueOf(binding.textInputEditText.getText()).trim();
            hlxAppFragment.refresh(keyword);
            hlxSqAppFragment.refresh(keyword);
            vxatApkFragment.refresh(keyword);
        }
        // true marks the search key as consumed in both branches, so the editor does not handle it
        // again.
        return true;
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    /**
     * Static entry point for the tab configurator, which only needs the activity and forwards to
     * the private configureTab.
     */
    public static void onTabSelected(ApkActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Two characters make one byte, so an odd trailing character is dropped; for example 6
            // characters give 3 bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The key mixes the seed with a fixed constant, so the same encoded text decodes
            // differently for another seed.
            byte key = (byte) (seed ^ 0x68);
            bytes[0] ^= 0x33;
            // Decoding runs in place from left to right: bytes[i - 1] already holds the decoded
            // previous byte, so each byte depends on all bytes before it.
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception while decoding is printed and turned into an empty string, so callers
            // never see it thrown.
            e.printStackTrace();
            return "";
        }
    }
}
