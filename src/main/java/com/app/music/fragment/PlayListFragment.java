/*
 * Shows one playlist category as a paged grid inside a pull-to-refresh layout. The category id
 * comes from the fragment arguments. A refresh requests the first page through PlayListFragment$2,
 * which replaces the list and sets the adapter. A load-more requests the next offset and appends
 * to that list. The two paths share page: refresh resets it, and load-more moves it forward by 30
 * and moves it back on failure. The static accessors let the separate callback classes reach the
 * private list.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentPlaylistBinding;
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

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {

    /**
     * The offset sent in the URL: 1 after a refresh, then 31, 61 and so on as pages load.
     */
    private int page = 1;
    /**
     * The rows the adapter shows; a refresh replaces this list and a load-more grows it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page loaded most recently.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private String id;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity mActivity) {
        // A very large cache keeps item views that scroll off instead of recycling them. A
        // load-more later sets it to the current row count.
        binding.rv.setItemViewCacheSize(9999);

        // Without arguments, no id is read and no refresh or load-more listener is attached.
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 76));
            binding.srl.setOnRefreshListener(new PlayListRefreshListener(0, this, binding));
            binding.srl.setOnLoadMoreListener(new PlayListLoadMoreListener(this, binding));
        }
    }

    @Override
    public void lazyLoad() {
        // Starts the layout's refresh with no delay, which calls the refresh listener set in
        // onInitView.
        binding.srl.autoRefresh(0);
    }

    // Entry points for the refresh and load-more listeners
    public static void dispatchRefresh(PlayListFragment fragment, FragmentPlaylistBinding binding, SmartRefreshLayout layout) {
        fragment.refreshFirstPage(binding, layout);
    }

    public static void dispatchLoadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout layout) {
        fragment.loadNextPage(binding, layout);
    }

    public static ArrayList<HashMap<String, Object>> getListmap(PlayListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(PlayListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    private void refreshFirstPage(FragmentPlaylistBinding binding, RefreshLayout myRefreshLayout) {
        // Reset to 1 so the next load-more continues from offset 31.
        page = 1;
        HttpRequest request = new HttpRequest();
        // The page offset and the category id sit between two decoded pieces of the URL.
        request.url = stringDecrypt("", 76) + page + stringDecrypt("", 76) + id;
        request.addHeader(stringDecrypt("", 76), WebSettings.getDefaultUserAgent(requireContext()));
        request.build().enqueue(new PlayListFragment$2(this, binding));
    }

    private void loadNextPage(FragmentPlaylistBinding pageBinding, RefreshLayout myRefreshLayout) {
        // Moved forward before the request is sent. For example, from 1 this asks for 31; if that
        // fails, onError puts page back to 1, and the next attempt asks for 31 again.
        page = page + 30;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 76) + page + stringDecrypt("", 76) + id;
        request.addHeader(stringDecrypt("", 76), WebSettings.getDefaultUserAgent(requireContext()));

        request.build().enqueue(new StringCallback() {

            @Override
            public final void onResponse(String o, int id) {
                String response = o;
                pageBinding.srl.finishLoadMore(true);
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(decodeTagKey())), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(decodeTagKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // Kept in listmap1 so the insert range below can be worked out from its size.
                PlayListFragment.this.listmap1 = list;

                TransitionManager.beginDelayedTransition(pageBinding.rv, new AutoTransition());
                // Appends to the list the adapter was given in PlayListFragment$2, so the new rows
                // appear after the range-insert notice.
                listmap.addAll(listmap1);
                pageBinding.rv.setItemViewCacheSize(listmap.size());
                // The start is the old row count. With 30 rows and 30 new ones, the list holds 60
                // and the insert covers 30 items from position 30. requireNonNull throws if no
                // refresh has set an adapter yet.
                Objects.requireNonNull(pageBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }

            // A fixed-length form that reads eight characters from key as four bytes. Byte 0 is
            // XORed with 0x53, and each later byte with the previous decoded byte and 0x12.
            public static String decodeTagKey() {
                try {
                    String key = "";
                    char[] chars = key.toCharArray();
                    String k = "";
                    byte[] bytes = new byte[4];
                    for (int i = 0; i < 4; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) ((k.indexOf(chars[pos]) << 4) | k.indexOf(chars[pos + 1]));
                    }
                    byte kb = 0x12;
                    bytes[0] ^= 0x53;
                    for (int i = 1; i < 4; i++) {
                        bytes[i] ^= bytes[i - 1] ^ kb;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Call call, Exception e, int id) {
                pageBinding.srl.finishLoadMore(false);
                // Undoes the advance made before the request.
                page = page - 30;
            }
        });
    }

    /**
     * kb is key ^ 0x21, so the 76 used in this class gives 0x4C ^ 0x21 = 0x6D. Byte 0 is XORed
     * with 0x30. Otherwise it uses the same pair-to-byte decoding and chained XOR as the other
     * decoders and returns an empty string on any exception.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            String k = "";
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((k.indexOf(chars[pos]) << 4) | k.indexOf(chars[pos + 1]));
            }
            byte kb = (byte) (key ^ 0x21);
            bytes[0] ^= 0x30;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= bytes[i - 1] ^ kb;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
