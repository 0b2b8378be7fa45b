/*
 * Shows a paged list, parsed from fetched page text, in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh sets the page counter to 1 and hands the response to
 * VxatApkRefreshCallback, which refills listmap and installs a new adapter. Load-more raises the
 * counter, and its inline callback appends the parsed items to listmap and notifies the current
 * adapter. The string field is the query part of the request URL and is kept in the fragment
 * arguments so it survives re-creation, and static accessors give the package's other classes
 * access to the private lists, counter and request methods.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentVxatApkBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;

public class VxatApkFragment extends BaseFragment<FragmentVxatApkBinding> {
    //数据
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the items of the latest load-more page and is cleared at the start of each
     * successful response; listmap holds the whole list given to the adapter.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();//加载更多
    /**
     * Page number starting at 1: refresh sets it back to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int ye = 1;
    /**
     * Query value placed between two constant parts of the request URL.
     */
    private String string;

    /**
     * No-argument constructor for re-creation by the system; string is then read back from the
     * arguments in onInitView.
     */
    public VxatApkFragment() {
    }

    public VxatApkFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        // Stored in the arguments as well as the field so the value survives re-creation through
        // the no-argument constructor.
        args.putString("string", string);
        setArguments(args);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatApkBinding binding, FragmentActivity requireActivity) {
        // Field is null after re-creation, so it is read back from the arguments.
        if (string == null) {
            string = requireArguments().getString("string");
        }
        // A very large cache keeps scrolled-off item views instead of recycling them; load-more
        // later sets the cache to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
        // Fires the refresh listener at once, so the first page loads as soon as the view is set
        // up.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Swaps the query and reloads from page 1 through autoRefresh; it uses the binding, so it
     * needs onInitView to have run.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    private void refreshData(FragmentVxatApkBinding binding, RefreshLayout srl) {
        // Counter goes back to 1 before the request so the next load-more asks for page 2.
        ye = 1;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 18) + string + stringDecrypt("", 18) + ye;
        // The callback clears and refills listmap, replaces the adapter and ends the refresh
        // through the binding.
        httpRequest.build().enqueue(new VxatApkRefreshCallback(this, binding));
    }

    private void loadMoreData(FragmentVxatApkBinding binding, RefreshLayout srl) {
        // Raised before the request and rolled back in onError, so a failed page is asked for
        // again: from 3 it goes to 4, a failure returns it to 3, and the next load-more asks for 4
        // again.
        ye += 1;

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 18) + string + stringDecrypt("", 18) + ye;
        httpRequest.build().enqueue(new StringCallback() {
            // Decodes the string constants used by this callback
            public static String stringDecrypt(String str, int xor) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] baks = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int siz = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                        baks[i] = (byte) siz;
                    }
                    byte bak = (byte) (xor ^ 108);
                    baks[0] = (byte) (baks[0] ^ 16);
                    for (int i = 1; i < len; i++) {
                        baks[i] = (byte) (baks[i] ^ baks[i - 1] ^ bak);
                    }
                    return new String(baks, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                ye--;
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // Load-more is ended as a success before parsing, so an exception caught below
                // still reports success to the layout.
                binding.srl.finishLoadMore(true);
                try {
                    morelistmap.clear();
                    // Page text is narrowed by two JieQu calls, then once more up to an empty end
                    // marker, and split into item chunks, the same way the refresh callback does
                    // it.
                    response = Utils.JieQu(context, Utils.JieQu(context, response, stringDecrypt("", 71), stringDecrypt("", 71)), stringDecrypt("", 71), "");
                    String[] listStr = response.split(stringDecrypt("", 71));
                    // When the split gives no chunks, nothing is appended and the adapter is not
                    // notified.
                    if (listStr.length != 0) {
                        for (String s : listStr) {
                            // Each chunk becomes one map filled by put calls whose values are
                            // JieQu extractions from that chunk.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(stringDecrypt("", 71), Utils.JieQu(context, s, stringDecrypt("", 71), stringDecrypt("", 71)));
                            map.put(stringDecrypt("", 71), Utils.JieQu(context, s, stringDecrypt("", 71), stringDecrypt("", 71)));
                            map.put(stringDecrypt("", 71), Utils.JieQu(context, s, stringDecrypt("", 71), stringDecrypt("", 71)));
                            map.put(stringDecrypt("", 71), Utils.JieQu(context, s, stringDecrypt("", 71), stringDecrypt("", 71)) + stringDecrypt("", 71) + Utils.JieQu(context, s, stringDecrypt("", 71), stringDecrypt("", 71)));
                            morelistmap.add(map);
                        }

                        // Items go on the end of listmap, so the inserted range starts at the old
                        // size: with 20 items and a page of 10 the size becomes 30 and the range
                        // is 20 to 29.
                        listmap.addAll(morelistmap);
                        // Cache grows with the list so no item view gets recycled.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        //刷新RecyclerView数据
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    // When the exception comes from parsing, listmap is unchanged, because items
                    // join it only after every chunk has been parsed.
                    e.printStackTrace();
                }
            }
        });
    }

    // Decodes the string constants used by this fragment
    public static String stringDecrypt(String str, int xor) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baks = new byte[len];
            for (int i = 0; i < len; i++) {
                int siz = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                baks[i] = (byte) siz;
            }
            byte bak = (byte) (xor ^ 27);
            baks[0] = (byte) (baks[0] ^ 65);
            for (int i = 1; i < len; i++) {
                baks[i] = (byte) (baks[i] ^ baks[i - 1] ^ bak);
            }
            return new String(baks, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Static access to the fragment's members for the listener and callback classes
    public static void startRefresh(VxatApkFragment fragment, FragmentVxatApkBinding binding, SmartRefreshLayout layout) {
        // Called by RefreshDispatcher's onRefresh.
        fragment.refreshData(binding, layout);
    }

    /**
     * Returns the list itself rather than a copy, so changes made by callers show up in what the
     * fragment holds.
     */
    public static ArrayList getMorelistmap(VxatApkFragment fragment) {
        return fragment.morelistmap;
    }

    /**
     * Getter and setter let other classes read or reset the page counter.
     */
    public static int getYe(VxatApkFragment fragment) {
        return fragment.ye;
    }

    public static void startLoadMore(VxatApkFragment fragment, FragmentVxatApkBinding binding, RefreshLayout layout) {
        fragment.loadMoreData(binding, layout);
    }

    public static ArrayList getListmap(VxatApkFragment fragment) {
        return fragment.listmap;
    }

    public static void setYe(VxatApkFragment fragment, int ye) {
        fragment.ye = ye;
    }
}
