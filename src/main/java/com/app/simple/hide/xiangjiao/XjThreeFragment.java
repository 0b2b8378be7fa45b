/*
 * Shows a paged list fetched over HTTP inside a pull-to-refresh layout. On first show, `lazyLoad`
 * starts a refresh, and the refresh listener reaches `refreshList`, which resets the page to 1.
 * `getList` parses the response and builds a fresh adapter over `listmap`. Load-more goes through
 * `loadMore` and `getMoreList`, which append the next page from `listmap1` to `listmap` and report
 * only the inserted range. `currentPage` is shared state between the two paths, and the static
 * forwarding methods let listener and callback classes read and change the private lists and
 * paging methods.
 */
package com.app.simple.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjThreeBinding;
import com.app.simple.fragment.HomeFourXjListener;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.HttpRequest;

import okhttp3.Call;

import callback.StringCallback;

public class XjThreeFragment extends BaseFragment<FragmentXjThreeBinding> {

    /**
     * Page number appended to the request URL. It is reset to 1 on refresh, raised by one before
     * each load-more, and lowered again when a load-more fails, so the failed page is asked for
     * next time.
     */
    int currentPage = 1;
    String string = stringDecrypt("", 101);
    /**
     * Rows currently shown. A refresh replaces it wholesale; `listmap1` holds only the most recent
     * load-more page until it is appended here.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();

    /**
     * Static accessors and forwarders so code outside this class, such as the listeners set in
     * `onInitView` and the anonymous callbacks, can reach private state and methods.
     */
    public static ArrayList getListmap1(XjThreeFragment fragment){
        return fragment.listmap1;
    }

    public static ArrayList getListmap(XjThreeFragment fragment){
        return fragment.listmap;
    }

    public static void onRefresh(XjThreeFragment fragment,SmartRefreshLayout smartRefreshLayout){
        fragment.refreshList(smartRefreshLayout);
    }

    public static void setListmap(XjThreeFragment fragment,ArrayList<HashMap<String,Object>> listmap){
        fragment.listmap = listmap;
    }

    public static void onLoadMore(XjThreeFragment fragment,RefreshLayout refreshLayout){
        fragment.loadMore(refreshLayout);
    }

    public static void setListmap1(XjThreeFragment fragment,ArrayList<HashMap<String,Object>> listmap1){
        fragment.listmap1 = listmap1;
    }

