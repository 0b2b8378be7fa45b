/*
 * Opens the category screen. It sets up the toolbar, shows the shared loading dialog and sends one
 * request whose callback, XjCategoryActivity$1, later fills the pager and the tabs. The request is
 * sent last because that callback writes straight into binding.viewPager and binding.tab, and it
 * also dismisses the dialog shown here. All constant texts come from stringDecrypt with key 47.
 */
package com.app.simple.hide.xiangjiao;

import android.os.Bundle;

import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjCategoryBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Objects;

import request.HttpRequest;

// The section's categories as tabs, one XjListFragment each; XjCategoryActivity$1 builds them from the reply
public class XjCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        // An absent file closes the screen, but finish() does not end this method, so the request
        // below is still sent.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 47) + FirstActivity.config.get(stringDecrypt("", 47)))) {
            finish();
        }
        binding.toolbar.setTitle(stringDecrypt("", 47));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The callback dismisses this dialog whether the request succeeds or fails.
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The current time in milliseconds is appended, so every request goes to a different
        // address.
        request.url = stringDecrypt("", 47) + System.currentTimeMillis();
        // The callback keeps this activity so it can fill the activity's pager and tab bar.
        request.build().enqueue(new XjCategoryActivity$1(this));
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String content, int passkey) {
        String KEY = "";
        try {
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                c[i] = (byte) (KEY.indexOf(chars[2 * i]) << 4 | KEY.indexOf(chars[2 * i + 1]));
            }
            // Same chain as the other screens, with k = passkey ^ 0x4b and 0x19 for the first
            // byte.
            byte k = (byte) (passkey ^ 0x4b);
            c[0] = (byte) (c[0] ^ 0x19);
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
