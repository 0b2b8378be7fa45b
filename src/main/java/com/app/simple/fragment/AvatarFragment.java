/*
 * Fetches a list of items over HTTP for the text passed in at construction and shows it in a
 * pull-to-refresh list that also loads more rows. A refresh sets the counter ye to 1, parses the
 * response into listmap and installs a new AvatarAdapter. Each load-more raises ye, parses its
 * response into listmapa, appends those rows to listmap and tells the existing adapter which range
 * was inserted. Either request is sent only when Utils.isVPNConnected returns false. Tapping a row
 * copies four of its map values into an Intent and opens AvatarDetailsActivity.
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

import com.app.simple.activity.AvatarDetailsActivity;
import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.adapter.AvatarAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentAvatarBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import callback.StringCallback;
import request.HttpRequest;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {
    /**
     * Text appended to every request URL; it is also stored in the arguments Bundle so an instance
     * built by the no-arg constructor can restore it.
     */
    private String str;
    /**
     * Rows backing the list; refresh clears and refills it, and load-more appends to it, relying
     * on the adapter built from it in onResponse.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the rows of the latest load-more response, so their count gives the size of the
     * inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Raw text segments of one response, one per row, before they become maps.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Counter sent in the load-more URL: refresh sets it to 1, load-more raises it before sending
     * and onError lowers it again, so a failed request is retried with the same value, e.g. 1 to
     * 2, fail back to 1, retry with 2.
     */
    private int ye = 0;

    /**
     * Used when the fragment is recreated without a value; onInitView then reads str from the
     * arguments.
     */
    public AvatarFragment() {
    }

    public AvatarFragment(String str) {
        this.str = str;
        Bundle args = new Bundle();
        args.putString("str", str);
        setArguments(args);
    }

    /**
     * Nothing is deferred here; the first fetch is started by autoRefresh in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle bundle, final FragmentAvatarBinding binding, FragmentActivity parentActivity) {
        // Restores the value when the no-arg constructor was used.
        if (str == null) {
            str = requireArguments().getString("str");
        }
        // A very large cache keeps item views bound instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);

        binding.srl.setOnRefreshListener(refreshLayout -> invokeRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(binding, refreshLayout));
        // Fires the refresh listener at once with no delay, so invokeRefresh runs when the view is
        // created.
        binding.srl.autoRefresh(0);
    }

    /**
     * Starts a fresh first request and, on success, replaces the whole list and its adapter.
     */
    public void invokeRefresh(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            if (!Utils.isVPNConnected(requireContext())) {

                ye = 1;

                // The URL is a decoded prefix followed by str, and one header carries the default
                // WebView user agent.
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("",9) + str;
                request.addHeader(stringDecrypt("",9), WebSettings.getDefaultUserAgent(context));
                request.build().enqueue(new AvatarFragment$1() {
                    // Decodes the strings of this callback, which use their own keys
                    public String stringDecrypt(String data, int key) {
                        String result = "";
                        try {
                            // Two input characters make one byte, so an odd-length input drops its
                            // last character.
                            byte[] bytes = new byte[data.length() / 2];
                            for (int i = 0; i < bytes.length; i++) {
                                bytes[i] = (byte) ((("".indexOf(data.toCharArray()[i * 2]) << 4) | ("".indexOf(data.toCharArray()[(i * 2) + 1]))));
                            }
                            // Each copy of this method uses its own pair of constants, so strings
                            // are read only by the copy in their scope; each byte is chained as
                            // previous output ^ input ^ key1, e.g. key 9 gives key1 0x3a, and
                            // bytes 0x20, 0x05 become 0x3c, then 0x3c ^ 0x05 ^ 0x3a = 0x03.
                            byte key1 = (byte) (key ^ 0x33);
                            byte key2 = (byte) (bytes[0] ^ 0x1c);
                            bytes[0] = key2;
                            for (int i = 1; i < bytes.length; i++) {
                                key2 = (byte) (key2 ^ bytes[i] ^ key1);
                                bytes[i] = key2;
                            }
                            result = new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, final int id) {
                        // Marks the refresh as failed; the rows already shown stay as they were.
                        binding.srl.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Shows the raw response through Utils.CopyDialog before it is parsed.
                        Utils.CopyDialog(context, "", response);
                        // Finishing with success before parsing means the indicator reports
                        // success even if parsing then throws.
                        binding.srl.finishRefresh(true);
                        try {
                            list.clear();
                            listmap.clear();
                            // The response is cut twice with Utils.JieQu and the remainder split
                            // into one segment per row.
                            list = new ArrayList<>(Arrays.asList(Utils.JieQu(getContext(), Utils.JieQu(getContext(), response, stringDecrypt("",80), stringDecrypt("",80)), stringDecrypt("",80), "").split(stringDecrypt("",80))));

                            // Each segment becomes one map of four entries: two values get a
                            // decoded prefix prepended and one is trimmed.
                            for (int i = 0; i < list.size(); i++) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put(stringDecrypt("",80), stringDecrypt("",80) + Utils.JieQu(context, list.get(i), stringDecrypt("",80), stringDecrypt("",80)));
                                item.put(stringDecrypt("",80), Utils.JieQu(context, list.get(i), stringDecrypt("",80), stringDecrypt("",80)));
                                item.put(stringDecrypt("",80), Utils.JieQu(context, list.get(i), stringDecrypt("",80), stringDecrypt("",80)).trim());
                                item.put(stringDecrypt("",80), stringDecrypt("",80) + Utils.JieQu(context, list.get(i), stringDecrypt("",80), stringDecrypt("",80)));
                                listmap.add(item);
                            }
                            // A new adapter replaces any earlier one on every refresh, and its
                            // clicks go to onItemClick.
                            BaseAdapter<HashMap<String, Object>> adapter = new AvatarAdapter(listmap);
                            adapter.setOnItemClickListener((view, item, position) -> onItemClick(view, item, position));
                            // Animates the change of adapter in the root layout.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.rv.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Copies four entries of the tapped row into Intent extras, each key and extra
                    // name decoded per call, then opens the details screen.
                    void onItemClick(View view, HashMap<String, Object> item, int position) {
                                Intent intent = new Intent(requireContext(), AvatarDetailsActivity.class);
                                String extraName = stringDecrypt("",80);
                                IntentExtraHelper.putMapExtra(item, stringDecrypt("",80), intent, extraName);
                                String extraName1 = stringDecrypt("",80);
                                IntentExtraHelper.putMapExtra(item, stringDecrypt("",80), intent, extraName1);
                                String extraName2 = stringDecrypt("",80);
                                IntentExtraHelper.putMapExtra(item, stringDecrypt("",80), intent, extraName2);
                                String extraName3 = stringDecrypt("",80);
                                IntentExtraHelper.putMapExtra(item, stringDecrypt("",80), intent, extraName3);
                                startActivity(intent);
                    }
                });
            }
    }

    /**
     * Requests the next value of ye and appends its rows below the current ones.
     */
    void onLoadMore(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
            if (!Utils.isVPNConnected(requireContext())) {

                // Raised before sending so the URL carries the next value.
                ye++;

                HttpRequest request = new HttpRequest();
                // The URL is a prefix, str, a separator, the counter and a suffix.
                request.url = stringDecrypt("",9) + str + stringDecrypt("",9) + ye + stringDecrypt("",9);
                request.build().enqueue(new StringCallback() {
                    // Decodes the strings of this callback, which use their own keys
                    public String stringDecrypt(String data, int key) {
                        String result = "";
                        try {
                            byte[] bytes = new byte[data.length() / 2];
                            for (int i = 0; i < bytes.length; i++) {
                                bytes[i] = (byte) ((("".indexOf(data.toCharArray()[i * 2]) << 4) | ("".indexOf(data.toCharArray()[(i * 2) + 1]))));
                            }
                            byte key1 = (byte) (key ^ 0x76);
                            byte key2 = (byte) (bytes[0] ^ 0x10);
                            bytes[0] = key2;
                            for (int i = 1; i < bytes.length; i++) {
                                key2 = (byte) (key2 ^ bytes[i] ^ key1);
                                bytes[i] = key2;
                            }
                            result = new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, final int id) {
                        binding.srl.finishLoadMore(false);
                        // Undoes the increment so the next load-more asks for the same value
                        // again.
                        ye--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // As in refresh, success is reported before the response is parsed.
                        binding.srl.finishLoadMore(true);
                        try {
                            list.clear();
                            // Cleared so it holds only this batch and its size equals the number
                            // of new rows.
                            listmapa.clear();
                            list = new ArrayList<>(Arrays.asList(Utils.JieQu(getContext(), Utils.JieQu(getContext(), response, stringDecrypt("",114), stringDecrypt("",114)), stringDecrypt("",114), "").split(stringDecrypt("",114))));

                            for (int i = 0; i < list.size(); i++) {
                                HashMap<String, Object> item = new HashMap<>();
                                item.put(stringDecrypt("",114), stringDecrypt("",114) + Utils.JieQu(context, list.get(i), stringDecrypt("",114), stringDecrypt("",114)));
                                item.put(stringDecrypt("",114), Utils.JieQu(context, list.get(i), stringDecrypt("",114), stringDecrypt("",114)));
                                item.put(stringDecrypt("",114), Utils.JieQu(context, list.get(i), stringDecrypt("",114), stringDecrypt("",114)).trim());
                                item.put(stringDecrypt("",114), stringDecrypt("",114) + Utils.JieQu(context, list.get(i), stringDecrypt("",114), stringDecrypt("",114)));
                                listmapa.add(item);
                            }
                            // New rows go after the existing ones, so earlier positions keep their
                            // indexes.
                            listmap.addAll(listmapa);
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // The start of the range is the old size, e.g. 20 rows plus 10 new
                            // gives listmap size 30 and an insert at 20 of 10; with no adapter
                            // set, requireNonNull throws and the catch below swallows it.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmapa.size(), listmapa.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
    }
    /**
     * Decodes the strings used directly in the fragment, with the constants 0x6b and 0x46 in the
     * same chained scheme as the callback copies.
     */
    public static String stringDecrypt(String data, int key) {
        String result = "";
        try {
            byte[] bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(data.toCharArray()[i * 2]) << 4) | ("".indexOf(data.toCharArray()[(i * 2) + 1]))));
            }
            byte key1 = (byte) (key ^ 0x6b);
            byte key2 = (byte) (bytes[0] ^ 0x46);
            bytes[0] = key2;
            for (int i = 1; i < bytes.length; i++) {
                key2 = (byte) (key2 ^ bytes[i] ^ key1);
                bytes[i] = key2;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
