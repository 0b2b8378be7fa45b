/*
 * Searches a remote icon service by keyword and shows results in a three-column grid with
 * pull-to-refresh and load-more. onSearch, refresh and loadMore all call request, which records
 * the page number and builds a form request. Replies go to an IconCallback whose kind decides
 * whether listmap is replaced behind a new adapter or appended to. keyword is set only by a
 * successful search, so refresh and load-more end at once until a search has run. Tapping an icon
 * opens IconMakerActivity, and the star menu stores this screen's name in preferences.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.IconMakerActivity;
import com.app.simple.R;
import com.app.simple.adapter.IconAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityIconSearchBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import request.IconRequest;

public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {// 图标搜索

    /**
     * Built once and shared: STAR_TYPE describes a list of string-keyed maps and MAP_TYPE a single
     * such map, for the Gson calls below.
     */
    static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    static final Type MAP_TYPE = TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType();
    /**
     * The current results. A first search or a refresh replaces it, and a load-more appends to it
     * before notifying the current adapter.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The last page requested. request sets it before sending. A failed load-more steps it back,
     * so from page 3, loadMore asks for 4 and on error it returns to 3.
     */
    private int page = 1;
    /**
     * Set only when a search is submitted with non-blank text. Refresh and load-more reuse it.
     */
    private String keyword = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 44));
        binding.ctl.setSubtitle(stringDecrypt("", 44));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter2(2, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
        // A very large view cache keeps off-screen grid items instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.srl.setOnRefreshListener(new ForwardingCallback(this));
        binding.srl.setOnLoadMoreListener(new ActivityCallbackListener(this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 44)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 44))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // As on the other star screens, the list is read, changed and saved whole. This screen
            // also updates the item's title with the icon.
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 44));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 44)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 44), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 44)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 44), MODE_PRIVATE).edit(), stringDecrypt("", 44));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 44), MODE_PRIVATE).getString(stringDecrypt("", 44), stringDecrypt("", 44)), STAR_TYPE);
    }

    // 按关键词和页码查询图标（表单 POST）
    private IconRequest request(int pageNumber) {
        // The page is recorded before any reply arrives. That is why IconCallback's error path has
        // to undo a load-more.
        page = pageNumber;
        IconRequest request = new IconRequest();
        request.url = stringDecrypt("", 44);
        // The WebView default user agent is sent as a header along with a second fixed header.
        request.addHeader(stringDecrypt("", 44), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 44), stringDecrypt("", 44));
        request.addParams(stringDecrypt("", 44), keyword);
        request.addParams(stringDecrypt("", 44), String.valueOf(page));
        request.addParams(stringDecrypt("", 44), stringDecrypt("", 44));
        return request;
    }

    private boolean onSearch(TextView view, int actionId, KeyEvent event) {
        // Only the search action is handled. Other editor actions return false so their default
        // handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The text is trimmed before the check, so a field of only spaces shows the error instead
        // of searching.
        if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()).trim())) {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 44));
        } else {
            binding.textInputLayout.setErrorEnabled(false);
            keyword = String.valueOf(binding.textInputEditText.getText()).trim();
            // The dialog opened here is dismissed by IconCallback kind 0 in its finish method,
            // whichever way the reply turns out.
            Utils.LoadingDialog(context);
            request(1).build().execute(new IconSearchActivity$2(this));
        }
        return true;
    }

    private void refresh(SmartRefreshLayout layout) {
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword, the refresh is ended at once as failed, so the indicator doesn't
            // keep spinning.
            layout.finishRefresh(false);
            return;
        }
        request(1).build().execute(new IconSearchActivity$3(this));
    }

    private void loadMore(RefreshLayout layout) {
        if (TextUtils.isEmpty(keyword)) {
            layout.finishLoadMore(false);
            return;
        }
        // Asks for the page after the current one. IconCallback kind 2 appends the result, or on
        // error steps page back.
        request(page + 1).build().execute(new IconCallback(this, 2));
    }

    void openMaker(HashMap<?, ?> map) {
        Intent intent = new Intent(context, IconMakerActivity.class);
        // Two fields of the tapped map become extras. String.valueOf turns a missing field into
        // the text "null".
        intent.putExtra(stringDecrypt("", 44), String.valueOf(map.get(stringDecrypt("", 44))));
        intent.putExtra(stringDecrypt("", 44), String.valueOf(map.get(stringDecrypt("", 44))));
        startActivity(intent);
    }

    public static void handleLoadMore(IconSearchActivity activity, RefreshLayout layout) {
        activity.loadMore(layout);
    }

    public static void invokeRefreshHandler(IconSearchActivity activity, SmartRefreshLayout layout) {
        activity.refresh(layout);
    }

    public static void invokeNavigationClick(IconSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    public static boolean invokeEditorAction(IconSearchActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.onSearch(view, actionId, event);
    }

    // 图标结果回调：kind 0 首次搜索，1 下拉刷新，2 加载更多；点图标进入图标制作
    static class IconCallback extends StringCallback {
        final IconSearchActivity activity;
        /**
         * Chooses how a reply is applied and which indicator finish stops: 0 is the loading
         * dialog, 1 the refresh and 2 the load-more.
         */
        final int kind;

        IconCallback(IconSearchActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Undoes the page increment made by request, so the next load-more asks for the same
            // page again.
            if (kind == 2) {
                activity.page--;
            }
            finish(false);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(String response, int id) {
            // The indicator is finished before parsing, so it stops even when the reply fails to
            // parse.
            finish(true);
            try {
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, MAP_TYPE);
                // The icons are two levels down. Each step turns Gson's generic value back into
                // JSON and parses it again as a map, then as a list of maps.
                map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 121))), MAP_TYPE);
                ArrayList<HashMap<String, Object>> page = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 121))), STAR_TYPE);
                if (kind == 2) {
                    // Appending keeps earlier items. The inserted range starts at the old size, so
                    // 30 items plus a page of 30 notify positions 30 to 59.
                    activity.listmap.addAll(page);
                    Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyItemRangeInserted(activity.listmap.size() - page.size(), page.size());
                    return;
                }
                // A first search or refresh replaces the list and builds a new adapter, using the
                // listener chosen by itemListener.
                activity.listmap = page;
                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                IconAdapter adapter = new IconAdapter(activity.listmap);
                adapter.setOnItemClickListener(itemListener());
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops whichever indicator matches kind, passing success along to the refresh layout.
         */
        private void finish(boolean success) {
            if (kind == 0) {
                Utils.loadDialog.dismiss();
            } else if (kind == 1) {
                activity.binding.srl.finishRefresh(success);
            } else {
                activity.binding.srl.finishLoadMore(success);
            }
        }

        /**
         * The default tap action opens the maker screen. IconSearchActivity$2 and $3 override this
         * to route taps through their own listener classes.
         */
        BaseAdapter.OnItemClickListener itemListener() {
            return (view, item, position) -> activity.openMaker((HashMap<?, ?>) item);
        }

        /**
         * Calls inside IconCallback resolve to this method, because it hides the outer one. Its
         * key is key ^ 0x2e, so 121 gives 0x79 ^ 0x2e = 0x57. The first byte is XORed with 0x7b,
         * and each later byte with the previous decoded byte and the key.
         */
        public static String stringDecrypt(String text, int key) {
            try {
                int len = text.length() / 2;
                byte[] data = new byte[len];
                char[] tc = text.toCharArray();
                for (int i = 0; i < len; i++) {
                    data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
                }
                byte mask = (byte) (key ^ 0x2e);
                byte pre = (byte) (data[0] ^ 0x7b);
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

    /**
     * The key is key ^ 0x61, so 44 gives 0x2c ^ 0x61 = 0x4d. The first byte is XORed with 0x0c,
     * and each later byte with the previous decoded byte and the key. Any exception yields an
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
            byte mask = (byte) (key ^ 0x61);
            byte pre = (byte) (data[0] ^ 0x0c);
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
