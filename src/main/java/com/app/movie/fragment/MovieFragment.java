/*
 * Fills a three-column staggered grid with items from a paged JSON endpoint whose address comes
 * from the fragment arguments, reloading from offset zero on pull-to-refresh and appending on
 * load-more. onInitView reads the URL, attaches the refresh layout's listeners and starts an
 * immediate refresh, and the listeners reach the private request methods through the static
 * loadFirstPage and loadMore bridges. A first-page response replaces listmap and installs a new
 * adapter, while a later page is parsed into morelistmap, appended to listmap, and only the
 * appended range is announced to the adapter. The page field holds the item offset that both
 * requests use, and a failed load-more rolls it back.
 */
package com.app.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieItemAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMovieBinding;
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

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    private String url;
    /**
     * Rows shown by the grid; a first-page response replaces this list, and next-page results are
     * appended to it in place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, and is used to compute the inserted range after
     * appending to listmap.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Item offset substituted into the URL: 0 for the first page, then advanced by 30 per
     * load-more.
     */
    private int page = 0;

    @Override
    public void onInitView(Bundle instance, final FragmentMovieBinding binding, FragmentActivity activity) {
        // Keeps up to this many detached item views without rebinding them when they scroll back
        // into view.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // The request methods call url.replace, so the arguments must supply this value before
            // any refresh fires.
            url = getArguments().getString(stringDecrypt("", 78));
        }
        binding.srl.setOnRefreshListener(new androidx.fragment.app.MovieListRefreshListener(this, binding));
        binding.srl.setOnLoadMoreListener(new MovieFragmentBindingCallback(this, binding));
        // A zero-delay auto refresh fires the refresh listener, so the first page loads as soon as
        // the view is set up.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    private void requestFirstPage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // Resetting to 0 means the following load-more asks for offset 30.
        page = 0;
        // 创建请求
        HttpRequest h = new HttpRequest();
        // A token in the stored URL is replaced by the current offset, for example "0" here.
        h.url = url.replace(stringDecrypt("", 78), String.valueOf(page));
        // The header value is the device's default WebView user agent.
        h.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(context));
        h.build().execute(new ListCallback(MovieFragment.this) {
            @Override
            public void onResponse(String o, int id) {
                String response = o;
                // The spinner is stopped before parsing, so it ends even when the body turns out
                // to be malformed.
                binding.srl.finishRefresh(true);
                try {
                    // The body is parsed into a generic map first, and one entry is then
                    // re-serialised and parsed again so that it becomes a typed list of maps.
                    HashMap<String, Object> message = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(message.get(decryptText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A fresh three-column vertical layout and adapter are installed on every
                    // refresh, which resets the scroll position.
                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    BaseAdapter mainItemAdapter = new MovieItemAdapter(listmap);
                    mainItemAdapter.setOnItemClickListener(new MovieFragmentListener(this));
                    binding.rv.setAdapter(mainItemAdapter);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the indicator is marked failed; page and listmap keep their earlier values.
                binding.srl.finishRefresh(false);
            }
        });
    }

    // The first-page callback, named so that its item listener reaches the fragment and the key decoder.
    abstract static class ListCallback extends StringCallback {
        /**
         * Fragment this callback was created for, fixed by the constructor.
         */
        final MovieFragment outer;

        ListCallback(MovieFragment outer) {
            this.outer = outer;
        }

        /**
         * Takes the input two characters at a time, using the first character's index in the
         * lookup string as the high four bits and the second's as the low four; an odd trailing
         * character is ignored. A character missing from the lookup string yields index -1, which
         * forces the high bits on, or the whole byte on if it is the second character. Any
         * exception is printed, and an empty string is returned.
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
                // Chain step: the first byte is XORed with 28, and each later byte with the
                // previous output and 38; input bytes 1,2 give 28^1=29, then 2^29^38=57.
                byte mod = 38, pre = (byte) (28 ^ bytes[0]);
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
        // The offset moves forward before the request and is moved back in onError; from 30 it
        // becomes 60, and a failure returns it to 30.
        page = page + 30;
        // 创建请求
        HttpRequest h = new HttpRequest();
        h.url = url.replace(stringDecrypt("", 78), String.valueOf(page));
        h.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(context));
        h.build().execute(new StringCallback() {
            @Override
            public void onResponse(String o, int id) {
                String response = o;
                // The binding's root view ends the load-more indicator before parsing, so it stops
                // even when parsing fails.
                binding.getRoot().finishLoadMore(true);
                try {
                    // The previous page's list is emptied before morelistmap is reassigned below.
                    getMoreListMap(MovieFragment.this).clear();
                    HashMap<String, Object> message = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(message.get(decryptText())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Example: 30 rows plus 30 new ones give an inserted range starting at
                    // 60-30=30 with length 30.
                    getListMap(MovieFragment.this).addAll(getMoreListMap(MovieFragment.this));
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListMap(MovieFragment.this).size() - getMoreListMap(MovieFragment.this).size(), getMoreListMap(MovieFragment.this).size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Same hex-pair and chain scheme as decryptText in ListCallback, but over a fixed
            // 16-character source producing 8 bytes, with the first byte XORed with 79 and a chain
            // constant of 14.
            public static String decryptText() {
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        int index = i * 2;
                        bytes[i] = (byte) ("".indexOf(chars[index]) << 4 | "".indexOf(chars[index + 1]));
                    }
                    byte mod = 14, pre = (byte) (79 ^ bytes[0]);
                    bytes[0] = pre;
                    for (int i = 1; i < 8; i++) {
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
                // The rollback lets the next load-more retry the same offset.
                page = page - 30;
            }
        });
    }

    /**
     * Same hex-pair decoding, with the chain constant derived as no ^ 78; every caller here passes
     * 78, so the constant is 0 and each later byte is XORed only with the previous output. Input
     * bytes 1,2 give 18^1=19, then 2^19=17.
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
            byte mod = (byte) (no ^ 78), pre = (byte) (18 ^ bytes[0]);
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

    /**
     * Static bridges let the listener classes, which hold only a reference to the fragment, call
     * its private request methods and read or replace its lists.
     */
    public static void loadFirstPage(MovieFragment MovieFragment, FragmentMovieBinding binding, SmartRefreshLayout refreshLayout) {
        MovieFragment.requestFirstPage(binding, refreshLayout);
    }

    public static ArrayList getMoreListMap(MovieFragment MovieFragment) {
        return MovieFragment.morelistmap;
    }

    public static void setListMap(MovieFragment MovieFragment, ArrayList arraylist) {
        MovieFragment.listmap = arraylist;
    }

    public static void loadMore(MovieFragment MovieFragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        MovieFragment.requestNextPage(binding, refreshLayout);
    }

    public static ArrayList getListMap(MovieFragment MovieFragment) {
        return MovieFragment.listmap;
    }

    /**
     * Replacing the reference does not touch the adapter; only the next-page handler's range
     * notification reads it.
     */
    public static void setMoreListMap(MovieFragment MovieFragment, ArrayList arraylist) {
        MovieFragment.morelistmap = arraylist;
    }
}
