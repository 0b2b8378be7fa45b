/*
 * Shows one source's entries, loaded from an address passed in the intent, with
 * ShixinListActivity$1 parsing the reply and handling taps. Each pull creates a new request and a
 * new callback. onRefreshClick scrolls to the top and starts a pull. The activity closes when a
 * file named in FirstActivity.config is missing from the files directory.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityShixinBinding;
import com.app.simple.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import request.HttpRequest;

// One source of ShixinActivity: its entries, from the address handed over; ShixinListActivity$1 shows them
public class ShixinListActivity extends BaseActivity<ActivityShixinBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        // With no return after finish(), the setup below still runs while the activity closes.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 42) + FirstActivity.config.get(stringDecrypt("", 42)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 42)));
        binding.ctl.setSubtitle(stringDecrypt("", 42));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The floating button's listener is built with this activity. onRefreshClick is the
        // refresh action defined here.
        binding.fab.setOnClickListener(new ClickDispatchListener(11, this));
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshListener(refreshLayout -> load());
        binding.srl.autoRefresh(0);
    }

    private void load() {
        HttpRequest request = new HttpRequest();
        // The address comes from the launching intent, so a missing extra leaves request.url null.
        request.url = getIntent().getStringExtra(stringDecrypt("", 42));
        // A new callback is made for each load, holding this activity so it can update the list
        // and start the browser.
        request.build().enqueue(new ShixinListActivity$1(this));
    }

    // The refresh button: back to the top and load the list again
    public static void onRefreshClick(ShixinListActivity activity, View view) {
        // Scrolls to the first item before refreshing, so the reloaded list is seen from its
        // start.
        activity.binding.rv.scrollToPosition(0);
        activity.binding.srl.autoRefresh(0);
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
            // For key 42 (0x2A) the mask is 0x2A ^ 0x4d = 0x67. The first byte is XORed with 0x21,
            // and each later one with the previous decoded byte and the mask.
            byte mask = (byte) (key ^ 0x4d);
            bytes[0] = (byte) (bytes[0] ^ 0x21);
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
