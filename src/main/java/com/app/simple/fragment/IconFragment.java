/*
 * Shows a three-column grid of items fetched page by page, with a pull-to-refresh that reloads
 * page 1 and a load-more that appends the next page. Refresh goes through the listener installed
 * in onInitView into runRefresh and refreshData, which resets page, replaces listmap and installs
 * a new IconAdapter. Load-more increments page, parses the new rows into listmap1, appends them to
 * listmap and reports the inserted range to the current adapter. The query value in string is sent
 * with every request, and refresh(String) swaps it and triggers a new refresh. Tapping an item
 * opens IconMakerActivity with two extras taken from that item.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.IconMakerActivity;
import com.app.simple.adapter.IconAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentIconBinding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.IconRequest;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class IconFragment extends BaseFragment<FragmentIconBinding> {

    /**
     * Holds every row shown so far. A refresh replaces it with a new list, and load-more appends
     * each new page to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Holds only the page most recently loaded by load-more, and its size is the count of rows
     * inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Page numbers start at 1. A refresh resets the page to 1, load-more increments it before
     * sending, and a failed load-more decrements it again.
     */
    private int page = 1;

    /**
     * The query value sent as a request parameter; it is set by the constructor, restored from the
     * arguments, or replaced by refresh(String).
     */
    private String string;

    public IconFragment() {
    }

    /**
     * The query is also stored in the arguments so it is restored when the system recreates the
     * fragment through the empty constructor.
     */
    public IconFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString("string", string);
        setArguments(args);
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String data, int key) {
        try {
            // Two characters make one byte, with the first setting the high four bits and the
            // second the low four bits.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For example, a key of 103 (0x67) gives a mask of 0x67 ^ 0x23 = 0x44.
            byte mask = (byte) (key ^ 0x23);
            byte current = (byte) (bytes[0] ^ 0x61);
            bytes[0] = current;
            // Each byte is XORed with the byte decoded before it and with the mask, so every
            // output byte depends on all earlier ones.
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

    // Called by the refresh listener when the list is pulled to refresh.
    public static void runRefresh(IconFragment fragment, FragmentIconBinding binding, SmartRefreshLayout srl) {
        // A static bridge that lets the refresh listener reach the private refreshData.
        fragment.refreshData(binding, srl);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentIconBinding binding, FragmentActivity activity) {
        // The field is null after recreation through the empty constructor, so the value is read
        // back from the arguments.
        if (string == null) {
            string = requireArguments().getString("string");
        }

        // A very large cache keeps bound grid cells in memory instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(new IconRefreshListener(this, binding));

        binding.srl.setOnLoadMoreListener(_ref -> {
            // The page is incremented before the request is built, so after a refresh (page 1) the
            // first load-more asks for page 2.
            page++;
            IconRequest request = new IconRequest();
            request.url = stringDecrypt("", 103);
            request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
            // The header value is the device's default WebView user agent.
            request.addHeader(stringDecrypt("", 103), WebSettings.getDefaultUserAgent(context));
            request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
            // String.valueOf sends the text "null" if no query was ever set.
            request.addParams(stringDecrypt("", 103), String.valueOf((string)));
            request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addParams(stringDecrypt("", 103), String.valueOf((page)));
            request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
            request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
            request.build().enqueue(new StringCallback() {
                // Decodes an obfuscated string constant.
                public static String stringDecrypt(String data, int key) {
                    try {
                        int length = data.length() / 2;
                        char[] chars = data.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // For example, a key of 91 (0x5B) gives a mask of 0x5B ^ 0x7C = 0x27.
                        byte mask = (byte) (key ^ 0x7c);
                        byte current = (byte) (bytes[0] ^ 0x77);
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
                public void onError(Call call, Exception e, final int id) {
                    binding.srl.finishLoadMore(false);
                    // Undoes the increment, so if loading page 3 fails, page returns to 2 and the
                    // next load-more asks for page 3 again.
                    page--;
                }

                @Override
                public void onResponse(String response, int id) {
                    binding.srl.finishLoadMore(true);
                    try {
                        HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The rows sit two levels deep: the top-level object, then an inner
                        // object, then a list. Each level is serialized back to JSON and parsed
                        // again to get typed maps.
                        HashMap<String, Object> hashMap2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((hashMap.get(stringDecrypt("", 91)))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((hashMap2.get(stringDecrypt("", 91)))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The inserted range starts after the old rows. For example, with 30 rows
                        // already loaded and 30 new ones, the size is 60, so the insert starts at
                        // 60 - 30 = 30 with a count of 30. If there is no adapter yet,
                        // requireNonNull throws, and the catch below handles it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        });

        binding.srl.autoRefresh(0);
    }

    private void refreshData(FragmentIconBinding binding, RefreshLayout srl) {
        // A refresh always starts again from the first page, so a later load-more continues from
        // page 2.
        page = 1;
        IconRequest request = new IconRequest();
        request.url = stringDecrypt("", 103);
        request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
        // The user agent comes from the system WebView defaults, as in load-more.
        request.addHeader(stringDecrypt("", 103), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addParams(stringDecrypt("", 103), String.valueOf(string));
        request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addParams(stringDecrypt("", 103), String.valueOf((page)));
        request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
        request.addParams(stringDecrypt("", 103), stringDecrypt("", 103));
        request.build().enqueue(new StringCallback() {
            // Decodes an obfuscated string constant.
            public static String stringDecrypt(String data, int key) {
                try {
                    int length = data.length() / 2;
                    char[] chars = data.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) (key ^ 0x2d);
                    byte current = (byte) (bytes[0] ^ 0x3b);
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
            public void onError(Call call, Exception e, final int id) {
                // On failure the refresh ends as unsuccessful and nothing else in the grid is
                // changed.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh is finished before parsing, so the spinner stops whatever the parse
                // result.
                binding.srl.finishRefresh(true);
                try {
                    // The old list is emptied first. If parsing then fails, the catch below
                    // redraws the grid after this clear.
                    listmap.clear();
                    HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> hashMap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((hashMap.get(stringDecrypt("", 101)))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // listmap now points to a new list object, and this new list is handed to the
                    // new adapter and later appended to by load-more.
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson((hashMap1.get(stringDecrypt("", 101)))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    IconAdapter iconAdapter = new IconAdapter(listmap);
                    iconAdapter.setOnItemClickListener((_view, _data, _position) -> {
                        // String.valueOf puts the text "null" into an extra when the item lacks
                        // that field.
                        Intent _intent = new Intent(context, IconMakerActivity.class);
                        _intent.putExtra(stringDecrypt("", 101), String.valueOf((_data.get(stringDecrypt("", 101)))));
                        _intent.putExtra(stringDecrypt("", 101), String.valueOf((_data.get(stringDecrypt("", 101)))));
                        startActivity(_intent);
                    });
                    // The three-column grid layout manager is set again on every successful
                    // refresh, together with the new adapter.
                    binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                    binding.rv.setAdapter(iconAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // This only runs when an adapter is already attached.
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Replaces the query and starts a refresh at once, so the list is reloaded from page 1 with
     * the new value.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }
}
