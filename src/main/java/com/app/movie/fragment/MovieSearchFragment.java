/*
 * Shows search results from the arguments' base URL in a two-column staggered grid, with a 1-based
 * page number that starts at 1 on refresh and rises by 1 per load-more. The query string comes
 * first from the arguments, and refresh(String) replaces it and triggers a reload. Each request
 * URL is the base URL, a token, the query, a second token and the page number joined together, and
 * only next-page requests add the user-agent header. Parsing follows the same map-then-typed-list
 * round trip as the first-page handler, and a failed load-more rolls page back by one. Static
 * bridges give MovieSearchRefreshListener and the other listeners access to the private requests,
 * lists and page.
 */
package com.app.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.MovieOneAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;
    /**
     * Search query placed into every request URL; refresh(String) replaces it.
     */
    private String string;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * 1-based page number appended to the URL.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle instance, final FragmentMovieBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments, url and string stay null, and string concatenation would then put the
        // text "null" into the request URL.
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 13));
            string = getArguments().getString(stringDecrypt("", 13));
        }
        Utils.setBottomViewPadding(binding.rv, 15);
        binding.srl.setOnRefreshListener(new MovieSearchRefreshListener(this, binding));
        binding.srl.setOnLoadMoreListener(new FragmentBindingCallback(0, this, binding));
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Relies on the inherited binding, so it works only after onInitView; the auto refresh reaches
     * requestFirstPage, which resets page to 1 for the new query.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    private void requestFirstPage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        page = 1;
        // 创建请求
        HttpRequest h = new HttpRequest();
        // With page 1, this yields url + token + query + token + "1".
        h.url = url + stringDecrypt("", 13) + string + stringDecrypt("", 13) + page;
        h.build().execute(new ListCallback(MovieSearchFragment.this) {
            @Override
            public void onResponse(String o, int id) {
                String response = o;
                // The root view stops the refresh before parsing, so the indicator ends even on
                // bad input.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> message = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(message.get(decryptText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Two columns here, compared with three in the plain movie list.
                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    BaseAdapter movieOneAdapter = new MovieOneAdapter(listmap);
                    movieOneAdapter.setOnItemClickListener(new MovieSearchResultListener(0, this));
                    binding.rv.setAdapter(movieOneAdapter);

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    // The first-page callback, named so that its item listener reaches the fragment and the key decoder.
    abstract static class ListCallback extends StringCallback {
        final MovieSearchFragment outer;

        ListCallback(MovieSearchFragment outer) {
            this.outer = outer;
        }

        /**
         * Same hex-pair and chain decoding as the other helpers, with the first byte XORed with 79
         * and a chain constant of '/' (47); bytes 1,2 give 79^1=78, then 2^78^47=99.
         */
        public static String decryptText(String input) {
            try {
                int len = input.length() / 2;
                char[] chars = input.toCharArray();
                byte[] bytes = new byte[len];
                for (int i = 0; i < len; i++) {
                    int index = i * 2;
                    bytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
                }
                byte mod = '/', pre = (byte) (79 ^ bytes[0]);
                bytes[0] = pre;
                for (int i = 1; i < len; i++) {
                    byte tmp = bytes[i];
                    pre = (byte) (tmp ^ pre ^ mod);
                    bytes[i] = pre;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    private void requestNextPage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // From page 2 this requests page 3, and onError returns it to 2.
        page = page + 1;
        // 创建请求
        HttpRequest h = new HttpRequest();
        h.url = url + stringDecrypt("", 13) + string + stringDecrypt("", 13) + page;
        h.addHeader(stringDecrypt("", 13), WebSettings.getDefaultUserAgent(context));
        h.build().execute(new StringCallback() {
            @Override
            public void onResponse(String o, int id) {
                String response = o;

                binding.getRoot().finishLoadMore(true);
                try {
                    // The previous page's rows are dropped before morelistmap is replaced by the
                    // new parse.
                    getMoreListMap(MovieSearchFragment.this).clear();
                    HashMap<String, Object> message = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(message.get(decryptText())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    getListMap(MovieSearchFragment.this).addAll(getMoreListMap(MovieSearchFragment.this));
                    // Example: 20 rows plus 10 new ones give an inserted range starting at
                    // 30-10=20 with length 10.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListMap(MovieSearchFragment.this).size() - getMoreListMap(MovieSearchFragment.this).size(), getMoreListMap(MovieSearchFragment.this).size());

                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a fixed 8-character source into 4 bytes, XORing the first with 110 and
            // chaining the rest with '_' (95).
            public static String decryptText() {
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[4];
                    for (int i = 0; i < 4; i++) {
                        int index = i * 2;
                        bytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
                    }
                    byte mod = '_', pre = (byte) (110 ^ bytes[0]);
                    bytes[0] = pre;
                    for (int i = 1; i < 4; i++) {
                        byte tmp = bytes[i];
                        pre = (byte) (tmp ^ pre ^ mod);
                        bytes[i] = pre;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.getRoot().finishLoadMore(false);
                // The rollback keeps a retry on the same page number.
                page = page - 1;
            }
        });
    }

    /**
     * The chain constant is no ^ 39; callers pass 13, giving 42. The first byte is XORed with 102,
     * so bytes 1,2 give 102^1=103, then 2^103^42=79.
     */
    public static String stringDecrypt(String input, int no) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
            }
            byte mod = (byte) (no ^ 39), pre = (byte) (102 ^ bytes[0]);
            bytes[0] = pre;
            for (int i = 1; i < len; i++) {
                byte tmp = bytes[i];
                pre = (byte) (tmp ^ pre ^ mod);
                bytes[i] = pre;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void loadFirstPage(MovieSearchFragment MovieSearchFragment, FragmentMovieBinding binding, SmartRefreshLayout refreshLayout) {
        MovieSearchFragment.requestFirstPage(binding, refreshLayout);
    }

    public static ArrayList getMoreListMap(MovieSearchFragment MovieSearchFragment) {
        return MovieSearchFragment.morelistmap;
    }

    public static void setMoreListMap(MovieSearchFragment MovieSearchFragment, ArrayList arraylist) {
        MovieSearchFragment.morelistmap = arraylist;
    }

    /**
     * These accessors let code outside the fragment read or reset the page counter that the
     * requests depend on.
     */
    public static int getPage(MovieSearchFragment MovieSearchFragment) {
        return MovieSearchFragment.page;
    }

    public static void loadMore(MovieSearchFragment MovieSearchFragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        MovieSearchFragment.requestNextPage(binding, refreshLayout);
    }

    public static ArrayList getListMap(MovieSearchFragment MovieSearchFragment) {
        return MovieSearchFragment.listmap;
    }

    public static void setListMap(MovieSearchFragment MovieSearchFragment, ArrayList arraylist) {
        MovieSearchFragment.listmap = arraylist;
    }

    public static void setPage(MovieSearchFragment MovieSearchFragment, int no) {
        MovieSearchFragment.page = no;
    }
}
