/*
 * Browses avatars by category on swipeable tabs. Two parallel arrays give each tab its title and
 * its category. initActivity builds one AvatarFragment per category, hands them to a ViewPager2
 * adapter and links the pager to the tab strip; configureTab labels each tab from the title list.
 * The toolbar star item toggles this screen's name in a starred list saved as JSON in shared
 * preferences.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.simple.R;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAvatarBinding;
import com.app.simple.fragment.AvatarFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {// 头像分类：每个分类一页 AvatarFragment

    /**
     * The type ArrayList<HashMap<String, Object>>, built once for Gson so that reading the starred
     * list needs no new TypeToken each time.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Parallel to categories: entry i titles the tab whose fragment gets categories[i]; the loop
     * runs over categories.length, so titles must be at least as long.
     */
    private final String[] titles = {stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31)};
    private final String[] categories = {stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31), stringDecrypt("", 31)};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 31));
        binding.ctl.setSubtitle(stringDecrypt("", 31));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(0, this));
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            fragments.add(new AvatarFragment(categories[i]));
            tabTitles.add(titles[i]);
        }
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Keeps the fragments for two pages on each side of the current one alive while the user
        // swipes.
        binding.viewPager.setOffscreenPageLimit(2);
        new TabLayoutMediator(binding.tab, binding.viewPager, new MultiCallbackListener(1, tabTitles)).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 31)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 31))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 31));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                // Both branches also change the item's title along with the icon.
                item.setTitle(stringDecrypt("", 31)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 31), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 31)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 31), MODE_PRIVATE).edit(), stringDecrypt("", 31));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Parsed with STAR_TYPE from the stored JSON, or from the default string when nothing is
        // stored.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 31), MODE_PRIVATE).getString(stringDecrypt("", 31), stringDecrypt("", 31)), STAR_TYPE);
    }

    /**
     * Labels the tab at a position with the title at the same index, so a titles list shorter than
     * the page count would throw IndexOutOfBoundsException.
     */
    public static void configureTab(List titles, TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(titles.get(position)));
    }

    /**
     * Toolbar navigation simply goes back.
     */
    public static void onSelectClick(AvatarActivity activity, View view) {
        activity.onBackPressed();
    }

    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            // Key 31 (0x1F) gives the mask 0x1F ^ 0x08 = 0x17.
            byte mask = (byte) (key ^ 0x08);
            // pre holds the last decoded byte, so each byte is XORed with its decoded predecessor
            // and the mask, the same chain the other screens use.
            byte pre = (byte) (data[0] ^ 0x5e);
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
