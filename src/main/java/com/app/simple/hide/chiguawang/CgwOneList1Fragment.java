/*
 * Shows a paged, pull-to-refresh list of rows fetched over HTTP and opens a detail screen when a
 * row is tapped. onInitView reads an id from the arguments, wires the refresh layout's refresh and
 * load-more listeners, and starts a refresh at once. A refresh resets the page counter and calls
 * getList, which parses the first page into listmap and installs a new CgwOneListAdapter. Loading
 * more raises the counter and calls getMoreList, which appends the next page to listmap and
 * notifies the adapter already on the RecyclerView, so it relies on getList having set one. Every
 * URL part and JSON key comes from a stringDecrypt call, and the anonymous callbacks each declare
 * their own copy with different constants.
 */
package com.app.simple.hide.chiguawang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjListBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import callback.StringCallback;

import request.HttpRequest;

public class CgwOneList1Fragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Read from the fragment arguments in onInitView and appended as the last URL part of every
     * page request; it stays null when the fragment has no arguments.
     */
    String id;
    /**
     * Rows currently listed: getList replaces it on each refresh, getMoreList appends to it, and
     * the row click handler indexes into it by adapter position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page most recently loaded by getMoreList, so its size is the number of rows
     * just appended.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * One-based number of the last requested page: refresh sets it to 1, load more raises it
     * before requesting, and a failed load more lowers it again so the same page is retried.
     */
    int ye = 1;

    /**
     * Left empty; the first load comes from the autoRefresh call in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Refresh listener; resetting the counter means the next load more asks for page 2.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        ye = 1;
        getList(1);
    }

    /**
     * Load-more listener: after a refresh ye is 1, so the first load more requests page 2 and the
     * next one page 3.
     */
    public void loadMoreData(RefreshLayout refreshLayout) {
        ye++;
        getMoreList(ye);
    }

    @Override
    public void onInitView(Bundle bundle, FragmentXjListBinding binding, FragmentActivity activity) {
        // A very large cache keeps bound rows instead of rebinding them while scrolling, at the
        // cost of memory for long lists.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 86));
        }
        binding.srl.setOnRefreshListener(this::refreshData);
        binding.srl.setOnLoadMoreListener(this::loadMoreData);
        // Zero delay makes the layout fire refreshData straight away, which sends the first page
        // request.
        binding.srl.autoRefresh(0);
    }

    private void getList(int page) {
        HttpRequest httpRequest = new HttpRequest();
        // The URL joins a configured base value, a path part, the page number, another part and
        // the id, in that order.
        httpRequest.url = FirstActivity.config.get(stringDecrypt("", 86)) + stringDecrypt("", 86) + page + stringDecrypt("", 86) + id;
        httpRequest.build().enqueue(new StringCallback() {
            // Decodes a hex string whose bytes are XOR-chained with the given key
            public static String stringDecrypt(String encoded, int key) {
                // Each pair of characters becomes one byte, high nibble first; an odd last
                // character is dropped by the integer division. This copy differs from the
                // fragment's only in its two constants, so the same input decodes differently
                // here.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // With key 31 used in this callback the mask is 31 ^ 9 = 22 (0x16).
                    byte mask = (byte) (key ^ 9);
                    byte current = (byte) (bytes[0] ^ 0x79);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page marks the refresh as failed and keeps the previous rows and
                // adapter.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh spinner is stopped as a success before parsing, so a malformed body
                // still ends it.
                binding.srl.finishRefresh(true);
                try {
                    // The body is parsed as a JSON object, and a nested object is taken from it.
                    // The row array is then taken from that object. Each step writes the Map value
                    // back to JSON and parses it again into the needed type.
                    HashMap<String, Object> listhash = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> json = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listhash.get(stringDecrypt("", 31))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(json.get(stringDecrypt("", 31))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // A new adapter is made on every refresh, so rows loaded earlier are
                    // discarded.
                    BaseAdapter adapter = new CgwOneListAdapter(listmap);
                    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<HashMap>() {
                        @Override
                        public void onClick(View itemView, HashMap item, int position) {
                            // The loading dialog stays up until either callback of the detail
                            // request dismisses it.
                            Utils.LoadingDialog(context);
                            HttpRequest httpRequest = new HttpRequest();
                            // Gson reads JSON numbers as Double, so an id field arrives as, say,
                            // 123.0; rounding and the int cast turn it into 123 before it is added
                            // to the URL.
                            httpRequest.url = FirstActivity.config.get(stringDecrypt("", 31)) + stringDecrypt("", 31) + (int) Math.round(Double.parseDouble(String.valueOf(listmap.get(position).get(stringDecrypt("", 31)))));
                            httpRequest.build().enqueue(new StringCallback() {
                                // Decodes a hex string whose bytes are XOR-chained with the given key
                                public static String stringDecrypt(String encoded, int key) {
                                    try {
                                        int length = encoded.length() / 2;
                                        char[] chars = encoded.toCharArray();
                                        byte[] bytes = new byte[length];
                                        for (int index = 0; index < length; index++) {
                                            int pos = index * 2;
                                            int high = "".indexOf(chars[pos]) << 4;
                                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                                        }
                                        // For key 119 the mask is 119 ^ 0x7b = 12 (0x0C).
                                        byte mask = (byte) (key ^ 0x7b);
                                        byte current = (byte) (bytes[0] ^ 0x7d);
                                        bytes[0] = current;
                                        for (int index = 1; index < length; index++) {
                                            current = (byte) (current ^ bytes[index] ^ mask);
                                            bytes[index] = current;
                                        }
                                        return new String(bytes, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return "";
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On failure the dialog closes and no screen is opened.
                                    Utils.loadDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Utils.loadDialog.dismiss();
                                    Intent intent = new Intent(context, CgwDetailActivity.class);
                                    // The raw response body is passed to CgwDetailActivity
                                    // unparsed, as a string extra.
                                    intent.putExtra(stringDecrypt("", 119), response);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getMoreList(int page) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = FirstActivity.config.get(stringDecrypt("", 86)) + stringDecrypt("", 86) + page + stringDecrypt("", 86) + id;
        httpRequest.build().enqueue(new StringCallback() {
            // Decodes a hex string whose bytes are XOR-chained with the given key
            public static String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // For key 95 the mask is 95 ^ 0x69 = 54 (0x36).
                    byte mask = (byte) (key ^ 0x69);
                    byte current = (byte) (bytes[0] ^ 0x36);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoing the increment makes the next load more ask for the same page again.
                ye--;
            }

            @Override
            public void onResponse(String response, int id) {
                // Like the refresh path, loading is marked finished before the body is parsed.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> listhash = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> json = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listhash.get(stringDecrypt("", 95))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(json.get(stringDecrypt("", 95))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Appending to the same list lets the existing adapter show the new rows
                    // without being replaced.
                    listmap.addAll(listmap1);
                    // The insert starts at the old size: 20 rows plus a 10-row page gives size 30,
                    // so 10 items are reported from index 30 - 10 = 20. If no adapter was
                    // installed, requireNonNull throws a NullPointerException, which the catch
                    // below prints.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String encoded, int key) {
        // An input under two characters leaves no byte 0, so the access below throws; that
        // exception, and any other, is caught and printed here. Only the first byte uses the seed.
        // Each later output byte is the previous output XOR the input byte XOR the mask, so every
        // character depends on all before it. For example, with inputs 0x10 and 0x20 and mask
        // 0x39, the first output is 0x10 ^ 0x7e = 0x6E and the second is 0x6E ^ 0x20 ^ 0x39 =
        // 0x77.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 86, as used in onInitView and the URL builders, the mask is 0x56 ^ 0x6f =
            // 0x39.
            byte mask = (byte) (key ^ 0x6f);
            byte current = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
