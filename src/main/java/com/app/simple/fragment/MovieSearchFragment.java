/*
 * Shows movie search results as a paged three-column grid that is driven by a pull-to-refresh
 * layout. onInitView reads the base URL and the query from the fragment arguments and wires the
 * refresh and load-more listeners. It then triggers the first refresh, which requests page 1 and
 * builds a fresh adapter over listmap. Each load-more requests the next page, appends its items to
 * listmap and notifies the current adapter of the inserted range. refresh(String) swaps the query
 * and restarts from page 1, and tapping an item opens MovieDetailsActivity with fields copied from
 * that item's map.
 */
package com.app.simple.fragment;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.activity.MovieDetailsActivity;
import com.app.simple.adapter.MovieOneAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {

    /**
     * Rows shown in the grid. A refresh replaces this list with page 1, and each load-more appends
     * to it, so its size is what the insertion range is computed from.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, so its size gives the count of rows just appended.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * One-based page number that goes into the request URL. A refresh resets it to 1, and a
     * load-more raises it before sending.
     */
    private int page = 1;

    private String url, string;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding rootView, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached, so scrolling back reuses them instead of
        // rebinding.
        rootView.rv.setItemViewCacheSize(9999);
        //初次进入  获取参数 string
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 105));
            string = getArguments().getString(stringDecrypt("", 105));
        }
        Utils.setBottomViewPadding(rootView.rv,15);
        rootView.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(rootView, refreshLayout));
        rootView.srl.setOnLoadMoreListener(refreshLayout -> loadMorePage(rootView, refreshLayout));
        // Fires the refresh listener immediately, so the first page is loaded here and not in the
        // empty lazyLoad.
        rootView.srl.autoRefresh(0);

    }

    @Override
    public void lazyLoad() {

    }


    /**
     * Needs binding to exist, so call it only after onInitView. The new query takes effect through
     * the refresh listener, which also resets page to 1.
     */
    public void refresh(String string){
        this.string = string;
        binding.srl.autoRefresh(0);

    }

    private void refreshFirstPage(FragmentMovieBinding mbind, RefreshLayout srl) {

        page = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The URL joins the base url, the query and the page with separators. On a refresh the
        // page part is always 1.
        httpRequest.url = url+stringDecrypt("", 105)+string+stringDecrypt("", 105)+page;
        httpRequest.build().enqueue(new MovieSearchFragment$1() {
            // Decodes an obfuscated string constant.
            public String stringDecrypt(String encoded, int seed) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (seed ^ 0x22);
                    byte last = (byte) (bytes[0] ^ 0x44);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                // On failure the refresh indicator stops, and the existing list and adapter stay
                // as they were.
                mbind.getRoot().finishRefresh(false);

            }

            @Override
            public void onResponse( String response, int id) {
                // Success is reported before parsing, so a malformed body still ends the refresh
                // as successful.
                mbind.getRoot().finishRefresh(true);

                try {
                    // An empty response makes fromJson return null, and map.get then throws a
                    // NullPointerException, which the catch below absorbs. The nested field is
                    // re-serialized and parsed again so that it arrives as a list of maps.
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // 通过返回参数 map 解析第一层 Gson
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 7))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    //刷新布局
                    TransitionManager.beginDelayedTransition(mbind.rv, new AutoTransition());
                    // Every refresh installs a new layout manager and a new adapter. This discards
                    // the old items and the scroll position rather than diffing against them.
                    mbind.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    MovieOneAdapter mAdapter = new MovieOneAdapter(listmap);
                    mAdapter.setOnItemClickListener((itemView, hashMap, position) -> onItemClick(itemView, hashMap, position));

                    mbind.rv.setAdapter(mAdapter);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();

                }

            }

            // Copies selected values from the tapped item's map into intent extras before starting
            // the details screen.
            void onItemClick(View itemView, HashMap<String, Object> hashMap, int position) {
                        //要传递的数据，通过 intent 来传递
                        Intent intent = new Intent(requireContext(), MovieDetailsActivity.class);

                        IntentExtraHelper.putMapValueExtra(hashMap,stringDecrypt("", 7),intent,stringDecrypt("", 7));
                        IntentExtraHelper.putMapValueExtra(hashMap,stringDecrypt("", 7),intent,stringDecrypt("", 7));
                        IntentExtraHelper.putMapValueExtra(hashMap,stringDecrypt("", 7),intent,stringDecrypt("", 7));
                        IntentExtraHelper.putMapValueExtra(hashMap,stringDecrypt("", 7),intent,stringDecrypt("", 7));
                        IntentExtraHelper.putMapValueExtra(hashMap,stringDecrypt("", 7),intent,stringDecrypt("", 7));

                        // String.valueOf turns a missing map value into the text "null" before it
                        // is passed to Utils.JieQu.
                        intent.putExtra(stringDecrypt("", 7), Utils.JieQu(context,String.valueOf(hashMap.get(stringDecrypt("", 7))),stringDecrypt("", 7),""));
                        startActivity(intent);
            }

        });

    }

    private void loadMorePage(FragmentMovieBinding mbind, RefreshLayout srl) {

        page++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url+stringDecrypt("", 105)+string+stringDecrypt("", 105)+page;
        // Unlike the first-page request, load-more requests send the WebView default user agent as
        // a header.
        httpRequest.addHeader(stringDecrypt("", 105), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new StringCallback() {
            // Decodes an obfuscated string constant.
            public String stringDecrypt(String encoded, int seed) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    // Each pair of input characters is combined into one byte, high nibble first,
                    // so an odd trailing character is ignored.
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (seed ^ 0x5b);
                    byte last = (byte) (bytes[0] ^ 0x32);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        // Each byte is XORed with the previous decoded byte and the key, so one
                        // wrong byte corrupts every byte after it.
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                mbind.getRoot().finishLoadMore(false);
                // Rolls the page back so that the next load-more asks for the same page again.
                page--;

            }

            @Override
            public void onResponse( String response, int id) {
                // Reports the load as finished before parsing, so parse errors still count as a
                // successful load.
                mbind.getRoot().finishLoadMore(true);

                try {
                    morelistmap.clear();
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // 通过返回参数 map 解析第一层 Gson
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 9))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // If the page field is missing, morelistmap is null and addAll throws a
                    // NullPointerException. The catch absorbs it, and page stays advanced.
                    listmap.addAll(morelistmap);

                    // The insertion start is the old size. For example, with 30 rows already shown
                    // and 20 new ones, listmap grows to 50 and the range starts at 50 - 20 = 30
                    // with a count of 20. If no adapter was set yet, requireNonNull throws, and
                    // the exception is caught.
                    Objects.requireNonNull(mbind.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String encoded, int seed) {
        // Any exception, such as a bad charset name or empty input reaching bytes[0], is printed
        // and turns into an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key depends on the seed, so the same input decodes differently for different
            // seeds.
            byte key = (byte) (seed ^ 8);
            byte last = (byte) (bytes[0] ^ 2);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
