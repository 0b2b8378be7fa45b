/*
 * Image search over four pages in a ViewPager2 with tabs: two WallFragment pages that differ only
 * in a boolean flag, a StickerFragment and an IconFragment, all sharing one search field. Each
 * page is built with the same initial keyword and kept in fragments. The search field's listener
 * is an EditorActionRouter given this activity, and the static onEditorAction forwards to search.
 * Tab labels come from titles through the static onTabSelected. A search refreshes only the pages
 * whose binding is already set.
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
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.ActivityImageBinding;
import com.app.simple.fragment.IconFragment;
import com.app.simple.fragment.StickerFragment;
import com.app.simple.fragment.WallFragment;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity<ActivityImageBinding> {// 图片搜索：壁纸、表情包、图标各占一页，共用一个搜索框

    /**
     * One title per page, in the order the fragments are added below, so both lists must stay the
     * same length.
     */
    private final String[] titles = {stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57), stringDecrypt("", 57)};
    /**
     * Kept as a field so search can walk the same fragment instances the adapter shows.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // This one keyword is the starting query of all four pages until the user searches.
        String keyword = stringDecrypt("", 57);
        fragments.add(new WallFragment(keyword, true));
        fragments.add(new WallFragment(keyword, false));
        fragments.add(new StickerFragment(keyword));
        fragments.add(new IconFragment(keyword));
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // The limit equals the page count, more than four pages need, so no page is dropped once
        // it has been created.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        new TabLayoutMediator(binding.tab, binding.viewPager, new MultiCallbackListener(0, this)).attach();
        binding.searchEdit.setOnEditorActionListener(new EditorActionRouter(this, 0));
    }

    // 用输入的关键词刷新每个已创建的页面
    private boolean search(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves any non-search action to its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Trimming before the emptiness check makes a field of only spaces show the error instead
        // of searching.
        String keyword = String.valueOf(binding.searchEdit.getText()).trim();
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout.setError(stringDecrypt("", 57));
            binding.textInputLayout.setErrorEnabled(true);
            // The error case still returns true, so the search key is consumed and the keyboard
            // stays open.
            return true;
        }
        binding.textInputLayout.setErrorEnabled(false);
        Utils.hideSoftInput(context, view);
        for (Fragment fragment : fragments) {
            // Every entry is cast to BaseFragment, so only such fragments may be added; a page
            // whose binding is still null is skipped and keeps its earlier keyword.
            if (((BaseFragment<?>) fragment).binding == null) {
                continue;
            }
            // Each fragment class declares its own refresh, so the call is picked by type; a
            // fragment of any other class is left unchanged.
            if (fragment instanceof WallFragment) {
                ((WallFragment) fragment).refresh(keyword);
            } else if (fragment instanceof StickerFragment) {
                ((StickerFragment) fragment).refresh(keyword);
            } else if (fragment instanceof IconFragment) {
                ((IconFragment) fragment).refresh(keyword);
            }
        }
        return true;
    }

    /**
     * Static hook for the tab mediator's listener; it reads the label straight from titles by
     * position.
     */
    public static void onTabSelected(ImageActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles[position]);
    }

    /**
     * Static hook for EditorActionRouter; it returns the result of search unchanged.
     */
    public static boolean onEditorAction(ImageActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.search(view, actionId, event);
    }

    /**
     * Decodes this screen's constants: hex pairs become bytes, and each byte after the first is
     * XORed with the previous decoded byte and a mask derived from the key; any exception gives an
     * empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x65);
            byte pre = (byte) (data[0] ^ 0x19);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