    /**
     * Requests page `i` and, on success, replaces the whole list and adapter; used only by
     * refresh.
     */
    private void getList(int i){
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 101) + i;
        request.build().enqueue(new StringCallback() {
        	@Override
            public void onResponse(String result, int id) {
                // The refresh indicator is finished as success before parsing. A response-parsing
                // error therefore leaves the indicator already closed.
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                // The body is read as a generic map, then one value is serialized back to JSON and
                // parsed again as a typed `HashMap`. That round trip turns Gson's untyped nested
                // value into the map and list types used below.
                HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(result,
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                // `stringDecrypt` calls inside this callback resolve to the callback's own static
                // method, not the fragment's, so its different constants apply.
                HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 52))),
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                setListmap(XjThreeFragment.this, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 52))),
                        new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                // A new adapter is created on every refresh, so rows from earlier load-more pages
                // disappear from view.
                BaseAdapter adapter = new XjTwoListAdapter(getListmap(XjThreeFragment.this));
                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, data, position) -> {

                });
                binding.rv.setAdapter(adapter);
            }

            // Each pair of characters forms one byte: the lookup position of the first gives the
            // high nibble and the second the low nibble. The mask is `key ^ 0x2b`; for key 52
            // (0x34) that is 0x1F.
            public static String stringDecrypt(String message, int key) {
                try {
                    int length = message.length()/2;
                    char[] hexChars = message.toCharArray();
                    byte[] bytes = new byte[length];
                    byte ms = (byte) key;

                    for (int i=0; i < length; i++) {
                        int d = "".indexOf(hexChars[i*2]) << 4;
                        d |= "".indexOf(hexChars[i*2+1]);
                        bytes[i] = (byte) d;
                    }
                    ms = (byte) (ms ^ 0x2b);
                    bytes[0] = (byte) (bytes[0] ^ 0x40);

                    // Each byte is XORed with the already-decoded byte before it and with the
                    // mask. The loop must therefore run left to right starting from the separately
                    // adjusted first byte.
                    for (int i=1; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed refresh the indicator closes with failure, and the list and page
                // number stay as they were.
                binding.srl.finishRefresh(false);

            }
        });
    }

    private void refreshList(RefreshLayout refreshLayout) {
        currentPage =1;
        getList(currentPage);
    }

    /**
     * The page is raised before the request, so `getMoreList` receives the new value; `onError`
     * undoes it.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        currentPage+=1;
        getMoreList(currentPage);
    }


    private void getMoreList(int i){
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 101) + i;
        request.build().enqueue(new StringCallback() {
        	@Override
            public void onResponse(String result, int id) {
                // Load-more is closed as success before parsing, like the refresh path.
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(result,
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 75))),
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                setListmap1(XjThreeFragment.this, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 75))),
                        new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                // Appends the new page and notifies only the added range. For example, with 20
                // shown rows and 10 new ones, the size becomes 30 and the notification covers
                // start 30 - 10 = 20, count 10.
                getListmap(XjThreeFragment.this).addAll(getListmap1(XjThreeFragment.this));
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListmap(XjThreeFragment.this).size()-getListmap1(XjThreeFragment.this).size(),getListmap1(XjThreeFragment.this).size());
            }

            // Same decoding scheme with this callback's constants: the mask is `key ^ 0x24`, so
            // key 75 (0x4B) gives 0x6F, and the first byte is XORed with 0x2a.
            public static String stringDecrypt(String message, int key) {
                try {
                    int length = message.length()/2;
                    char[] hexChars = message.toCharArray();
                    byte[] bytes = new byte[length];
                    byte ms = (byte) key;

                    for (int i=0; i < length; i++) {
                        int d = "".indexOf(hexChars[i*2]) << 4;
                        d |= "".indexOf(hexChars[i*2+1]);
                        bytes[i] = (byte) d;
                    }
                    ms = (byte) (ms ^ 0x24);
                    bytes[0] = (byte) (bytes[0] ^ 0x2a);

                    for (int i=1; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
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
                // Steps the page back so the next load-more requests the same page again.
                currentPage-=1;
            }
        });
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjThreeBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached rather than rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        // The refresh listener is given 2 and this fragment; the load-more listener wraps this
        // fragment. Both are expected to come back through the static `onRefresh` and `onLoadMore`
        // forwarders.
        binding.srl.setOnRefreshListener(new HomeFourXjListener(2,XjThreeFragment.this));
        binding.srl.setOnLoadMoreListener(new XjListForwardingListener(XjThreeFragment.this));
    }

    @Override
    public void lazyLoad() {
        // Starts a refresh with no delay, which drives the refresh listener and then `getList` for
        // page 1.
        binding.srl.autoRefresh(0);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key-derived mask.
    public static String stringDecrypt(String message, int key) {
        try {
            int length = message.length()/2;
            char[] hexChars = message.toCharArray();
            byte[] bytes = new byte[length];
            byte ms = (byte) key;

            for (int i=0; i < length; i++) {
                int d = "".indexOf(hexChars[i*2]) << 4;
                d |= "".indexOf(hexChars[i*2+1]);
                bytes[i] = (byte) d;
            }
            // Fragment-level constants: the mask is `key ^ 0x7c`, so key 101 (0x65) gives 0x19,
            // and the first byte is XORed with 0x6b.
            ms = (byte) (ms ^ 0x7c);
            bytes[0] = (byte) (bytes[0] ^ 0x6b);

            for (int i=1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
