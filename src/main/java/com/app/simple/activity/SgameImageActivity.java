/*
 * Shows the hero list and, for a chosen hero, that hero's skin images, both in one RecyclerView
 * under a SmartRefreshLayout. showHeroes and showSkins each set the subtitle, install a refresh
 * listener for their URL and start a refresh. request sends the call and picks
 * SgameImageActivity$1 when the URL equals listUrl and SgameImageActivity$2 otherwise. The
 * showingSkins flag makes Back return from skins to heroes. A star menu item adds the intent's
 * name to, or removes it from, a favorites list kept as JSON in shared preferences.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivitySgameImageBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;

public class SgameImageActivity extends BaseActivity<ActivitySgameImageBinding> {// 王者荣耀皮肤图片：英雄列表 → 该英雄的皮肤

    /**
     * Type for ArrayList<HashMap<String, Object>>, shared by both callbacks and starList so every
     * list is parsed the same way.
     */
    static final Type LIST_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Set once in initActivity. request compares against it with equals to choose the callback, so
     * a skin URL equal to it would be handled as the hero list.
     */
    private String listUrl;
    /**
     * True while the skin list is shown, and read by onBackPressed.
     */
    private boolean showingSkins = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark status-bar text and navigation icons are used unless uiMode is exactly 33, which is
        // normal UI type (1) plus night mode on (32).
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 63));
        binding.ctl.setSubtitle(stringDecrypt("", 63));
        binding.toolbar.setNavigationOnClickListener(new MenuClickDispatcher(10, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 999 off-screen item views, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setEnableLoadMore(false);
        // Must be set before showHeroes, which builds its refresh listener from it.
        listUrl = stringDecrypt("", 63);
        showHeroes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star icon is filled when the favorites already contain the name passed in the
        // intent. Item id 1 is the one onOptionsItemSelected checks.
        menu.add(0, 1, 0, stringDecrypt("", 63)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 63))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The list is read fresh from preferences on each tap, toggled and then written back
            // whole.
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 63));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 63)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 63), name);
                // A new favorite goes to index 0, so the most recent one comes first.
                list.add(0, map);
                item.setTitle(stringDecrypt("", 63)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 63), MODE_PRIVATE).edit(), stringDecrypt("", 63));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // When the preference key is missing, the default string is parsed instead.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 63), MODE_PRIVATE).getString(stringDecrypt("", 63), stringDecrypt("", 63)), LIST_TYPE);
    }

    /**
     * Returns to the hero view by clearing the flag and installing a refresh listener for listUrl.
     * autoRefresh(0) starts the refresh with no delay.
     */
    private void showHeroes() {
        showingSkins = false;
        binding.ctl.setSubtitle(stringDecrypt("", 63));
        binding.srl.setOnRefreshListener(new ListItemListener(this, listUrl));
        binding.srl.autoRefresh(0);
    }

    // 打开某个英雄的皮肤列表
    void showSkins(HashMap<?, ?> hero) {
        showingSkins = true;
        binding.ctl.setSubtitle(String.valueOf(hero.get(stringDecrypt("", 63))));
        // Gson reads JSON numbers in an Object map as Double, so an id of 105 arrives as "105.0".
        // Parsing and rounding turn it into "105" for the URL, and an id that is not numeric fails
        // to parse and is used unchanged.
        String id = String.valueOf(hero.get(stringDecrypt("", 63)));
        try {
            id = String.valueOf(Math.round(Double.parseDouble(id)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        binding.srl.setOnRefreshListener(new ListItemListener(this, stringDecrypt("", 63) + id + stringDecrypt("", 63)));
        binding.srl.autoRefresh(0);
    }

    // 英雄列表地址交给 $1 解析，其余（皮肤）地址交给 $2
    private void request(String url, SmartRefreshLayout layout) {
        // While a VPN is connected, no request is sent and the refresh ends as failed.
        if (Utils.isVPNConnected(context)) {
            layout.finishRefresh(false);
            return;
        }
        HttpRequest request = new HttpRequest();
        request.url = url;
        // A new callback object, holding this activity, is made for every request.
        request.build().execute(url.equals(listUrl) ? new SgameImageActivity$1(this) : new SgameImageActivity$2(this));
    }

    @Override
    public void onBackPressed() {
        // In the skin view, Back reloads the hero list instead of closing the activity.
        if (showingSkins) {
            showHeroes();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static bridges that take the activity first, so code outside the class can reach request and
     * onBackPressed.
     */
    public static void requestImage(SgameImageActivity activity, String url, SmartRefreshLayout layout) {
        activity.request(url, layout);
    }

    public static void handleBackClick(SgameImageActivity activity, View view) {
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
            // Same scheme as the callbacks' copy, with other constants. For key 63 (0x3F) the mask
            // is 0x3F ^ 0x3E = 0x01, so beyond the chain each byte only has its lowest bit
            // flipped.
            byte mask = (byte) (key ^ 0x3e);
            byte pre = (byte) (data[0] ^ 0x6a);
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
