/*
 * Shows a paged list of items fetched over HTTP in a pull-to-refresh RecyclerView and opens
 * XjPlayerActivity for a tapped row. The refresh listener resets the page counter ye to 1, and
 * getList rebuilds the adapter from the first page. The load-more listener raises ye, and
 * getMoreList appends the next page to listmap, lowering ye again if the request fails. A toggle
 * group swaps the query held in string and then triggers a refresh, so the new query starts again
 * from page 1. URL parts and JSON keys come from stringDecrypt calls rather than literals.
 */
package com.app.simple.hide.xiangjiao;

import com.app.simple.activity.IntentExtraHelper;
import android.content.Intent;
import android.view.View;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjFourBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

public class XjFourFragment extends BaseFragment<FragmentXjFourBinding> {
    /**
     * Current page number; reset to 1 on refresh and raised before each load-more request.
     */
    int ye = 1;
    /**
     * Query text placed into every list URL; the toggle listener in onInitView replaces it before
     * forcing a refresh.
     */
    String string = stringDecrypt("", 92);
    /**
     * Rows shown by the adapter; getList replaces it wholesale and getMoreList extends it in
     * place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest extra page, whose size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private void getList(String query, int page) {
        HttpRequest request = new HttpRequest();
        // The current time in milliseconds makes each URL differ, even for a repeated page.
        request.url = stringDecrypt("", 92) + query + stringDecrypt("", 92) + page + stringDecrypt("", 92) + System.currentTimeMillis();
        request.build().enqueue(new XjFourFragment$1() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String s, int id) {
                binding.srl.finishRefresh(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                // The body is expected to hold an object whose nested object holds the row array.
                // Each level is re-serialized with toJson and parsed again so it comes out as
                // HashMap or ArrayList.
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 92))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 92))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // A new adapter per first-page load discards rows appended earlier.
                XjOneListAdapter adapter = new XjOneListAdapter(listmap);
                adapter.setOnItemClickListener(new XjFourForwardingListener(this));
                binding.rv.setAdapter(adapter);
            }

            void onItemClicked(View view, HashMap<String, Object> item, int position) {
                Intent intent = new Intent();
                IntentExtraHelper.putMapValue(item, stringDecrypt("", 92), intent, stringDecrypt("", 92));
                IntentExtraHelper.putMapValue(item, stringDecrypt("", 92), intent, stringDecrypt("", 92));
                intent.putExtra(stringDecrypt("", 92), false);
                intent.setClass(context, XjPlayerActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getMoreList(String query, int page) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 92) + query + stringDecrypt("", 92) + page + stringDecrypt("", 92) + System.currentTimeMillis();
        request.build().enqueue(new StringCallback() {
            // This instance method hides the fragment's static stringDecrypt within this callback,
            // so lookups here use its constants: for passkey 19, k = 0x13 ^ 0x63 = 0x70.
            public String stringDecrypt(String content, int passkey) {
                String KEY = "";
                try {
                    int j;
                    int t;
                    int n = content.length() / 2;
                    char[] chars = content.toCharArray();
                    byte[] c = new byte[n];
                    for (int i = 0; i < n; i++) {
                        // Each character pair becomes one byte, with the first giving the high
                        // four bits and the second the low four; an odd trailing character is
                        // ignored since n = length / 2.
                        t = KEY.indexOf(chars[2 * i]) << 4;
                        j = t | KEY.indexOf(chars[2 * i + 1]);
                        c[i] = (byte) (j);
                    }
                    byte k = (byte) (passkey ^ 0x63);
                    c[0] = (byte) (c[0] ^ 0x53);
                    // Chained in place: c[i - 1] is already decoded, so each byte depends on all
                    // bytes before it.
                    for (int i = 1; i < n; i++) {
                        c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
                    }
                    return new String(c, KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during decoding yields an empty string.
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes loadNextPage's increment so the next load-more asks for the same page
                // again.
                ye = ye - 1;
            }

            @Override
            public void onResponse(String s, int id) {
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 19))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 19))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // With 20 rows shown and 10 new ones, size becomes 30, so the range starts at 30 -
                // 10 = 20 with count 10.
                listmap.addAll(listmap1);
                // Needs an adapter set by a prior getList; requireNonNull throws otherwise.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }
        });
    }

    public void refreshFirstPage(RefreshLayout refreshLayout) {
        ye = 1;
        getList(string, ye);
    }

    public void loadNextPage(RefreshLayout refreshLayout) {
        ye = ye + 1;
        getMoreList(string, ye);
    }

    @Override
    public void lazyLoad() {
        // Starts the first load with no delay through the refresh listener set in onInitView.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjFourBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of recycled.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // Fires on unchecking as well as checking; only a checked b1, b2 or b3 changes string, but
        // the refresh below runs on every callback.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1) {
                if (isChecked) {
                     string = stringDecrypt("", 92);
                }
            }
            if (checkedId == R.id.b2) {
                if (isChecked) {
                     string = stringDecrypt("", 92);
                }
            }
            if (checkedId == R.id.b3) {
                if (isChecked) {
                     string = stringDecrypt("", 92);
                }
            }
            binding.srl.autoRefresh(0);
        });
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String content,int passkey) {
        String KEY = "";
        try {
            int j;
            int t;
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                t = KEY.indexOf(chars[2 * i]) << 4;
                j = t | KEY.indexOf(chars[2 * i + 1]);
                c[i] = (byte) (j);
            }
            // For passkey 92, k = 0x5C ^ 0x05 = 0x59, and the first byte uses mask 0x01; these
            // constants differ from the copy in getMoreList's callback.
            byte k = (byte) (passkey ^ 0x05);
            c[0] = (byte) (c[0] ^ 0x01);
            for (int i = 1; i < n; i++) {
                c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
            }
            return new String(c, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
