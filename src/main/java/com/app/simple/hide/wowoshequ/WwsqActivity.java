/*
 * Builds a screen of six horizontal lists from one JSON download and wires its header buttons to a
 * category screen. initActivity styles the bars and checks that a file exists, closing the screen
 * if it does not. It then sets up the toolbar and buttons and starts a refresh at once, which
 * calls loadWwsqData. The response callback parses nested maps and lists, gives each list to a
 * WwOneListAdapter, and opens WwPlayerActivity on item clicks, passing values copied from the
 * clicked map.
 */
package com.app.simple.hide.wowoshequ;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityWwsqBinding;
import com.app.simple.utils.FileUtil;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import request.IconRequest;

import callback.StringCallback;

public class WwsqActivity extends BaseActivity<ActivityWwsqBinding> {
    /**
     * Runs once per creation, before any list data exists; the data comes later from the refresh
     * started at the end.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is the normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The bar settings above only take effect here, so any new setting must come before this
        // call.
        immersionBar.init();
        // The path is the files directory plus a decoded segment plus the config value for a
        // decoded key. If no file is there, finish() only schedules the close, so the rest of this
        // setup still runs.
        if (FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 29)+ FirstActivity.config.get(stringDecrypt("", 29))))
        {

        }
        else
        finish();
        binding.toolbar.setTitle(stringDecrypt("", 29));
        setSupportActionBar(binding.toolbar);
        // This throws if the theme gives no action bar, which the next line also relies on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Four header buttons use inline lambdas and two use the methods below, but all six open
        // WwCategoryActivity with no extras.
        binding.ttGo.setOnClickListener(view -> {
            startActivity(new Intent(context, WwCategoryActivity.class));
        });
        binding.zxGo.setOnClickListener(view -> openCategorySecond(view));
        binding.xhGo.setOnClickListener(view -> {
            startActivity(new Intent(context, WwCategoryActivity.class));
        });
        binding.tpGo.setOnClickListener(view -> openCategoryFourth(view));
        binding.crdmGo.setOnClickListener(view -> {
            startActivity(new Intent(context, WwCategoryActivity.class));
        });
        binding.rmGo.setOnClickListener(view -> {
            startActivity(new Intent(context, WwCategoryActivity.class));
        });
        binding.srl.setOnRefreshListener(refreshLayout -> loadWwsqData(refreshLayout));
        // A zero delay starts the refresh animation now and calls the listener above, so the first
        // load needs no user pull.
        binding.srl.autoRefresh(0);
    }

    /**
     * Sends one request per call and returns at once. The callback ends the spinner either way and
     * fills the lists only on success.
     */
    public void loadWwsqData(RefreshLayout refreshLayout) {
            IconRequest request = new IconRequest();
            request.url = stringDecrypt("",29);
            request.build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Passing false marks the refresh as failed and leaves the lists as they were.
                    binding.srl.finishRefresh(false);
                }
                @Override
                public void onResponse(String response, int id) {
                    // Every stringDecrypt call in this callback resolves to the anonymous class's
                    // own static method, which uses different constants from the outer one.
                    binding.srl.finishRefresh(true);

                    androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                    binding.linear.setVisibility(View.VISIBLE);

                    // The body is parsed as a map of plain Objects, so nested values are generic
                    // structures and numbers come back as Double.
                    HashMap<String,Object> routeMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // Serializing a nested value back to JSON and parsing it again turns it into a
                    // typed HashMap. The lists below use the same round trip.
                    HashMap<String,Object> dataMap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(routeMap.get(stringDecrypt("", 33))),new TypeToken<HashMap<String, Object>>(){}.getType());

                    ArrayList<HashMap<String,Object>> ttLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter ttAdapter = new WwOneListAdapter(ttLists);
                    // Each click copies two values from the clicked map into the intent and adds a
                    // false flag. The next four lists repeat this handler.
                    ttAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.ttRv.setAdapter(ttAdapter);

                    ArrayList<HashMap<String,Object>> zxLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter zxAdapter = new WwOneListAdapter(zxLists);
                    zxAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.zxRv.setAdapter(zxAdapter);

                    // This list must have at least four entries, because indexes 0 to 3 each feed
                    // one row below. A shorter list throws out of the callback after the first two
                    // rows are set.
                    ArrayList<HashMap<String,Object>> tjLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    // Entry 0 holds the items for the xh row, entries 1 to 3 feed tp, crdm and rm.
                    ArrayList<HashMap<String,Object>> xhLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(tjLists.get(0).get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter xhAdapter = new WwOneListAdapter(xhLists);
                    xhAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.xhRv.setAdapter(xhAdapter);

                    ArrayList<HashMap<String,Object>> tpLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(tjLists.get(1).get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter tpAdapter = new WwOneListAdapter(tpLists);
                    tpAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.tpRv.setAdapter(tpAdapter);

                    ArrayList<HashMap<String,Object>> crdmLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(tjLists.get(2).get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter crdmAdapter = new WwOneListAdapter(crdmLists);
                    crdmAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.crdmRv.setAdapter(crdmAdapter);

                    ArrayList<HashMap<String,Object>> rmLists = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(tjLists.get(3).get(stringDecrypt("", 33))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    BaseAdapter rmAdapter = new WwOneListAdapter(rmLists);
                    rmAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                        Intent intent = new Intent();
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 33), intent, stringDecrypt("", 33));
                        intent.putExtra(stringDecrypt("", 33),false);
                        intent.setClass(context, WwPlayerActivity.class);
                        startActivity(intent);
                    });
                    binding.rmRv.setAdapter(rmAdapter);

                }

                // Decodes a hex string whose bytes are XOR-chained with the given key
                public static String stringDecrypt(String encoded, int key) {
                    try {
                        // Each byte takes two characters, so an odd trailing character is ignored.
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int charIndex = index * 2;
                            // Each character's position in the alphabet string gives four bits,
                            // and the first character of a pair is the high half.
                            int high = "".indexOf(chars[charIndex]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                        }
                        // With key 33 the mask is 0x21 ^ 0x7d = 0x5c.
                        byte mask = (byte) (key ^ 0x7d);
                        byte current = (byte) (bytes[0] ^ 0x12);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            // Each output byte depends on the one decoded before it, so bytes must
                            // be decoded in order from the start.
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, such as a character outside the alphabet or an unsupported
                        // charset, prints the trace and yields an empty string.
                        return "";
                    }
                }
            });
    }

    /**
     * Opens the category screen with no extras; the view argument only fits the click-listener
     * signature.
     */
    public void openCategoryFourth(View view) {
            startActivity(new Intent(context, WwCategoryActivity.class));
    }

    /**
     * Same as openCategoryFourth; the two stay separate only as targets of different buttons.
     */
    public void openCategorySecond(View view) {
            startActivity(new Intent(context, WwCategoryActivity.class));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Reads the input as hex-like pairs, two characters per output byte.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // The alphabet string's indexOf result supplies the high four bits, and the next
                // character fills the low four.
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With key 29 the mask is 0x1d ^ 0x67 = 0x7a.
            byte mask = (byte) (key ^ 0x67);
            // The first byte is only XORed with a constant. For example, raw 0x6f gives 0x01, and
            // a second raw byte 0x7a then gives 0x01 ^ 0x7a ^ 0x7a = 0x01.
            byte current = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte is XORed with the previous decoded byte and the mask, so one wrong
                // byte corrupts all bytes after it.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are swallowed, and callers receive an empty string instead of an exception.
            return "";
        }
    }

}
