/*
 * Sets up a toolbar screen and sends one asynchronous request for a list of categories. From the
 * response it builds one WwListFragment page per entry in a ViewPager2, with a TabLayout whose
 * titles come from the same entries. The is flag makes the tab build run at most once per activity
 * instance, so a repeated response cannot append duplicate pages. Request keys, URLs and titles
 * come through stringDecrypt. Static accessors expose the private fields and goBack to code
 * outside the instance.
 */
package com.app.simple.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjCategoryBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;

import request.RequestBuilder;

import callback.StringCallback;

public class WwCategoryActivity extends BaseActivity<ActivityXjCategoryBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * fragments and strings are parallel lists: entry i of strings is the tab title for page i in
     * fragments, and the tab mediator reads strings by page position.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Starts true and is cleared after the first successful tab build; onError leaves it true.
     */
    private boolean is = true;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // uiMode packs the night bits (0x20 for night) with the UI type (0x01 for normal), so 0x21
        // means a normal-type device in night mode; only that exact value gives light icons, and
        // any other value gives dark status and navigation icons.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        mImmersionBar.init();
        // finish only schedules the activity to close, so the rest of this method still runs when
        // the file is absent.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 63) + FirstActivity.config.get(stringDecrypt("", 63)))) {
            finish();
        }
        binding.toolbar.setTitle(stringDecrypt("", 63));
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, before the later
        // getSupportActionBar call could fail with a plain null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new WwsqClickHandler(this, 0));
        // The loading dialog opened here is closed through Utils.loadDialog in both onResponse and
        // onError, so every outcome of the request ends with it dismissed.
        Utils.LoadingDialog(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put(stringDecrypt("", 63), stringDecrypt("", 63));
        params.put(stringDecrypt("", 63), stringDecrypt("", 63));
        params.put(stringDecrypt("", 63), stringDecrypt("", 63));
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 63);
        // The three string parameters are sent as a JSON object body, and serverUrl holds the
        // parsed media type for that body.
        requestBuilder.content = GsonFactory.getSingletonGson().toJson(params);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", 63));
        // enqueue returns at once; tabs and pages appear only after onResponse runs.
        requestBuilder.build().enqueue(new StringCallback() {
            // Same decoding as the outer class, with this callback's own keys.
            public static String stringDecrypt(String data, int key) {
                try {
                    int length = data.length() / 2;
                    char[] chars = data.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x33);
                    byte value = (byte) (bytes[0] ^ 0x4f);
                    bytes[0] = value;
                    for (int i = 1; i < length; i++) {
                        value = (byte) (value ^ bytes[i] ^ mask);
                        bytes[i] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so it closes even when the JSON handling
                // below throws.
                Utils.loadDialog.dismiss();
                // Animates the layout change caused by attaching the pager and tabs.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    HashMap<String, Object> gsonToMaps = GsonFactory.getSingletonGson().fromJson(response, new
                            TypeToken<HashMap<String, Object>>(){}.getType());
                    if (is) {
                        // The value under one key is serialized back to JSON and parsed again as a
                        // list of maps. If the key is missing it becomes the JSON text null and
                        // parses to a null list, and list.size() then throws a
                        // NullPointerException caught below.
                        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(gsonToMaps.get(stringDecrypt("", 59))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // The loop starts at index 1, so the first entry gets no tab; for example,
                        // 5 entries yield 4 tabs and 4 pages.
                        for (int i = 1; i < list.size(); i++) {
                            HashMap<String, Object> map = list.get(i);
                            strings.add(String.valueOf(map.get(stringDecrypt("", 59))));
                            Bundle bundle = new Bundle();
                            // Each page gets one entry value as a string argument, which
                            // WwListFragment reads into its id in onInitView; a missing value
                            // becomes the text "null".
                            bundle.putString(stringDecrypt("", 59), String.valueOf(map.get(stringDecrypt("", 59))));
                            Fragment fragment = new WwListFragment();
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                        ViewPager2Adapter pager2Adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
                        // Keeps up to three pages on each side of the current one alive, so their
                        // fragments are not recreated when the user swipes back.
                        binding.viewPager.setOffscreenPageLimit(3);
                        binding.viewPager.setAdapter(pager2Adapter);
                        new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> {
                            tab.setText(strings.get(position));
                        }).attach();
                        is = false;
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception errCode, int id) {
                Utils.loadDialog.dismiss();
            }
        });
    }

    /**
     * The clicked view is ignored; the click behaves like the system back action.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    // Decodes an obfuscated string: hex-like pairs, then a chained XOR.
    public static String stringDecrypt(String data, int key) {
        try {
            // Each pair of input characters makes one byte, and an odd trailing character is
            // dropped.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // A character's index in the lookup string gives a nibble: the first character of
                // a pair gives the high four bits and the second the low four.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 63 (0x3f) the mask is 0x3f ^ 0x0b = 0x34.
            byte mask = (byte) (key ^ 0xb);
            byte value = (byte) (bytes[0] ^ 0x6c);
            bytes[0] = value;
            // Each later byte is XORed with the previous decoded byte and the mask, so every
            // output byte depends on all the bytes before it; for example, parsed bytes 0x41 and
            // 0x05 give 0x41 ^ 0x6c = 0x2d, then 0x2d ^ 0x05 ^ 0x34 = 0x1c.
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ mask);
                bytes[i] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean getIs(WwCategoryActivity instance) {
        return instance.is;
    }

    public static void handleNavigationClick(WwCategoryActivity instance, View view) {
        instance.goBack(view);
    }

    /**
     * The flag can only be cleared through this accessor, never set back to true.
     */
    public static void setIs(WwCategoryActivity instance) {
        instance.is = false;
    }

    /**
     * Returns the instance's own list, so changes made through it affect the tab titles.
     */
    public static ArrayList getStrings(WwCategoryActivity instance) {
        return instance.strings;
    }

    public static ArrayList getFragments(WwCategoryActivity instance) {
        return instance.fragments;
    }
}
