/*
 * Shows search results in a pull-to-refresh list. refresh(query) stores the query and starts a
 * refresh, whose listener calls firstPageRequest to post a JSON criteria body and replace the
 * adapter with the parsed items. The load-more listener calls nextPageRequest, which appends
 * further items to the same list. Both requests share the query, the ye counter and listmap, so
 * nextPageRequest depends on an earlier first page having installed an adapter. Tapping an item
 * opens a dialog whose positive button launches BrowserActivity.
 */
package com.app.simple.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.PanTwoAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentPanBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import okhttp3.MediaType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.RequestBuilder;

public class PanTwoFragment extends BaseFragment<FragmentPanBinding> {

    /**
     * Items backing the current adapter. A first-page response replaces it, and each later page is
     * appended to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Items parsed from the most recent load-more response, kept so their count can be used for
     * the range-insert notification.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String query;
    /**
     * Paging value sent with each request. It starts at 1, moves up by 20 per load-more and moves
     * back by 20 when a load-more fails, e.g. 1 → 21 → 41, and a failure at 41 returns it to 21.
     */
    private int ye = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding view, FragmentActivity activity) {
        // Lets the RecyclerView keep up to 9999 off-screen item views cached instead of recycling
        // them.
        view.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(view.rv, 10);
        view.srl.setOnRefreshListener(refreshLayout -> {
            firstPageRequest(view, refreshLayout);
        });
        view.srl.setOnLoadMoreListener(refreshLayout -> { nextPageRequest(view, refreshLayout); });
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Entry point for a new search. autoRefresh with a zero delay fires the refresh listener
     * registered in onInitView, which leads to firstPageRequest using this query.
     */
    public void refresh(String query) {
        this.query = query;
        binding.srl.autoRefresh(0);
    }

    void firstPageRequest(FragmentPanBinding vb, RefreshLayout refreshLayout) {
        // Resets paging so the first page is always requested from the start value, whatever
        // earlier load-mores did.
        ye = 1;

        HashMap<String, Object> critmap = new HashMap<>();
        // Builds the criteria map sent as the JSON body: the query, the paging value, a page size
        // of 20, two fixed strings and a false flag.
        critmap.put(stringDecrypt("", 75), query);
        critmap.put(stringDecrypt("", 75), ye);
        critmap.put(stringDecrypt("", 75), 20);
        critmap.put(stringDecrypt("", 75), stringDecrypt("", 75));
        critmap.put(stringDecrypt("", 75), stringDecrypt("", 75));
        critmap.put(stringDecrypt("", 75), false);

        RequestBuilder builder = new RequestBuilder();
        builder.url = stringDecrypt("", 75);
        builder.content = GsonFactory.getSingletonGson().toJson(critmap);
        builder.serverUrl = MediaType.parse(stringDecrypt("", 75));
        // Sends the WebView default user agent of this context as a request header.
        builder.addHeader(stringDecrypt("", 75), WebSettings.getDefaultUserAgent(context));
        builder.build().execute(new StringCallback() {
            // Local copy that shadows the fragment's stringDecrypt inside this callback and uses
            // its own XOR constants.
            public static String stringDecrypt(String string1, int string43) {
                try {
                    int seds = string1.length() / 2;
                    char[] chardes = string1.toCharArray();
                    byte[] bytes = new byte[seds];

                    for (int i = 0; i < seds; i++) bytes[i] = (byte) ("".indexOf(chardes[i * 2]) << 4 | "".indexOf(chardes[i * 2 + 1]));
                    byte nowKey = (byte) (string43 ^ 0x1c);
                    byte old = (byte) (bytes[0] ^ 0x38);
                    bytes[0] = old;
                    for (int j = 1; j < seds; j++) {
                        old = (byte) (old ^ bytes[j] ^ nowKey);
                        bytes[j] = old;
                    }
                    return new String(bytes, "");
                } catch (Exception e) { e.printStackTrace(); }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                vb.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Ends the refresh animation before parsing, so the spinner stops even if parsing
                // then fails.
                vb.getRoot().finishRefresh(true);
                try {
                    // Clears the old list before the parsed list replaces the field, so an adapter
                    // still holding the old list sees no stale rows.
                    listmap.clear();
                    HashMap<String, Object> retdataMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // The response is unwrapped in two levels: a field of the top-level object,
                    // then a field inside that, which holds the item array. Each level is
                    // re-serialized to JSON and parsed again into the target type.
                    HashMap<String, Object> dataMap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(retdataMap.get(stringDecrypt("", 58))), new TypeToken<HashMap<String, Object>>(){}.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 58))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());

                    TransitionManager.beginDelayedTransition(vb.rv, new AutoTransition());
                    // Each first page gets a new adapter, which resets the scroll position and any
                    // earlier load-more state.
                    PanTwoAdapter adapter = new PanTwoAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (holder, map, position) -> {
                        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 58), null)
                                .setPositiveButton(stringDecrypt("", 58), null).create();
                        alertDialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(stringDecrypt("", 58))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        alertDialog.setMessage(String.valueOf(map.get(stringDecrypt("", 58))));
                        // Button click listeners are attached in the show listener because
                        // getButton returns the buttons only once the dialog is shown. Custom
                        // listeners replace the automatic dismiss, so each one calls dismiss
                        // itself.
                        alertDialog.setOnShowListener(dialog1 -> {
                            View btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            View btnNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                            btnPositive.setOnClickListener(view1 -> {
                                alertDialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 58), String.valueOf(map.get(stringDecrypt("", 58)))));
                            });

                            btnNeutral.setOnClickListener(view1 -> { alertDialog.dismiss(); });
                        });
                        alertDialog.show();
                    });
                    vb.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // If parsing fails, the existing adapter is told its data changed, since
                    // listmap was already cleared above.
                    if (vb.rv.getAdapter() != null) vb.rv.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    void nextPageRequest(FragmentPanBinding vb, RefreshLayout refreshLayout) {
        // Advances the paging value before building the request. onError undoes this step, so a
        // failed page can be retried.
        ye = ye + 20;
        HashMap<String, Object> critmap = new HashMap<>();
        critmap.put(stringDecrypt("", 75), query);
        critmap.put(stringDecrypt("", 75), ye);
        critmap.put(stringDecrypt("", 75), 20);
        critmap.put(stringDecrypt("", 75), stringDecrypt("", 75));
        critmap.put(stringDecrypt("", 75), stringDecrypt("", 75));
        critmap.put(stringDecrypt("", 75), false);

        RequestBuilder builder = new RequestBuilder();
        builder.url = stringDecrypt("", 75);
        builder.content = GsonFactory.getSingletonGson().toJson(critmap);
        builder.serverUrl = MediaType.parse(stringDecrypt("", 75));
        builder.addHeader(stringDecrypt("", 75), WebSettings.getDefaultUserAgent(context));
        builder.build().execute(new StringCallback() {
            // Local copy used by the callbacks below, with XOR constants that differ from the
            // other two copies.
            public static String stringDecrypt(String string1, int string43) {
                try {
                    int seds = string1.length() / 2;
                    char[] chardes = string1.toCharArray();
                    byte[] bytes = new byte[seds];

                    for (int i = 0; i < seds; i++) bytes[i] = (byte) ("".indexOf(chardes[i * 2]) << 4 | "".indexOf(chardes[i * 2 + 1]));
                    byte nowKey = (byte) (string43 ^ 0x4c);
                    byte old = (byte) (bytes[0] ^ 0xF);
                    bytes[0] = old;
                    for (int j = 1; j < seds; j++) {
                        old = (byte) (old ^ bytes[j] ^ nowKey);
                        bytes[j] = old;
                    }
                    return new String(bytes, "");
                } catch (Exception e) { e.printStackTrace(); }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                vb.getRoot().finishLoadMore(false);
                ye = ye - 20;
            }

            @Override
            public void onResponse(String response, int id) {
                // Ends the load-more animation before parsing, whether or not parsing succeeds.
                vb.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String, Object> retdataMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    HashMap<String, Object> dataMap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(retdataMap.get(stringDecrypt("", 27))), new TypeToken<HashMap<String, Object>>(){}.getType());
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(dataMap.get(stringDecrypt("", 27))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    // Appends the new items and notifies only the inserted range. For example,
                    // with 20 existing and 20 new items, the range starts at 20 with a count of
                    // 20. If no adapter is set, requireNonNull throws, and the catch below absorbs
                    // it.
                    listmap.addAll(morelistmap);
                    Objects.requireNonNull(vb.rv.getAdapter())
                            .notifyItemRangeInserted((listmap.size() - morelistmap.size()), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) { e.printStackTrace(); }
            }
        });
    }

    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String string1, int string43) {
        try {
            // Two characters make one byte: the first supplies the high four bits and the second
            // the low four. An odd trailing character is ignored.
            int seds = string1.length() / 2;
            char[] chardes = string1.toCharArray();
            byte[] bytes = new byte[seds];

            for (int i = 0; i < seds; i++) bytes[i] = (byte) ("".indexOf(chardes[i * 2]) << 4 | "".indexOf(chardes[i * 2 + 1]));
            // Per-call key taken from the second argument. The first byte is XORed only with a
            // fixed constant. Each later byte is XORed with the previous output byte and the key,
            // so every output byte depends on the ones before it.
            byte nowKey = (byte) (string43 ^ 0x2b);
            byte old = (byte) (bytes[0] ^ 0x26);
            bytes[0] = old;
            for (int j = 1; j < seds; j++) {
                old = (byte) (old ^ bytes[j] ^ nowKey);
                bytes[j] = old;
            }
            return new String(bytes, "");
        } catch (Exception e) { e.printStackTrace(); }
        return "";
    }

}
