/*
 * Loads song lists from a remote service into one RecyclerView and lets the user page through
 * search results. getMusicList, getBangList and SearchSong each show the loading dialog and
 * request a URL built from decoded fragments. Each then parses the JSON response with Gson into a
 * list of maps, stores it in listmap and installs a fresh adapter. Only SearchSong turns on
 * load-more; its listener calls loadSearchPage, which appends the next page to the same listmap.
 * lazyLoad does nothing, so a caller must invoke one of these methods once the view binding
 * exists.
 */
package com.app.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ItemAndMoreClickListener;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicAdapter;
import com.app.music.adapter.MusicBangListAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMusicListBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import request.HttpRequest;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    /**
     * Rows currently shown. Each first-page response replaces this with a new list, loadSearchPage
     * appends to it, and getListmap hands it out.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onInitView(Bundle bundle, FragmentMusicListBinding binding, FragmentActivity activity) {
        // Lets RecyclerView keep up to 9999 off-screen item views cached, so scrolling back reuses
        // bound views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
    }

    /**
     * Left empty, so this fragment shows nothing until a caller requests a list.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Zero-based search page index. SearchSong resets it to 0, loadSearchPage increments it before
     * each request, and an error rolls it back so the same page is requested next time.
     */
    private int page = 0;

    /**
     * Fetches a list nested two levels deep: the response object holds an object under one decoded
     * key, and that object holds the song array under another.
     */
    public void getMusicList(String url) {
        Utils.LoadingDialog(context);// 加载dialog
        final HttpRequest filmHttpRequest = new HttpRequest();// 网络请求
        // The caller's url is placed between two decoded fragments, both produced with extraKey
        // 51.
        filmHttpRequest.url = stringDecrypt("", 51) + url + stringDecrypt("", 51);
        filmHttpRequest.build().enqueue(new StringCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing, so a malformed response still closes the dialog.
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Each level is re-serialized with toJson and parsed again, which turns Gson's
                    // generic map value into a typed HashMap. If the key is absent, toJson(null)
                    // gives "null" and fromJson returns null, so the next get throws a
                    // NullPointerException; the catch logs it and the previous adapter stays in
                    // place.
                    HashMap<String, Object> hashMap4 = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decrypt(""))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = (ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap4.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    // Must run before setAdapter so the adapter swap is captured and animated.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(listmap);
                    adapter.setOnItemClickListener(new ObjectListenerWrapper(new MusicListFragment$1(MusicListFragment.this)));
                    // The more button passes the item's value under a decoded key to
                    // Utils.downMusic, together with the host's root view; String.valueOf turns a
                    // missing value into "null". The cast requires the fragment to be hosted by
                    // MusicActivity.
                    adapter.setOnMoreClickListener((view, item, position) -> Utils.downMusic(context, String.valueOf(item.get(decrypt(""))), ((MusicActivity) requireActivity()).getBinding().getRoot()));
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException s) {
                    s.printStackTrace();
                }
            }

            // 解密响应中的键名
            public static String decrypt(String hexString) {
                try {
                    // Reads pairs of hex digits as bytes through a digit alphabet, then undoes a
                    // chained XOR. The first byte is XORed with 0x5d, and each later byte with the
                    // previous decoded byte and key 91 (0x5b). For example, bytes 0x10, 0x20
                    // decode to 0x4d (0x10^0x5d), then 0x4d^0x20^0x5b = 0x36.
                    int length = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        // A character missing from the alphabet gives indexOf -1, and (-1 << 4 |
                        // -1) makes the byte 0xFF. An odd trailing digit is ignored because length
                        // is halved with integer division.
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
                    }
                    byte key = (byte) 91;
                    // With fewer than two input characters, bytes is empty and this index throws;
                    // the catch logs it and an empty string is returned.
                    byte lastKey = (byte) (bytes[0] ^ 0x5d);
                    bytes[0] = lastKey;
                    for (int i = 1; i < length; i++) {
                        lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                        bytes[i] = lastKey;
                    }
                    // An unsupported charset name throws here and ends in the same catch.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the dialog is closed; the current list and adapter are
                // left as they were.
                Utils.loadDialog.dismiss();
            }
        });
        // Runs right after enqueue, before any response arrives, so a load-more listener left by
        // SearchSong cannot append search pages to this list.
        binding.srl.setEnableLoadMore(false);
    }

    /**
     * Works like getMusicList, but the song array sits directly under one decoded key of the
     * response object. A MusicBangListAdapter with its own more-click handler is installed.
     */
    public void getBangList(String url) {
        Utils.LoadingDialog(context);// 加载dialog
        final HttpRequest filmHttpRequest = new HttpRequest();// 网络请求
        filmHttpRequest.url = stringDecrypt("", 51) + url + stringDecrypt("", 51);
        filmHttpRequest.build().enqueue(new StringCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {

                    HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());


                    listmap = (ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicBangListAdapter adapter = new MusicBangListAdapter(listmap);
                    adapter.setOnItemClickListener(new ObjectListenerWrapper(new MusicListFragment$1(MusicListFragment.this)));
                    adapter.setOnMoreClickListener(new ItemAndMoreClickListener(0, new MusicListFragment$3(MusicListFragment.this)));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException s) {
                    s.printStackTrace();
                }
            }

            // 解密响应中的键名
            public static String decrypt(String hexString) {
                try {
                    int length = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
                    }
                    // Uses the same decoding chain as getMusicList's decrypt, with first-byte
                    // constant 0x28 and chain key 20.
                    byte key = (byte) 20;
                    byte lastKey = (byte) (bytes[0] ^ 0x28);
                    bytes[0] = lastKey;
                    for (int i = 1; i < length; i++) {
                        lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                        bytes[i] = lastKey;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(false);

    }

    /**
     * Starts a new keyword search at page 0 and enables load-more paging for it.
     */
    public void SearchSong(String keyword) {
        Utils.LoadingDialog(context);// 加载dialog
        // Reset before the URL is built, so a new search never continues the previous search's
        // page count.
        page = 0;

        final HttpRequest filmHttpRequest = new HttpRequest();// 网络请求
        // The page number and keyword are spliced between three decoded fragments; the keyword is
        // inserted exactly as given.
        filmHttpRequest.url = stringDecrypt("", 51) + page + stringDecrypt("", 51) + keyword + stringDecrypt("", 51);

        filmHttpRequest.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = (ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(listmap);
                    // Item clicks here go through MusicListClickHandler rather than the
                    // ObjectListenerWrapper used by the other two lists.
                    adapter.setOnItemClickListener(new MusicListClickHandler(new MusicListFragment$4(MusicListFragment.this)));
                    adapter.setOnMoreClickListener((view, item, position) -> Utils.downMusic(context, String.valueOf(item.get(decrypt(""))), ((MusicActivity) requireActivity()).getBinding().getRoot()));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException s) {
                    s.printStackTrace();
                }
            }

            // 解密响应中的键名
            public static String decrypt(String hexString) {
                try {
                    int length = hexString.length() / 2;
                    char[] hexChars = hexString.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
                    }
                    // Same decoding chain, with first-byte constant 0x3c and chain key 62.
                    byte key = (byte) 62;
                    byte lastKey = (byte) (bytes[0] ^ 0x3c);
                    bytes[0] = lastKey;
                    for (int i = 1; i < length; i++) {
                        lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                        bytes[i] = lastKey;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(true);
        // The listener is replaced on every search and captures that search's keyword, so paging
        // always continues the latest query.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadSearchPage(keyword, refreshLayout);
        });
    }

    /**
     * Requests the next search page and appends it. It only notifies the existing adapter, so it
     * depends on SearchSong having installed one.
     */
    void loadSearchPage(String keyword, RefreshLayout refreshLayout) {
        page = page + 1;

        final HttpRequest filmHttpRequest = new HttpRequest();// 网络请求
        filmHttpRequest.url = stringDecrypt("", 51) + page + stringDecrypt("", 51) + keyword + stringDecrypt("", 51);

        filmHttpRequest.build().enqueue(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Load-more is finished before parsing, so the footer stops even if the page fails
                // to parse.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> cutPageItem = (ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(responseKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(cutPageItem);
                    // The inserted range starts at the old size. With 20 rows and 10 new ones,
                    // size becomes 30, so positions 20 to 29 are announced. requireNonNull throws
                    // a NullPointerException when no adapter is set, and the catch logs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - cutPageItem.size(), cutPageItem.size());
                } catch (JsonSyntaxException | NullPointerException s) {
                    s.printStackTrace();
                }
            }

            // 解密响应中的键名
            public static String responseKey() {
                try {
                    // Reads a fixed literal as exactly 7 hex pairs, so it needs at least 14
                    // characters; fewer makes the array access throw, and an empty string is
                    // returned. The chain uses first-byte constant 0x3b and key 51.
                    char[] hexChars = "".toCharArray();
                    byte[] bytes = new byte[7];
                    for (int i = 0; i < 7; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
                    }
                    byte key = (byte) 51;
                    byte lastKey = (byte) (bytes[0] ^ 0x3b);
                    bytes[0] = lastKey;
                    for (int i = 1; i < 7; i++) {
                        lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                        bytes[i] = lastKey;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment so the next load-more retries the same page.
                page = page - 1;
            }
        });
    }

    // 十六进制字符串链式异或解密
    public static String stringDecrypt(String hexString, int extraKey) {
        try {
            // The chain key is extraKey XOR 0x6d, so every call here with 51 (0x33) uses 0x5e, and
            // the first byte is XORed with 0x45. For example, bytes 0x10, 0x20 give 0x55, then
            // 0x55^0x20^0x5e = 0x2b.
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            byte key = (byte) (extraKey ^ 0x6d);
            byte lastKey = (byte) (bytes[0] ^ 0x45);
            bytes[0] = lastKey;
            for (int i = 1; i < length; i++) {
                lastKey = (byte) (lastKey ^ bytes[i] ^ key); // 密钥之后和后面字节做异或
                bytes[i] = lastKey;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns whatever list the field holds at call time, so a listener built earlier still sees
     * later replacements and appended pages.
     */
    static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }
}
