/*
 * Shows a pull-to-refresh, paged list for one category passed in the fragment arguments, loaded
 * from a remote API. onInitView parses the argument JSON, whose first entry supplies the category
 * fields sent with every page request, then starts a refresh. A refresh reloads page 1 and
 * installs a new adapter, while load-more requests the next page and appends it to the list
 * already shown. Each response is cut with Utils.JieQu, decrypted by CgwActivity.decrypt with a
 * Base64-decoded key and IV, then unwrapped from nested JSON. Tapping an item sends a second
 * request and opens CgwDetailActivity with that decrypted reply.
 */
package com.app.simple.hide.chiguawang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.LoadMoreListener;
import com.app.simple.MainActivity;
import com.app.simple.MultiCallbackListener;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjListBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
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

public class CgwOneListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Written by onInitView and again by every response callback, so it holds whichever JSON text
     * was produced last, not necessarily the argument JSON.
     */
    String data;

    //刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request means the next load-more increments from 1 and asks for
        // page 2.
        page = 1;
        getList(1);
    }

    //加载更多
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent; the load-more error callback decrements it
        // again, so a failed page is requested again on the next attempt.
        page++;
        getMoreList(page);
    }

    // Entry points used by the refresh and load-more listeners
    public static void refresh(CgwOneListFragment fragment, SmartRefreshLayout layout) {
        fragment.onRefresh(layout);
    }

    public static void loadMore(CgwOneListFragment fragment, RefreshLayout layout) {
        fragment.onLoadMore(layout);
    }
    /**
     * 1-based number of the last page requested; shared by the refresh, load-more and error paths.
     */
    int page = 1;
    /**
     * Turns a hex string into text: each pair of characters becomes one byte, then a chained XOR
     * undoes the scrambling, and the bytes are decoded with the named charset. Any exception,
     * including one from an empty or odd input, is printed and an empty string is returned
     * instead.
     */
    public static String stringDecrypt(String key, int seed) {
        try {
            String hexString = key;
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // A character's position in the alphabet string gives its nibble value; the first
                // character of each pair becomes the high four bits and the second the low four
                // bits.
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                encryptedBytes[i] = (byte) (high | low);
            }

            // The per-call key is the seed XOR 0x7c; for seed 78 (0x4E) that is 0x4E ^ 0x7C =
            // 0x32.
            byte variableKey = (byte) (seed ^ 0x7c);
            byte decryptedFirstByte = (byte) (encryptedBytes[0] ^ 0x61);
            encryptedBytes[0] = decryptedFirstByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Each output byte is the previous output byte XOR the current input byte XOR the
                // key, so bytes must be processed strictly left to right; byte i cannot be
                // recovered without byte i-1.
                decryptedFirstByte = (byte) (decryptedFirstByte ^ encryptedBytes[i] ^ variableKey);
                encryptedBytes[i] = decryptedFirstByte;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * listmap is the list the current adapter was built from; load-more appends to it in place.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently fetched extra page, so its size gives the count of newly
     * inserted rows.
     */
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();
    /**
     * Keeps a reference to the argument list, so later reassignments of listmap by responses do
     * not change the category sent with requests.
     */
    private ArrayList<HashMap<String,Object>> category;
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        if(getArguments()!=null){
            // Without arguments, data stays unset and the parse below has no argument JSON to work
            // from.
            data = getArguments().getString(stringDecrypt("",78));
        }
        listmap = GsonFactory.getSingletonGson().fromJson(data,new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
        // category and listmap point to the same list here; getList later assigns listmap a new
        // list while category keeps this one.
        category = listmap;
        binding.srl.setOnRefreshListener(new MultiCallbackListener(3,this));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this));
        // Triggers a refresh immediately with no delay, which reaches onRefresh through the
        // refresh listener and so loads page 1.
        binding.srl.autoRefresh(0);
    }
    private void getList(int page) {
        HashMap<String,Object> map = new HashMap<>();
        // Both list requests build the same body from the first entry of the argument list; only
        // the page value differs between calls.
        map.put(stringDecrypt("",78),String.valueOf(category.get(0).get(stringDecrypt("",78))));
        map.put(stringDecrypt("",78),category.get(0).get(stringDecrypt("",78)));
        map.put(stringDecrypt("",78),stringDecrypt("",78));
        // The body carries the requested page number alongside the fixed values 1 and 20.
        map.put(stringDecrypt("",78),page);
        map.put(stringDecrypt("",78),1);
        map.put(stringDecrypt("",78),20);
        map.put(stringDecrypt("",78),stringDecrypt("",78));
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("",78);
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        // The token header is read from MainActivity's static field at request time, so it uses
        // whatever value that field holds when the request is built.
        requestBuilder.addHeader(stringDecrypt("",78), MainActivity.cgw_token);
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        // The request body is the map serialized as JSON.
        requestBuilder.content = GsonFactory.getSingletonGson().toJson(map);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("",78));
        requestBuilder.build().enqueue(new StringCallback() {
            // This copy shadows the fragment's method inside the callback, so calls here use
            // different constants; for seed 41 (0x29) the key is 0x29 ^ 0x35 = 0x1C.
            public static String stringDecrypt(String key, int seed) {
                try {
                    String hexString = key;
                    int len = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] encryptedBytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(hexChars[i * 2]) << 4;
                        int low = "".indexOf(hexChars[i * 2 + 1]);
                        encryptedBytes[i] = (byte) (high | low);
                    }

                    byte variableKey = (byte) (seed ^ 0x35);
                    byte decryptedFirstByte = (byte) (encryptedBytes[0] ^ 0x5b);
                    encryptedBytes[0] = decryptedFirstByte;
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        decryptedFirstByte = (byte) (decryptedFirstByte ^ encryptedBytes[i] ^ variableKey);
                        encryptedBytes[i] = decryptedFirstByte;
                    }

                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh only ends the refresh animation with a failure flag; page stays
                // 1 and the current list is left as it is.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh is marked successful before parsing, so a response that fails to
                // decrypt or parse still ends the animation as a success.
                binding.srl.finishRefresh(true);
                try {
                    byte[] decodedKey = Base64.decode(stringDecrypt("",41), Base64.DEFAULT);
                    byte[]decodedIv = Base64.decode(stringDecrypt("",41), Base64.DEFAULT);
                    data = CgwActivity.decrypt(Utils.JieQu(context,response, stringDecrypt("",41),stringDecrypt("",41)),decodedKey,decodedIv);
                    HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(data,new TypeToken<HashMap<String,Object>>(){}.getType());
                    // Serializing the nested value back to JSON and parsing it again turns Gson's
                    // generic map into a typed HashMap; the next line repeats this to reach the
                    // item list.
                    HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",41))),new TypeToken<HashMap<String,Object>>(){}.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("",41))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    // Every successful refresh builds a new adapter around the new list, replacing
                    // whatever was shown before.
                    BaseAdapter adapter = new CgwOneListAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                        // A loading dialog is shown for the detail request and dismissed in both
                        // its error and success callbacks.
                        Utils.LoadingDialog(context);
                        HashMap<String,Object> map2 = new HashMap<>();
                        map2.put(stringDecrypt("",41),String.valueOf(item.get(stringDecrypt("",41))));
                        // The second field comes from the first row of listmap as it is at tap
                        // time, which may already include appended pages.
                        map2.put(stringDecrypt("",41),listmap.get(0).get(stringDecrypt("",41)));
                        map2.put(stringDecrypt("",41),1);
                        RequestBuilder detailRequest = new RequestBuilder();
                        detailRequest.url = stringDecrypt("",41);
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41), MainActivity.cgw_token);
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.addHeader(stringDecrypt("",41),stringDecrypt("",41));
                        detailRequest.content = GsonFactory.getSingletonGson().toJson(map2);
                        detailRequest.serverUrl = MediaType.parse(stringDecrypt("",41));
                        detailRequest.build().enqueue(new StringCallback() {
                            // Another shadowing copy with its own constants; for seed 94 (0x5E)
                            // the key is 0x5E ^ 0x15 = 0x4B.
                            public static String stringDecrypt(String key, int seed) {
                                try {
                                    String hexString = key;
                                    int len = hexString.length() / 2;
                                    char[] hexChars = hexString.toCharArray();
                                    byte[] encryptedBytes = new byte[len];
                                    for (int i = 0; i < len; i++) {
                                        int high = "".indexOf(hexChars[i * 2]) << 4;
                                        int low = "".indexOf(hexChars[i * 2 + 1]);
                                        encryptedBytes[i] = (byte) (high | low);
                                    }

                                    byte variableKey = (byte) (seed ^ 0x15);
                                    byte decryptedFirstByte = (byte) (encryptedBytes[0] ^ 0x20);
                                    encryptedBytes[0] = decryptedFirstByte;
                                    for (int i = 1; i < encryptedBytes.length; i++) {
                                        decryptedFirstByte = (byte) (decryptedFirstByte ^ encryptedBytes[i] ^ variableKey);
                                        encryptedBytes[i] = decryptedFirstByte;
                                    }

                                    return new String(encryptedBytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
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
                                byte[] decodedKey = Base64.decode(stringDecrypt("",94), Base64.DEFAULT);
                                byte[]decodedIv = Base64.decode(stringDecrypt("",94), Base64.DEFAULT);
                                // The detail reply goes through the same cut-and-decrypt steps as
                                // the list, and the result is passed unparsed as an extra to the
                                // detail screen.
                                data = CgwActivity.decrypt(Utils.JieQu(context,response, stringDecrypt("",94),stringDecrypt("",94)),decodedKey,decodedIv);
                                Intent intent1 = new Intent(context,CgwDetailActivity.class);
                                intent1.putExtra(stringDecrypt("",94),data);
                                startActivity(intent1);
                            }
                        });
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void getMoreList(int page) {
        HashMap<String,Object> map = new HashMap<>();
        // Same request body and headers as getList; only the page argument passed in differs.
        map.put(stringDecrypt("",78),String.valueOf(category.get(0).get(stringDecrypt("",78))));
        map.put(stringDecrypt("",78),category.get(0).get(stringDecrypt("",78)));
        map.put(stringDecrypt("",78),stringDecrypt("",78));
        map.put(stringDecrypt("",78),page);
        map.put(stringDecrypt("",78),1);
        map.put(stringDecrypt("",78),20);
        map.put(stringDecrypt("",78),stringDecrypt("",78));
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = stringDecrypt("",78);
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78), MainActivity.cgw_token);
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.addHeader(stringDecrypt("",78),stringDecrypt("",78));
        requestBuilder.content = GsonFactory.getSingletonGson().toJson(map);
        requestBuilder.serverUrl = MediaType.parse(stringDecrypt("",78));
        requestBuilder.build().enqueue(new StringCallback() {
            public static String stringDecrypt(String key, int seed) {
                try {
                    String hexString = key;
                    int len = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] encryptedBytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(hexChars[i * 2]) << 4;
                        int low = "".indexOf(hexChars[i * 2 + 1]);
                        encryptedBytes[i] = (byte) (high | low);
                    }

                    // Shadowing copy for the load-more callback; for seed 48 (0x30) the key is
                    // 0x30 ^ 0x45 = 0x75.
                    byte variableKey = (byte) (seed ^ 0x45);
                    byte decryptedFirstByte = (byte) (encryptedBytes[0] ^ 3);
                    encryptedBytes[0] = decryptedFirstByte;
                    for (int i = 1; i < encryptedBytes.length; i++) {
                        decryptedFirstByte = (byte) (decryptedFirstByte ^ encryptedBytes[i] ^ variableKey);
                        encryptedBytes[i] = decryptedFirstByte;
                    }

                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment from onLoadMore so page again names the last page that
                // loaded successfully.
                CgwOneListFragment.this.page--;
            }

            @Override
            public void onResponse(String response, int id) {
                // As with refresh, load-more is reported as successful before the response is
                // parsed.
                binding.srl.finishLoadMore(true);
                try {
                    byte[] decodedKey = Base64.decode(stringDecrypt("",48), Base64.DEFAULT);
                    byte[]decodedIv = Base64.decode(stringDecrypt("",48), Base64.DEFAULT);
                    data = CgwActivity.decrypt(Utils.JieQu(context,response, stringDecrypt("",48),stringDecrypt("",48)),decodedKey,decodedIv);
                    HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(data,new TypeToken<HashMap<String,Object>>(){}.getType());
                    HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",48))),new TypeToken<HashMap<String,Object>>(){}.getType());
                    listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("",48))),new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
                    // Appending to listmap grows the list the current adapter was built from.
                    listmap.addAll(listmap1);
                    // The inserted range starts at the old end of the list: with 20 rows shown and
                    // 20 fetched, the size becomes 40, so the range is start 20, count 20. This
                    // matches only if the adapter reads from this same list object. If no adapter
                    // has been set yet, requireNonNull throws, and the catch below prints the
                    // error without undoing the page increment.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(),listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {

    }
}
