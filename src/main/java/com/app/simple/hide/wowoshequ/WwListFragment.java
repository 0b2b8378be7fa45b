/*
 * Shows one category's rows in a RecyclerView inside a SmartRefreshLayout and pages through a
 * server list. A refresh resets the page counter ye to 1, and getList replaces listmap and
 * installs a new adapter. A load-more increments ye, and getMoreList appends that page to listmap,
 * notifying only the inserted range. The category id comes from the fragment arguments, and
 * tapping a row opens WwPlayerActivity with values taken from that row's map. Static accessors let
 * outside code read and replace the lists and trigger the refresh and load-more steps.
 */
package com.app.simple.hide.wowoshequ;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentWwListBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.RequestBuilder;

import callback.StringCallback;

public class WwListFragment extends BaseFragment<FragmentWwListBinding> {
    /**
     * The page number, counted from 1. It is advanced before a load-more request and stepped back
     * if that request fails, so a retry asks for the same page: after page 1, load-more asks for
     * 2, a failure returns ye to 1, and the next try asks for 2 again.
     */
    int ye = 1;
    /**
     * Empty until onInitView copies it from the arguments, where it becomes null if the key is
     * absent.
     */
    String id = "";
    /**
     * listmap accumulates every row since the last refresh, while listmap1 holds only the most
     * recent load-more page.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }

    private void getList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the category id, the requested page and a fixed value of 1 as a JSON body.
        params.put(stringDecrypt("", 109), id);
        params.put(stringDecrypt("", 109), page);
        params.put(stringDecrypt("", 109), 1);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 109);
        requestBuilder.content = GsonFactory.getSingletonGson().toJson(params);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", 109));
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
                    byte mask = (byte) (key ^ 0x4c);
                    byte value = (byte) (bytes[0] ^ 0x4e);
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
                // The refresh indicator is stopped first, before any parsing.
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> gsonToMaps = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Assigns a new list instead of clearing the old one, so rows from earlier pages
                // are dropped and a fresh adapter is built on every refresh.
                listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(gsonToMaps.get(stringDecrypt("", 84))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                BaseAdapter adapter = new WwOneListAdapter(listmap);
                // A tap copies two values from the tapped row's map into intent extras through
                // IntentExtraHelper, adds a boolean extra set to false, and starts
                // WwPlayerActivity.
                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {
                    Intent intent = new Intent();
                    IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 84), intent, stringDecrypt("", 84));
                    IntentExtraHelper.putMapValueExtra(data, stringDecrypt("", 84), intent, stringDecrypt("", 84));
                    intent.putExtra(stringDecrypt("", 84), false);
                    intent.setClass(context, WwPlayerActivity.class);
                    startActivity(intent);
                });
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Call call, Exception errCode, int id) {
                // Marks the refresh as failed and leaves the current list and adapter untouched.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void getMoreList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Same request shape as getList; only the page passed in differs.
        params.put(stringDecrypt("", 109), id);
        params.put(stringDecrypt("", 109), page);
        params.put(stringDecrypt("", 109), 1);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("", 109);
        requestBuilder.content = GsonFactory.getSingletonGson().toJson(params);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", 109));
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
                    byte mask = (byte) (key ^ 2);
                    byte value = (byte) (bytes[0] ^ 0x22);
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
                // Stops the load-more indicator before parsing the page.
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> gsonToMaps = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(gsonToMaps.get(stringDecrypt("", 32))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // Appends the new page to the accumulated rows before telling the adapter where
                // they landed.
                listmap.addAll(listmap1);
                // The inserted range starts at the old size. For example, with 20 rows and a
                // 10-row page, listmap grows to 30 and items 20 to 29 are reported. requireNonNull
                // throws if no adapter exists yet, which is the case when load-more fires before a
                // refresh has succeeded.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            @Override
            public void onError(Call call, Exception errCode, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment made in loadNextPage so the failed page is requested again
                // next time.
                ye--;
            }

        });
    }

    // Decodes an obfuscated string: hex-like pairs, then a chained XOR.
    public static String stringDecrypt(String data, int key) {
        try {
            // Two input characters become one byte through their nibble indices in the lookup
            // string.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 109 (0x6d) the mask is 0x6d ^ 0x48 = 0x25, and each later byte is XORed
            // with that mask and the previous decoded byte.
            byte mask = (byte) (key ^ 0x48);
            byte value = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = value;
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ mask);
                bytes[i] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure returns an empty string instead of propagating.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWwListBinding binding, FragmentActivity activity) {
        // A cache of 9999 views keeps nearly every bound row view, so rows are rarely rebound
        // while scrolling back.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Reads the category id placed in the arguments by the creating activity; without
            // arguments, id stays empty.
            id = getArguments().getString(stringDecrypt("", 109));
        }
        binding.srl.setOnRefreshListener(new WwsqWrapper(0, this));
        // Load-more goes through the static loadMoreList into loadNextPage, which requests page ye
        // + 1.
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreList(this, refreshLayout));
        // autoRefresh with no delay starts the refresh at once, so page 1 loads as soon as the
        // view is set up.
        binding.srl.autoRefresh(0);
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        // ye is reset before the request, so the next load-more asks for page 2 whether or not
        // this refresh succeeds.
        ye = 1;
        getList(1);
    }

    public static void refreshList(WwListFragment instance, SmartRefreshLayout refreshLayout) {
        instance.refreshFirstPage(refreshLayout);
    }

    public static ArrayList getListmap1(WwListFragment instance) {
        return instance.listmap1;
    }

    public static void setListmap(WwListFragment instance, ArrayList listmap) {
        instance.listmap = listmap;
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Pre-increment means the request uses the new page number, and getMoreList's onError
        // steps it back on failure.
        getMoreList(++ye);
    }

    public static void loadMoreList(WwListFragment instance, RefreshLayout refreshLayout) {
        instance.loadNextPage(refreshLayout);
    }

    /**
     * Returns the fragment's own accumulated list, not a copy.
     */
    public static ArrayList getListmap(WwListFragment instance) {
        return instance.listmap;
    }

    public static void setListmap1(WwListFragment instance, ArrayList listmap1) {
        instance.listmap1 = listmap1;
    }
}
