/*
 * Shows a paged list of video rows fetched over HTTP for a base url and keyword taken from the
 * fragment arguments. onInitView wires pull-to-refresh, which reloads page 1, and load-more, which
 * requests the next page, and then starts a refresh at once; refresh(keyword) swaps the keyword
 * and starts one again. Each response is parsed with Gson into a map, one field of which is
 * re-serialised and parsed again as a list of row maps. A refresh replaces listmap and installs a
 * new adapter whose item click opens PlayerActivity, while load-more appends to listmap and only
 * notifies the adapter already installed.
 */
package com.app.simple.fragment;

import android.view.View;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.activity.PlayerActivity;
import com.app.simple.adapter.ShixinVideoListAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentShixinVideoBinding;
import com.app.simple.utils.UrlUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import request.HttpRequest;
import okhttp3.Call;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ShixinVideoFragment extends BaseFragment<FragmentShixinVideoBinding> {

    /**
     * Rows backing the list: replaced by a freshly parsed list on each successful refresh and
     * appended to on each successful load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows of the latest load-more page, so its size gives the count and start of
     * the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String url;
    private String keyword;
    /**
     * Page number sent in the query, starting at 1; load-more raises it before sending and its
     * error handler lowers it again.
     */
    private int page = 1;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle bundle, FragmentShixinVideoBinding binding, FragmentActivity fragmentActivity) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them when they scroll
        // back into view.
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments url and keyword stay null, and string concatenation then puts the text
        // "null" into the request URL.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 2));
            keyword = getArguments().getString(stringDecrypt("", 2));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Bumping the page first makes the URL ask for the next page; onError undoes it so a
            // retry asks for the same page again.
            page = page + 1;
            HttpRequest request = new HttpRequest();
            // Concatenates base url, keyword and page number with two fixed separators returned by
            // the outer stringDecrypt.
            request.url = url + stringDecrypt("", 2) + keyword + stringDecrypt("", 2) + page;
            // Unlike onRefresh, this request sends a header carrying the device's default WebView
            // user agent.
            request.addHeader(stringDecrypt("", 2), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.getRoot().finishLoadMore(false);
                    page = page - 1;
                }

                @Override
                public void onResponse(String response, int id) {
                    // The spinner is finished as a success before parsing, so a malformed body
                    // still ends it as a success and adds no rows.
                    binding.getRoot().finishLoadMore(true);
                    try {
                        morelistmap.clear();
                        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Reads the field named by this callback's own stringDecrypt with key 83;
                        // if that field is absent, toJson(null) gives "null", fromJson returns
                        // null, and addAll throws NullPointerException, which the catch below
                        // absorbs.
                        morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 83))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        listmap.addAll(morelistmap);
                        // The insert starts at the old size: with 20 rows and a 10-row page,
                        // listmap ends at 30, so the range starts at 30 - 10 = 20 with count 10.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a hex-encoded string that is XOR-chained with the given key.
                public static String stringDecrypt(String str, int key) {
                    try {
                        // Every two input characters make one byte, so an odd trailing character
                        // is ignored.
                        int len = str.length()/2;
                        char[] chars = str.toCharArray();
                        byte[] bys = new byte[len];
                        for(int i=0;i<len;i++) {
                            bys[i] = (byte)("".indexOf(chars[2*i])<<4|"".indexOf(chars[2*i+1]));
                        }
                        // With key 2 the chaining byte is 2 ^ 0x6c = 0x6e; the first byte is only
                        // XORed with 55.
                        byte k = (byte) (key^0x6c);
                        bys[0] = (byte) (bys[0]^55);
                        for (int i = 1; i < len; i++) {
                            // bys[i-1] has already been decoded by the previous pass, so each byte
                            // is chained to the decoded byte before it.
                            bys[i] = (byte) (k^bys[i]^bys[i-1]);
                        }
                        return new String(bys, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        });
        // A zero delay starts the refresh immediately, which runs onRefresh through the listener
        // set above.
        binding.srl.autoRefresh(0);
    }

    /**
     * Reloads the first page and replaces the whole list, passing refreshLayout only through the
     * listener signature.
     */
    void onRefresh(FragmentShixinVideoBinding binding, RefreshLayout refreshLayout) {
            // Resetting to 1 makes later load-more requests continue from page 2.
            page = 1;
            HttpRequest request = new HttpRequest();
            request.url = url + stringDecrypt("", 2) + keyword + stringDecrypt("", 2) + page;
            request.build().enqueue(new ShixinVideoFragment$1() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.getRoot().finishRefresh(false);
                }


                @Override
                public void onResponse(String response, int id) {
                    // As with load-more, the refresh is reported successful even when parsing then
                    // fails.
                    binding.getRoot().finishRefresh(true);
                    try {
                        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The list field here is named through this callback's stringDecrypt with
                        // key 56, a different argument from the 83 used by load-more.
                        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 56))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        // Animates the layout change caused by swapping in the new adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter is built over the new list on every refresh, which is why
                        // load-more only notifies the current adapter.
                        ShixinVideoListAdapter adapter = new ShixinVideoListAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> onItemClick(view, item, position));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Sends the item's link through UrlUtil.getUrl, copies further item values with
                // IntentExtraHelper, sets a false boolean extra, then opens PlayerActivity.
                void onItemClick(View view, HashMap<String, Object> item, int position) {
                            Intent intent = new Intent();
                            intent.putExtra(stringDecrypt("", 56), UrlUtil.getUrl(String.valueOf(item.get(stringDecrypt("", 56)))));
                            IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 56), intent, stringDecrypt("", 56));
                            intent.putExtra(stringDecrypt("", 56), false);
                            intent.setClass(context, PlayerActivity.class);
                            // The qualified this reaches the fragment from inside the anonymous
                            // callback.
                            ShixinVideoFragment.this.startActivity(intent);
                }

                // Decodes a hex-encoded string that is XOR-chained with the given key.
                public static String stringDecrypt(String str, int key) {
                    try {
                        int len = str.length()/2;
                        char[] chars = str.toCharArray();
                        byte[] bys = new byte[len];
                        for(int i=0;i<len;i++) {
                            bys[i] = (byte)("".indexOf(chars[2*i])<<4|"".indexOf(chars[2*i+1]));
                        }
                        // With key 56 the chaining byte is 56 ^ 0x14 = 0x2c; the first byte is
                        // XORed with 26.
                        byte k = (byte) (key^0x14);
                        bys[0] = (byte) (bys[0]^26);
                        for (int i = 1; i < len; i++) {
                            bys[i] = (byte) (k^bys[i]^bys[i-1]);
                        }
                        return new String(bys, "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });
    }

    /**
     * The keyword is stored before the refresh starts, so both onRefresh and later load-more pages
     * use the new value.
     */
    public void refresh(String keyword) {
        this.keyword = keyword;
        binding.srl.autoRefresh(0);
    }

    // Decodes a hex-encoded string that is XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length()/2;
            char[] chars = str.toCharArray();
            byte[] bys = new byte[len];
            for(int i=0;i<len;i++) {
                bys[i] = (byte)("".indexOf(chars[2*i])<<4|"".indexOf(chars[2*i+1]));
            }
            // With key 2 the chaining byte is 2 ^ 0x64 = 0x66; the first byte is XORed with 65,
            // and the rest of the chaining works as in the copies above.
            byte k = (byte) (key^0x64);
            bys[0] = (byte) (bys[0]^65);
            for (int i = 1; i < len; i++) {
                bys[i] = (byte) (k^bys[i]^bys[i-1]);
            }
            return new String(bys, "");

        } catch (Exception e) {
            // Failures are printed and an empty string is returned instead.
            e.printStackTrace();
        }
        return "";
    }
}
