/*
 * Shows a tabbed screen of five HotSearchFragment pages, each built from one entry of url, with
 * tab titles taken in order from a parallel titles list. A toolbar star action adds or removes the
 * intent's string extra in a JSON list kept in SharedPreferences. initActivity builds the pager
 * and tabs, while onCreateOptionsMenu and onOptionsItemSelected each re-read the stored list so
 * the star icon matches what is stored. Every literal passes through stringDecrypt with key
 * argument 125, and the static setTabTitle and navigateBack wrappers let code outside the class
 * reach private helpers.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.simple.R;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityHotSearchBinding;
import com.app.simple.fragment.HotSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

    /**
     * Index-matched to the pages built in initActivity: url[0] to url[4] each feed one fragment,
     * in tab order.
     */
    private String[] url = {stringDecrypt("",125), stringDecrypt("",125), stringDecrypt("",125), stringDecrypt("",125), stringDecrypt("", 125), stringDecrypt("", 125)};

    //初始化
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();//沉浸式
        immersionBar.titleBar(binding.toolbar);//标题栏
        // Dark status-bar text is chosen unless uiMode equals exactly UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL, that is 0x20 | 0x01 = 0x21; any other value, including night mode
        // with a non-normal type, gives dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));//状态栏深色
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));//导航栏深色
        // The builder settings above take effect only when init() runs, so they must all be made
        // before it.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 125));//标题
        binding.ctl.setSubtitle(stringDecrypt("",125));//副标题
        binding.toolbar.setNavigationOnClickListener(new OptionClickListener(3, this));
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();//创建容器
        ArrayList<String> titles = new ArrayList<>();//创建容器
        titles.add(stringDecrypt("", 125));
        titles.add(stringDecrypt("",125));
        titles.add(stringDecrypt("",125));
        titles.add(stringDecrypt("", 125));
        titles.add(stringDecrypt("", 125));
        // The fragment at index n gets url[n], and its tab later gets titles[n], so the two lists
        // must keep the same length and order.
        fragmentArrayList.add(new HotSearchFragment(url[0]));//添加Fragment
        fragmentArrayList.add(new HotSearchFragment(url[1]));//添加Fragment
        fragmentArrayList.add(new HotSearchFragment(url[2]));//添加Fragment
        fragmentArrayList.add(new HotSearchFragment(url[3]));//添加Fragment
        fragmentArrayList.add(new HotSearchFragment(url[4]));//添加Fragment
        ViewPager2Adapter adapter = new ViewPager2Adapter(HotSearchActivity.this, fragmentArrayList);//设置Fragment，作为数据源设置给适配器
        binding.viewPager.setAdapter(adapter);//将上述配置好的adapter设置到当前的viewPager2当中
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        binding.viewPager.setOffscreenPageLimit(2);//预加载
        // The mediator makes one tab per adapter item and asks MusicListListener for each tab's
        // text by position, so titles needs at least as many entries as fragmentArrayList.
        new TabLayoutMediator(binding.tab, binding.viewPager, new MusicListListener(titles)).attach();//绑定TabLayout和ViewPager2
    }

    //创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Gson gen = GsonFactory.getSingletonGson();
        Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
        // The stored list is parsed fresh as string-keyed maps, and the intent's string extra is
        // looked up in it to pick which star icon to show.
        ArrayList<HashMap<String, Object>> list = gen.fromJson(context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getString(stringDecrypt("",125), stringDecrypt("", 125)), type);
        if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("",125)))) {
            // Item id 1 is the id onOptionsItemSelected tests for, so the two must change
            // together.
            menu.add(0, 1, 0, stringDecrypt("", 125)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 125)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    //菜单监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            Gson gen = GsonFactory.getSingletonGson();
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
            // Re-reads the preferences instead of reusing the list from onCreateOptionsMenu, so
            // the toggle acts on what is stored now.
            ArrayList<HashMap<String, Object>> list = gen.fromJson(context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).getString(stringDecrypt("", 125), stringDecrypt("", 125)), type);
            if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 125)))) {
                // Already present: the entry is removed and the icon goes back to twotone_star_24.
                ItemOnClick.removeItemByName(list, getIntent().getStringExtra(stringDecrypt("", 125)));
                item.setTitle(stringDecrypt("", 125));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 125), getIntent().getStringExtra(stringDecrypt("", 125)));
                // Inserted at index 0, so the newest entry comes first in the stored list.
                list.add(0, map);
                item.setTitle(stringDecrypt("",125));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // In both branches the edited list is handed to saveJsonList with a new editor on the
            // same preferences file.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 125), Context.MODE_PRIVATE).edit(), stringDecrypt("", 125));
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Turns each pair of characters into one byte through a table lookup, e.g. indices 3 and 10
     * give (3 << 4) | 10 = 0x3A; an odd trailing character is dropped by the integer division. The
     * key is i ^ 65, so for 125 it is 0x7D ^ 0x41 = 0x3C, and byte 0 is XORed with 2. Any
     * exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String str, int i) {
        try {
            int len = str.length() / 2;//长度
            byte[] byteArray = new byte[len];//创建存放字节的数组
            char[] cc = str.toCharArray();//转换为char数组
            for (int j = 0; j < len; j++) {//每两位合为一个16进制数，分别查表，左移后或运算，得到字节
                byteArray[j] = (byte) (("".indexOf(cc[j * 2]) << 4) | "".indexOf(cc[j * 2 + 1]));
            }
            byte k = (byte) (i ^ 65);//密钥
            byteArray[0] ^= 2;//相应初始化解密代码
            for (int j = 1; j < len; j++) {
                // byteArray[j - 1] already holds its decoded value here, so each byte depends on
                // the one before and the loop must run forward.
                byteArray[j] ^= byteArray[j - 1] ^ k;
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The element at position is cast to CharSequence, so the list must hold text at every tab
     * position.
     */
    private static void applyTabTitle(List list, TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) list.get(position));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Has the (tab, position) shape of a tab-configuration callback and forwards to the private
     * applyTabTitle.
     */
    public static void setTabTitle(List list, TabLayout.Tab tab, int position) {
        applyTabTitle(list, tab, position);
    }

    /**
     * Lets code outside the class run the private back handler on a given activity, which only
     * calls onBackPressed.
     */
    public static void navigateBack(HotSearchActivity activity, View view) {
        activity.onNavigationClick(view);
    }
}
