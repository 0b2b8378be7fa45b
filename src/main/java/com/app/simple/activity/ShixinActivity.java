/*
 * Loads a list of sources from an address held in FirstActivity.config and shows them with
 * ShixinVideoListAdapter under a pull-to-refresh. At start the activity closes when a file named
 * by the config is absent from the app's files directory. Each pull sends a fresh asynchronous
 * request, and the reply replaces listmap and the adapter. Tapping an entry opens
 * ShixinListActivity with two of that entry's values as extras.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.simple.adapter.ShixinVideoListAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityShixinBinding;
import com.app.simple.utils.FileUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// The section's sources, from the address in the config; each opens its list in ShixinListActivity
public class ShixinActivity extends BaseActivity<ActivityShixinBinding> {

    /**
     * Replaced, not appended to, by each successful reply. It starts empty, so it is never null
     * before the first load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Dark bar content is used unless uiMode is exactly 33, which is normal type plus night
        // mode.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        // finish() only schedules the close. With no return here, the rest of the setup, including
        // the first load, still runs.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 71) + FirstActivity.config.get(stringDecrypt("", 71)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 71)));
        binding.ctl.setSubtitle(stringDecrypt("", 71));
        binding.toolbar.setNavigationOnClickListener(new MultiActivityClickRouter(10, this));
        binding.fab.setVisibility(View.GONE);
        binding.srl.setEnableLoadMore(false);
        // Each pull re-runs loadSources, and autoRefresh(0) triggers the first pull at once.
        binding.srl.setOnRefreshListener(refreshLayout -> loadSources());
        binding.srl.autoRefresh(0);
    }

    private void loadSources() {
        HttpRequest request = new HttpRequest();
        // The address is read from the config on every pull, so a changed config value takes
        // effect on the next one.
        request.url = String.valueOf(FirstActivity.config.get(stringDecrypt("", 71)));
        request.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Ending the refresh before parsing means a malformed body still counts as a
                // successful pull and leaves the previous list shown.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Gson returns the nested array as generic lists and maps under Object, so it
                    // is written back to JSON and parsed again into typed HashMaps.
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 71))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    ShixinVideoListAdapter adapter = new ShixinVideoListAdapter(listmap);
                    // The handler reads from the tapped item map rather than from listmap, so it
                    // does not depend on listmap's current contents.
                    adapter.setOnItemClickListener((view, item, position) -> {
                        Intent intent = new Intent(context, ShixinListActivity.class);
                        intent.putExtra(stringDecrypt("", 71), String.valueOf(item.get(stringDecrypt("", 71))));
                        intent.putExtra(stringDecrypt("", 71), String.valueOf(item.get(stringDecrypt("", 71))));
                        startActivity(intent);
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onBackClick(ShixinActivity activity, View view) {
        activity.onBackPressed();
    }

    // Hex-decodes the input and undoes the chained XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0; k < length; k++) {
                bytes[k] = (byte) ("".indexOf(chars[k * 2]) << 4 | "".indexOf(chars[k * 2 + 1]));
            }
            // For key 71 (0x47) the mask is 0x47 ^ 0x35 = 0x72. The first byte alone is XORed with
            // 0x19, and each later one with the already decoded byte before it and the mask.
            byte mask = (byte) (key ^ 0x35);
            bytes[0] = (byte) (bytes[0] ^ 0x19);
            for (int k = 1; k < length; k++) {
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
