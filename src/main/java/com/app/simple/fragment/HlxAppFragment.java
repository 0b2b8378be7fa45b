/*
 * Shows a paged list fetched over HTTP in a RecyclerView, with pull-to-refresh and load-more. A
 * refresh resets the offset to 0, requests the first page for the current query string, pulls a
 * list of maps out of the JSON reply and installs a new adapter whose item clicks open a dialog.
 * Load-more moves the offset on by 20, appends the next page to the same list and notifies the
 * inserted range, moving the offset back by 20 if the request fails. Load-more depends on an
 * adapter left by an earlier successful refresh.
 */
package com.app.simple.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.HlxAppAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHlxAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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

public class HlxAppFragment extends BaseFragment<FragmentHlxAppBinding> {

    /**
     * Rows of the current listing; replaced on each refresh and extended by each load-more page.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Offset of the last requested page: 0 after a refresh, plus 20 per load-more, minus 20 when a
     * load-more fails.
     */
    private int ye = 0;
    /**
     * Query value appended to every request URL; set by the one-argument constructor, by
     * refresh(), or read back from the arguments.
     */
    private String string;

    @Override
    public void onInitView(Bundle arguments, FragmentHlxAppBinding binding, FragmentActivity activity) {
        // Only read from the arguments when no value is set yet, as after the framework recreates
        // the fragment with the no-argument constructor; refresh() does not write the arguments,
        // so a recreated fragment gets the constructor's value back.
        if (string == null) {
            string = requireArguments().getString("string");
        }
        // Keeps up to 9999 off-screen item views cached instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> reloadData(binding, binding.srl));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
        // Runs only after both listeners are attached, because the automatic refresh starts
        // through the refresh listener and so calls reloadData.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Needs binding, so it is only usable after onInitView has run.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String str, int seed) {
        try {
            // Each output byte comes from two input characters, so an odd trailing character is
            // ignored.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            int[] xored = new int[len];
            String decryptedString = "";
            byte[] tempString = new byte[xored.length];
            for (int index = 0; index < len; index++) {
                // Each character's position in the alphabet string gives one nibble; the high
                // nibble is shifted left by 4 and OR-ed with the low one.
                int high = decryptedString.indexOf(chars[2 * index]);
                int low = decryptedString.indexOf(chars[2 * index + 1]);
                int value = Character.MAX_VALUE & (high << 4 | low);
                xored[index] = value;
            }
            // The key byte depends on the seed; the outer version uses 104 and 56, the inner
            // callbacks use their own pairs.
            byte last = (byte) (seed ^ 104);
            tempString[0] = (byte) (xored[0] ^ 56);
            // Chained XOR, where each byte depends on the one before it. Example with seed 15, so
            // last = 15 ^ 104 = 103, and xored = [16, 32]: byte0 = 16 ^ 56 = 40, byte1 = 40 ^ 32 ^
            // 103 = 111.
            for (int index = 1; index < tempString.length; index++) {
                tempString[index] = (byte) (tempString[index - 1] ^ xored[index] ^ last);
            }
            String finalString = new String(tempString, decryptedString);
            return finalString;

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public void reloadData(FragmentHlxAppBinding binding, RefreshLayout finish) {
        this.ye = 0;
        HttpRequest httpRequest = new HttpRequest();
        // The outer static decoder is used here; inside the callbacks below, stringDecrypt
        // resolves to the callback's own method instead.
        httpRequest.url = stringDecrypt("", 15) + this.string;
        httpRequest.build().enqueue(new StringCallback() {

            // Same decoding as the outer helper, with this callback's own keys.
            public String stringDecrypt(String str, int seed) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    int[] xored = new int[len];
                    String decryptedString = "";
                    byte[] tempString = new byte[xored.length];
                    for (int index = 0; index < len; index++) {
                        int high = decryptedString.indexOf(chars[2 * index]);
                        int low = decryptedString.indexOf(chars[2 * index + 1]);
                        int value = Character.MAX_VALUE & (high << 4 | low);
                        xored[index] = value;
                    }
                    byte last = (byte) (seed ^ 99);
                    tempString[0] = (byte) (xored[0] ^ 44);
                    for (int index = 1; index < tempString.length; index++) {
                        tempString[index] = (byte) (tempString[index - 1] ^ xored[index] ^ last);
                    }
                    String finalString = new String(tempString, decryptedString);
                    return finalString;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }

            @Override
            public void onResponse(String response, int id) {
                // Refresh is reported finished before parsing, so the spinner stops even if the
                // body cannot be parsed.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> responseMap = GsonFactory.getSingletonGson().fromJson(
                            response,
                            new TypeToken<HashMap<String, Object>>() {
                            }.getType()
                    );
                    // Serialising the extracted value and parsing it again turns Gson's generic
                    // tree into the typed list of HashMaps.
                    listmap = GsonFactory.getSingletonGson().fromJson(
                            GsonFactory.getSingletonGson().toJson(responseMap.get(stringDecrypt("", 122))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType()
                    );
                    // Animates the swap from the old adapter's rows to the new one.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter<HashMap<String, Object>> adapter = new HlxAppAdapter(listmap);
                    adapter.setOnItemClickListener((view, item, position) -> {
                        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(
                                GsonFactory.getSingletonGson().toJson(item.get(stringDecrypt("", 122))),
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                        // Buttons with null listeners simply dismiss the dialog.
                        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 122), null)
                                .setNegativeButton(stringDecrypt("", 122),null)
                                .setPositiveButton(stringDecrypt("", 122), null).create();
                        alertDialog.setTitle(String.valueOf(item.get(stringDecrypt("", 122))));
                        // The message field is rendered as HTML in compact mode.
                        alertDialog.setMessage(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 122))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        alertDialog.show();
                    });
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception exception, int id) {

                // Marks the refresh as failed; the previously shown list stays.
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    void loadMoreData(FragmentHlxAppBinding binding, RefreshLayout finish) {
        // The offset is advanced before the request, e.g. 0 to 20 for the first load-more and 40
        // for the second; onError undoes this.
        this.ye += 20;
        HttpRequest httpRequest = new HttpRequest();
        // Offset and query are joined between two decoded parts, both using the outer decoder with
        // seed 15.
        httpRequest.url = stringDecrypt("", 15) + this.ye + stringDecrypt("", 15) + this.string;
        httpRequest.build().enqueue(new StringCallback() {

            // Same decoding as the outer helper, with this callback's own keys.
            public String stringDecrypt(String str, int seed) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    int[] xored = new int[len];
                    String decryptedString = "";
                    byte[] tempString = new byte[xored.length];
                    for (int index = 0; index < len; index++) {
                        int high = decryptedString.indexOf(chars[2 * index]);
                        int low = decryptedString.indexOf(chars[2 * index + 1]);
                        int value = Character.MAX_VALUE & (high << 4 | low);
                        xored[index] = value;
                    }
                    byte last = (byte) (seed ^ 83);
                    tempString[0] = (byte) (xored[0] ^ 46);
                    for (int index = 1; index < tempString.length; index++) {
                        tempString[index] = (byte) (tempString[index - 1] ^ xored[index] ^ last);
                    }
                    String finalString = new String(tempString, decryptedString);
                    return finalString;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return "";
            }

            @Override
            public void onResponse(String response, int id) {
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> responseMap = GsonFactory.getSingletonGson().fromJson(
                            response, new TypeToken<HashMap<String, Object>>() {
                            }.getType()
                    );
                    morelistmap = GsonFactory.getSingletonGson().fromJson(
                            GsonFactory.getSingletonGson().toJson(responseMap.get(stringDecrypt("", 126))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType()
                    );
                    // Example: 20 rows plus a 20-row page gives 40, so the notified range starts
                    // at 40 - 20 = 20 with 20 items.
                    listmap.addAll(morelistmap);
                    // The cache size is kept equal to the row count so every loaded row stays
                    // cached.
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // requireNonNull throws if no refresh has set an adapter yet; that exception,
                    // like a null page in addAll, is caught below.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                binding.getRoot().finishLoadMore(false);
                HlxAppFragment thisFragment = HlxAppFragment.this;
                // Rolling the offset back makes the next load-more request the same page again.
                thisFragment.ye = HlxAppFragment.this.ye - 20;
            }
        });
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public HlxAppFragment() {
    }

    public HlxAppFragment(String string) {
        this.string = string;
        // The query is also stored in the arguments so it survives recreation through the
        // no-argument constructor.
        Bundle args = new Bundle();
        args.putString("string", string);
        setArguments(args);
    }
}
