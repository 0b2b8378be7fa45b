/*
 * Loads the list of video sites once, with a loading dialog showing, and displays them with
 * ShixinVideoAdapter. The activity closes straight away when a file named in FirstActivity.config
 * is missing from the files directory. Both request outcomes dismiss Utils.loadDialog, and a reply
 * that parses installs a new adapter with a transition. onVideoClick copies four values of a
 * site's map into the intent for ShixinVideoListActivity. There is no pull-to-refresh, so the list
 * loads only in initActivity.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.ShixinVideoAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityShixinVideoBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// Shixin video (hidden section): the list of video sites; a site opens its categories in
// ShixinVideoListActivity.
public class ShixinVideoActivity extends BaseActivity<ActivityShixinVideoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // transparentBar makes both the status bar and the navigation bar transparent. Dark
        // content is used unless uiMode is exactly 33, which is normal type plus night mode.
        ImmersionBar.with(this)
                .transparentBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 19) + FirstActivity.config.get(stringDecrypt("", 19)))) {
            // Returning here means neither the loading dialog nor the request is started once the
            // activity is closing.
            finish();
            return;
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 19)));
        binding.ctl.setSubtitle(stringDecrypt("", 19));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener4(11, this));

        // Shown before the request. The callbacks below dismiss Utils.loadDialog on error and on
        // reply, so a reply that fails to parse has already closed it.
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The address is a constant of this class, not a config value.
        request.url = stringDecrypt("", 19);
        request.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Nested arrays come from Gson as generic lists and maps under Object, so the
                    // field is written back to JSON and parsed again into typed HashMaps.
                    ArrayList<HashMap<String, Object>> sites = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 19))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    ShixinVideoAdapter adapter = new ShixinVideoAdapter(sites);
                    // ShixinVideoActivity.this is needed because a plain this here would be the
                    // anonymous callback.
                    adapter.setOnItemClickListener(new ItemResultListener(2, ShixinVideoActivity.this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Opens the site's categories: its name and description as title, its address and key.
    private void onVideoClick(View view, HashMap map, int position) {
        Intent intent = new Intent(context, ShixinVideoListActivity.class);
        IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 19), intent, stringDecrypt("", 19));
        IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 19), intent, stringDecrypt("", 19));
        IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 19), intent, stringDecrypt("", 19));
        IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 19), intent, stringDecrypt("", 19));
        startActivity(intent);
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
            // For key 19 (0x13) the mask is 0x13 ^ 0x31 = 0x22. The first byte is XORed with 0x4A,
            // and each later one with the already decoded byte before it and the mask.
            byte mask = (byte) (key ^ 0x31);
            bytes[0] = (byte) (bytes[0] ^ 0x4A);
            for (int k = 1; k < length; k++) {
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge to the private onVideoClick, taking the activity first so code outside the
     * class can call it.
     */
    public static void onVideoClick(ShixinVideoActivity activity, View view, HashMap map, int position) {
        activity.onVideoClick(view, map, position);
    }

    public static void onBackClick(ShixinVideoActivity activity, View view) {
        activity.onBackPressed();
    }
}
