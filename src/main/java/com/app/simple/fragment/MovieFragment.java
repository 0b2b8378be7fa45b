/*
 * Shows a paged list of movie entries in a RecyclerView inside a pull-to-refresh layout, reading a
 * base URL and a query string from the fragment arguments. The refresh path resets the page
 * counter, fetches page 1, replaces listmap and installs a new adapter with click handling that
 * opens MovieDetailsActivity. The load-more path advances the counter, appends the next page to
 * listmap and notifies the existing adapter, so it relies on a refresh having set an adapter
 * first. The three stringDecrypt helpers turn encoded arguments into the URL separators, JSON
 * keys, header name and intent extra names.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.activity.MovieDetailsActivity;
import com.app.simple.adapter.MovieOneAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentMovieBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Call;
import callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    //创建ArrayList
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private String url;
    /**
     * Page counter: set to 1 on refresh, raised before each load-more and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int ye = 1;
    private String string;
    /**
     * Rows of the most recent load-more page, kept so their count gives the insert range.
     */
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();

    @Override
    public void lazyLoad() {

    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("",12));
            string = getArguments().getString(stringDecrypt("",12));
        }
        binding.srl.setOnRefreshListener(new MovieRefreshListener(this,binding));
        binding.srl.setOnLoadMoreListener(new MovieWallLoadBinder(this,binding));
        // A zero delay fires the refresh listener at once, so page 1 loads when the view is
        // created.
        binding.srl.autoRefresh(0);
    }
    /**
     * Swaps the query segment of the URL and reloads from page 1 through the same refresh
     * listener.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    /**
     * Static bridges let outside listener objects reach the private loaders of a given fragment.
     */
    public static void loadNextPage(MovieFragment movieFragment, FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        movieFragment.loadNextPage(binding, refreshLayout);
    }

    public static void refreshFirstPage(MovieFragment movieFragment, FragmentMovieBinding binding, SmartRefreshLayout refreshLayout) {
        movieFragment.refreshFirstPage(binding, refreshLayout);
    }

    private void refreshFirstPage(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        ye = 1;
        //发起Get请求
        HttpRequest httpRequest = new HttpRequest();
        // Built outside the callback, so the outer stringDecrypt applies; the URL is base,
        // separator, query, separator, page, e.g. ending in 1 here.
        httpRequest.url = url + stringDecrypt("",12) + string + stringDecrypt("",12) + ye;
        httpRequest.build().execute(new StringCallback() {
            //解密字符串
            public static String stringDecrypt(String input,int shift){
                try {
                    byte[] bytes = new byte[input.length() /2];
                    for (int i = 0; i < bytes.length; i++) {
                        int index = i *2;
                        // Each pair of input characters is looked up in a character table and
                        // combined as high and low 4-bit halves of one byte.
                        bytes[i] = (byte) ((("".indexOf(input.charAt(index)) <<4) | "".indexOf(input.charAt(index +1))) & 0xFF);
                    }
                    shift ^= 0x41;
                    bytes[0] ^= 0x50;
                    for (int i = 1; i < bytes.length; i++) {
                        // Uses the already transformed previous byte, so the loop must run left to
                        // right.
                        bytes[i] ^= bytes[i -1] ^ shift;
                    }
                    return new String(bytes,"");
                } catch (Exception e) {
                    e.printStackTrace();
                    return"";}
            }

            @Override
            public void onError(Call httpCall, Exception e, int i) {
                // Ends the spinner as failed; the list and page counter stay as they were.
                binding.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(String s, int i) {
                //完成刷新
                binding.getRoot().finishRefresh(true);
                try {
                    //JSON转化
                    HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String,Object>>(){}.getType());
                    // The array under one key is serialised back to JSON and parsed again to get a
                    // typed list of maps; Gson gives numbers in these maps as Double.
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",81))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    //列表动画
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    //列表适配器
                    BaseAdapter baseAdapter = new MovieOneAdapter(listmap);
                    //内容点击
                    baseAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (v, item, position) -> {
                        // Copies several fields of the tapped row into intent extras before
                        // opening the details screen.
                        Intent intent = new Intent(requireContext(), MovieDetailsActivity.class);
                        IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 81), intent, stringDecrypt("", 81));
                        IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 81), intent, stringDecrypt("", 81));
                        IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 81), intent, stringDecrypt("", 81));
                        IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 81), intent, stringDecrypt("", 81));
                        IntentExtraHelper.putMapValueExtra(item, stringDecrypt("", 81), intent, stringDecrypt("",81));
                        // One field is passed through Utils.JieQu and the result sent as a further
                        // extra.
                        String jx = Utils.JieQu(context, String.valueOf(item.get(stringDecrypt("", 81))), stringDecrypt("", 81), "");
                        intent.putExtra(stringDecrypt("",81), jx);
                        startActivity(intent);
                    });
                    binding.rv.setAdapter(baseAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Raised before the request so the URL asks for the next page.
     */
    private void loadNextPage(FragmentMovieBinding binding,RefreshLayout refreshLayout) {
        ye++;
        //发起Get请求
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url + stringDecrypt("",12) + string + stringDecrypt("",12) + ye;
        // This request also sends the device's default WebView user agent in a header.
        httpRequest.addHeader(stringDecrypt("", 12), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().execute(new StringCallback() {
            //解密字符串
            public static String stringDecrypt(String input,int shift){
                try {
                    byte[] bytes = new byte[input.length() /2];
                    for (int i = 0; i < bytes.length; i++) {
                        int index = i *2;
                        bytes[i] = (byte) ((("".indexOf(input.charAt(index)) <<4) | "".indexOf(input.charAt(index +1))) & 0xFF);
                    }
                    shift ^= 0x53;
                    bytes[0] ^= 0x76;
                    for (int i = 1; i < bytes.length; i++) {
                        bytes[i] ^= bytes[i -1] ^ shift;
                    }
                    return new String(bytes,"");
                } catch (Exception e) {
                    e.printStackTrace();
                    return"";}
            }

            @Override
            public void onError(Call httpCall, Exception e, int i) {
                binding.getRoot().finishLoadMore(false);
                // Rolls the counter back so the failed page is asked for again next time.
                ye--;
            }

            @Override
            public void onResponse(String s, int i) {
                binding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String,Object>>(){}.getType());
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",71))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    listmap.addAll(morelistmap);
                    // Insert start is the old size: with 20 rows and 10 new ones, listmap holds 30
                    // and rows 20 to 29 are reported inserted. With no adapter set, requireNonNull
                    // throws and the catch below handles it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(),morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //解密字符串
    public static String stringDecrypt(String input,int shift){
        try {
            byte[] bytes = new byte[input.length() /2];
            for (int i = 0; i < bytes.length; i++) {
                int index = i *2;
                bytes[i] = (byte) ((("".indexOf(input.charAt(index)) <<4) | "".indexOf(input.charAt(index +1))) & 0xFF);
            }
            shift ^= 0x23;
            bytes[0] ^= 8;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i -1] ^ shift;
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return"";}
    }
}
