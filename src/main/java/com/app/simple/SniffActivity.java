/*
 * Opens a URL from the intent both in the address field and in a SniffWebFragment, and sets up
 * three media fragments beside it in a ViewPager2 with tabs. The media fragments and getBinding
 * are public, so other code holding this activity can reach them. An address typed in the field is
 * loaded in the web fragment's WebView once that exists. Back first returns to the web tab, then
 * steps back in the page history, and only then finishes. onDestroy destroys the WebView before
 * the activity is torn down.
 */
package com.app.simple;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivitySniffBinding;
import com.app.simple.fragment.SniffAudioFragment;
import com.app.simple.fragment.SniffImageFragment;
import com.app.simple.fragment.SniffVideoFragment;
import com.app.simple.fragment.SniffWebFragment;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

// Sniffs a web page: the first tab shows the page, the others collect the images, videos and audio it loads.
public class SniffActivity extends BaseActivity<ActivitySniffBinding> {
    /**
     * Four labels, one per page in the order the fragments are added.
     */
    private final String[] titles = {stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46), stringDecrypt("", 46)};
    private SniffWebFragment sniffWebFragment;
    /**
     * Public, so code holding the activity can hand found media to these pages directly.
     */
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // The same URL fills the address field and is the web fragment's first page.
        String url = getIntent().getStringExtra(stringDecrypt("", 46));
        binding.searchEdit.setText(url);
        // Kind 1 of EditorActionRouter, which forwards to the static onEditorAction of this class.
        binding.searchEdit.setOnEditorActionListener(new EditorActionRouter(this, 1));

        sniffWebFragment = new SniffWebFragment(url);
        sniffImageFragment = new SniffImageFragment();
        sniffVideoFragment = new SniffVideoFragment();
        sniffAudioFragment = new SniffAudioFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(sniffWebFragment);
        fragments.add(sniffImageFragment);
        fragments.add(sniffVideoFragment);
        fragments.add(sniffAudioFragment);
        // All pages stay alive: the web page feeds the other three while it loads.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Horizontal swipes belong to the web page; the tabs switch pages.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Kind 1 of MultiCallbackListener names the tabs through the static onTabSelected.
        new TabLayoutMediator(binding.tab, binding.viewPager, new MultiCallbackListener(1, this)).attach();
    }

    public ActivitySniffBinding getBinding() {
        return binding;
    }

    // Loads the typed address in the web page.
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Both GO and SEARCH keys load the address; any other action is left to default handling.
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Nothing loads while the field is empty or before the web fragment has built mAgentWeb,
        // but the key is still consumed.
        if (!TextUtils.isEmpty(binding.searchEdit.getText()) && sniffWebFragment.mAgentWeb != null) {
            Utils.hideSoftInput(context, view);
            // Switching to page 0 first makes the newly loading page visible, since swiping
            // between pages is disabled.
            binding.viewPager.setCurrentItem(0);
            // The trimmed text is loaded exactly as typed; no scheme is added here.
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().loadUrl(String.valueOf(binding.searchEdit.getText()).trim());
        }
        return true;
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // From a media tab, back only returns to the web page and does not leave the screen.
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
            return;
        }
        // back() returning true means the WebView went one page back in its history, so the screen
        // stays open.
        if (sniffWebFragment.mAgentWeb != null && sniffWebFragment.mAgentWeb.back()) {
            return;
        }
        // Only with no history left does the activity finish, running any exit transition.
        supportFinishAfterTransition();
    }

    @Override
    public void onDestroy() {
        // mAgentWeb stays null when the web page's view was never built, so the WebView is
        // destroyed only if it exists, and before super.onDestroy.
        if (sniffWebFragment.mAgentWeb != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    public static void onTabSelected(SniffActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }

    /**
     * Static hook for EditorActionRouter that reaches the private handler.
     */
    public static boolean onEditorAction(SniffActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.onEditorAction(view, actionId, event);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The key is derived from the seed, and the first byte is unmasked with a fixed
            // constant before the chain runs.
            byte key = (byte) (seed ^ 0x52);
            bytes[0] ^= 0x0b;
            for (int i = 1; i < length; i++) {
                // In-place chaining: bytes[i - 1] is already decoded, so the bytes must be
                // processed from left to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
