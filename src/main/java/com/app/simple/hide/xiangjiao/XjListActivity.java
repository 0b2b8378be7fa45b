/*
 * Displays one non-paged list of items for a query passed in the starting intent, under a toolbar
 * titled from intent extras, and opens XjPlayerActivity for a tapped row. initActivity styles the
 * system bars, sets the refresh listener and calls autoRefresh, which reaches refreshList and then
 * getList. Each successful response replaces listmap and installs a new adapter. URL parts, extra
 * names and JSON keys come from stringDecrypt calls. Inside the request callback, a local instance
 * method with that name and its own constants takes precedence over the static one.
 */
package com.app.simple.hide.xiangjiao;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityXjListBinding;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

public class XjListActivity extends BaseActivity<ActivityXjListBinding> {

    /**
     * Rows of the last successful response; replaced, never appended.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void getList(String query) {

        HttpRequest request = new HttpRequest();
        // Only the query follows the prefix; there is no page number or timestamp.
        request.url = stringDecrypt("", 117) + query;
        request.build().enqueue(new XjListActivity$1() {
            // Hides the static stringDecrypt throughout this callback, so keys and extra names
            // below use k = 0x77 ^ 0x2e = 0x59 and first-byte mask 0x48.
            public String stringDecrypt(String content, int passkey) {
                String KEY = "";
                try {
                    int j;
                    int t;
                    int n = content.length() / 2;
                    char[] chars = content.toCharArray();
                    byte[] c = new byte[n];
                    for (int i = 0; i < n; i++) {
                        t = KEY.indexOf(chars[2 * i]) << 4;
                        j = t | KEY.indexOf(chars[2 * i + 1]);
                        c[i] = (byte) (j);
                    }
                    byte k = (byte) (passkey ^ 0x2e);
                    c[0] = (byte) (c[0] ^ 0x48);
                    for (int i = 1; i < n; i++) {
                        c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
                    }
                    return new String(c, KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the spinner stops and the current list stays shown.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String s, int id) {
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The top object holds an inner object that holds the row array; each level goes
                // through toJson and is parsed again into HashMap or ArrayList types.
                HashMap<String, Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 119))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 119))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                BaseAdapter<HashMap<String, Object>> mAdapter = new XjOneListAdapter(listmap);
                // The lambda calls this callback's onItemClicked, so its stringDecrypt calls use
                // the callback's constants.
                mAdapter.setOnItemClickListener((view, item, position) -> onItemClicked(view, item, position));
                binding.rv.setAdapter(mAdapter);
            }

            // Passes the tapped row to IntentExtraHelper.putMapValue twice, each time with a map
            // key and an extra name, then adds a false boolean extra and starts XjPlayerActivity.
            void onItemClicked(View view, HashMap<String, Object> item, int position) {
                    Intent intent = new Intent();
                    String extraName = stringDecrypt("", 119);
                    IntentExtraHelper.putMapValue(item, stringDecrypt("", 119), intent, extraName);
                    String extraName1 = stringDecrypt("", 119);
                    IntentExtraHelper.putMapValue(item, stringDecrypt("", 119), intent, extraName1);
                    intent.putExtra(stringDecrypt("", 119), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);
            }
        });
    }

    public void refreshList(RefreshLayout refreshLayout) {
        // If the intent lacks this extra, getStringExtra returns null and string concatenation
        // puts the text null into the URL.
        getList(getIntent().getStringExtra(stringDecrypt("", 117)));
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentBar();
        mImmersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared, so dark font is chosen unless it equals exactly 33,
        // night bit and type bits together.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 117)));
        binding.toolbar.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 117)));
        // Must precede getSupportActionBar, which only returns the toolbar once it is set as the
        // support action bar.
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        // Fires the listener set just above, so loading starts without a user pull.
        binding.srl.autoRefresh(0);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String content,int passkey) {
        String KEY = "";
        try {
            int j;
            int t;
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                t = KEY.indexOf(chars[2 * i]) << 4;
                j = t | KEY.indexOf(chars[2 * i + 1]);
                c[i] = (byte) (j);
            }
            // For passkey 117, k = 0x75 ^ 0x11 = 0x64, and the first byte uses mask 0x6A; the
            // steps match the callback's copy.
            byte k = (byte) (passkey ^ (byte)0x11);
            c[0] = (byte) (c[0] ^ (byte)0x6A);
            for (int i = 1; i < n; i++) {
                c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
            }
            return new String(c, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
