/*
 * Shows a tabbed list of video categories. It styles the bars and reads its titles from the
 * launching intent, then requests a URL passed in that intent and parses the JSON reply into the
 * shared static list_fl. It builds one ShixinVideoFragment per entry. Tab titles and fragments are
 * appended in the same loop, so tab position i always maps to fragment i. The loading dialog
 * opened before the request is dismissed on both success and error.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityShixinVideoListBinding;
import com.app.simple.fragment.ShixinVideoFragment;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class ShixinVideoListActivity extends BaseActivity<ActivityShixinVideoListBinding> {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Static, so every instance shares it, and each successful response replaces it whole.
     */
    public static ArrayList<HashMap<String, Object>> list_fl = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        // finish() only schedules closing, so the rest of this method, including the request,
        // still runs.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 58) + FirstActivity.config.get(stringDecrypt("", 58)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 58)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 58)));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        HttpRequest requestHttp = RequestHelper.createLoadingDialog(context);
        // The request target comes entirely from the intent; getStringExtra gives null when the
        // extra is absent.
        requestHttp.url = getIntent().getStringExtra(stringDecrypt("", 58));
        requestHttp.build().enqueue(new ShixinVideoListActivity$1() {
            void setTabTitle(TabLayout.Tab tab, int position) {
                tab.setText(strings.get(position));
            }

            // Same decoding as the activity's, with this callback's own constants.
            public String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int k = 0; k < length; k++) {
                        // Each pair of characters becomes one byte: the first character's table
                        // index is the high nibble and the second's is the low nibble.
                        bytes[k] = (byte) ("".indexOf(chars[k * 2]) << 4 | "".indexOf(chars[k * 2 + 1]));
                    }
                    // With key 65 the mask is 0x41 ^ 0x02 = 0x43.
                    byte mask = (byte) (key ^ 0x2);
                    bytes[0] = (byte) (bytes[0] ^ 0x5B);
                    for (int k = 1; k < length; k++) {
                        // bytes[k - 1] has already been decoded in place, so each byte is unmasked
                        // against its decoded predecessor.
                        bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ mask);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure is logged and turns into an empty string instead of an
                    // exception.
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // The reply must be a JSON object. One of its fields is serialized back to
                    // JSON and parsed again as a list of maps.
                    HashMap<String, Object> stringObjectHashMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    list_fl = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(stringObjectHashMap.get(stringDecrypt("", 65))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Entries keep the reply's order. A list with zero entries leaves the pager
                    // with no pages.
                    for (int xid = 0; xid < list_fl.size(); xid++) {
                        strings.add(String.valueOf(list_fl.get(xid).get(stringDecrypt("", 65))));
                        Bundle bundle = new Bundle();
                        // Each fragment gets two arguments: an extra forwarded from the intent and
                        // a value from its own entry.
                        bundle.putString(stringDecrypt("", 65), getIntent().getStringExtra(stringDecrypt("", 65)));
                        bundle.putString(stringDecrypt("", 65), String.valueOf(list_fl.get(xid).get(stringDecrypt("", 65))));
                        Fragment fragment = new ShixinVideoFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                    ViewPager2Adapter fragmentPagerAdapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
                    // Keeps up to three pages on each side of the current one alive instead of
                    // recreating them.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(fragmentPagerAdapter);
                    // attach() creates one tab per adapter page and names it through setTabTitle,
                    // which reads strings at the same index.
                    new TabLayoutMediator(binding.tab, binding.viewPager, this::setTabTitle).attach();
                } catch (Exception e) {
                    // The exception is only logged. Any failure before the adapter is set leaves
                    // the pager empty.
                    e.printStackTrace();
                }
            }
        });
    }

    void onNavigationClick(View v) {
        // The toolbar's navigation icon acts exactly like the back button.
        onBackPressed();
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
            // With key 58 the mask is 0x3A ^ 0x26 = 0x1C. The first byte uses the fixed 0x2C
            // instead.
            byte mask = (byte) (key ^ 0x26);
            bytes[0] = (byte) (bytes[0] ^ 0x2C);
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
