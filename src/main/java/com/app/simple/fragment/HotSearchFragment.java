/*
 * Loads a list from the network into a RecyclerView behind a pull-to-refresh layout and rebuilds
 * the adapter on every successful refresh. The keyword comes from the constructor or, after the
 * fragment is recreated, from its arguments bundle, and it is used directly as the request URL.
 * onInitView installs a refresh listener that is given this fragment and the binding, then calls
 * autoRefresh(0) so the first load starts at once through runRefresh and refreshData. No request
 * is sent while a VPN is connected. Tapping a row fires an Intent whose data URI is read from that
 * row.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.HotSearchAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHotSearchBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchFragment extends BaseFragment<FragmentHotSearchBinding> {

    /**
     * Set by the argument constructor, or restored from the arguments in onInitView when the
     * no-argument constructor was used.
     */
    private String keyword;

    public HotSearchFragment() {
    }

    /**
     * The keyword is copied into the arguments bundle so it survives recreation, when Android
     * rebuilds the fragment through the empty constructor and this field starts out null.
     */
    public HotSearchFragment(String keyword) {
        this.keyword = keyword;
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        setArguments(args);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotSearchBinding binding, FragmentActivity context) {
        if (keyword == null) {
            keyword = requireArguments().getString("keyword");
        }

        // A very large cache keeps bound item views alive instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);

        Utils.setBottomViewPadding(binding.rv, 10);

        binding.srl.setOnRefreshListener(new com.app.music.fragment.HotSearchRefreshListener(1,this,binding));

        // A delay of 0 starts the refresh at once, so data loads as soon as the view is set up.
        binding.srl.autoRefresh(0);
    }

    // Called by the refresh listener when the list is pulled to refresh.
    public static void runRefresh(HotSearchFragment fragment, FragmentHotSearchBinding binding, SmartRefreshLayout srl) {
        // This static entry point lets the listener call the private refreshData with the binding
        // and layout it was given.
        fragment.refreshData(binding, srl);
    }

    private void refreshData(FragmentHotSearchBinding binding, RefreshLayout srl) {
        // While a VPN is connected the request is skipped, and the refresh is still finished so
        // the spinner stops.
        if (!(Utils.isVPNConnected(context))) {
            HttpRequest build = new HttpRequest();
            // The keyword itself is the URL, not a query parameter.
            build.url = keyword;
            build.build().enqueue(new StringCallback() {
                // Decodes an obfuscated string constant.
                public static String stringDecrypt(String data, int key) {
                    try {
                        // Each pair of characters gives one byte: the first supplies the high four
                        // bits and the second the low four bits.
                        int length = data.length() / 2;
                        char[] chars = data.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // For example, a key of 50 gives a mask of 50 ^ 4 = 54 (0x36).
                        byte mask = (byte) (key ^ 4);
                        byte current = (byte) (bytes[0] ^ 0x6d);
                        bytes[0] = current;
                        // Chained decoding: each byte is XORed with the byte decoded just before
                        // it and with the mask, so every byte depends on all the bytes before it.
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the refresh ends as unsuccessful and the current adapter stays in
                    // place.
                    binding.srl.finishRefresh(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The refresh is marked finished before parsing, so the spinner stops even if
                    // the body cannot be parsed.
                    binding.srl.finishRefresh(true);
                    try {
                        HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // The field is serialized back to JSON and parsed again so that Gson
                        // returns a typed ArrayList of HashMaps instead of its own generic
                        // structures.
                        ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(stringDecrypt("", 50))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter replaces the old one on each refresh, so earlier rows are
                        // not kept.
                        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(arrayList);
                        hotSearchAdapter.setOnItemClickListener((view, _data, _position) -> {
                            try {
                                // Any failure here, such as no activity able to handle the Intent,
                                // is printed and the tap is ignored.
                                Uri _intentData = Uri.parse(String.valueOf((_data.get(stringDecrypt("", 50)))));
                                Intent _intent = new Intent();
                                _intent.setAction(stringDecrypt("", 50));
                                _intent.setData(_intentData);
                                context.startActivity(_intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        binding.rv.setAdapter(hotSearchAdapter);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            binding.srl.finishRefresh(false);
        }
    }

    @Override
    public void lazyLoad() {

    }
}
