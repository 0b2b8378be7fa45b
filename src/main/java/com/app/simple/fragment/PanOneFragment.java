/*
 * Shows a pull-to-refresh, paged list of records fetched over HTTP and opens a details dialog when
 * a record is tapped. Each request URL joins the source string with the page counter ye.
 * refreshList resets ye to 1 and installs a fresh adapter, while loadMore advances ye and appends
 * the next page to listmap. Both walk two nested JSON objects down to a record array. Both
 * requests run only through the refresh layout listeners that onInitView installs, which refresh
 * also relies on.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.PanOneAdapter;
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

import okhttp3.Call;
import callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;

public class PanOneFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Source part of every request URL; it is restored from the arguments when the no-argument
     * constructor was used.
     */
    private String string;
    /**
     * Current 1-based page: two load-mores after a refresh request page 3, and a failed load-more
     * steps back one.
     */
    private int ye = 1;
    /**
     * listmap holds every shown record, and morelistmap holds only the latest page, whose size
     * gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(), morelistmap = new ArrayList<>();

    public void refreshList(FragmentPanBinding binding, RefreshLayout refreshLayout) {
        // After pages 1 to 3 were loaded, this sets ye back to 1 and the list is rebuilt from the
        // first page.
        ye = 1;
        HttpRequest requestRefresh = new HttpRequest();
        // These calls sit outside the callback, so they use the fragment's own stringDecrypt, not
        // the callback's copy with different constants.
        requestRefresh.url = stringDecrypt("", 25) + string + stringDecrypt("", 25) + ye;
        // The header value is the device WebView's default user agent.
        requestRefresh.addHeader(stringDecrypt("", 25), WebSettings.getDefaultUserAgent(context));
        requestRefresh.build().enqueue(new StringCallback() {
            // This copy is declared inside the callback, so it shadows the fragment's static one
            // for every call in onResponse and its lambdas.
            public static String stringDecrypt(String str, int c) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        // Each pair of characters yields one byte: the first character's position
                        // in the lookup string gives the high four bits and the second's gives the
                        // low four; a trailing odd character is dropped by the halved length.
                        bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
                    }
                    byte k = (byte) (c ^ 121);
                    bytes[0] = (byte) (bytes[0] ^ 86);
                    for (int i = 1; i < len; i++) {
                        // Each byte is XORed with the already-transformed previous byte and the
                        // key, so the loop must run left to right and each output depends on all
                        // earlier ones.
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Any exception is printed and swallowed, so callers get a string back instead
                    // of a throw.
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call httpCall, Exception e, int i) {
                // False marks the refresh as failed; the old list and adapter stay in place.
                binding.getRoot().finishRefresh(false);
            }

            @Override
            public void onResponse(String s, int i) {
                Utils.CopyDialog(context, "", s);
                // The refresh spinner stops before parsing, so a parse failure below still ends
                // the refresh.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> Map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Serialising the nested value and parsing it again turns Gson's generic
                    // object into a typed map. If the key is missing, toJson gives JSON null, the
                    // parse yields null, and the next get throws the NullPointerException caught
                    // below.
                    String data = GsonFactory.getSingletonGson().toJson(Map.get(stringDecrypt("", 39)));
                    HashMap<String, Object> data_map = GsonFactory.getSingletonGson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String records = GsonFactory.getSingletonGson().toJson(data_map.get(stringDecrypt("", 39)));
                    listmap = GsonFactory.getSingletonGson().fromJson(records, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    // Animates the layout change caused by swapping in the new adapter.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Every successful refresh builds a new adapter over the freshly parsed list,
                    // replacing the previous one.
                    BaseAdapter adapter = new PanOneAdapter(listmap);

                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, holder) -> {
                        // Null listeners are passed here and replaced in the show listener,
                        // because getButton returns the buttons only once the dialog is shown.
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 39), null)
                                .setPositiveButton(stringDecrypt("", 39), null)
                                .create();

                        dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 39))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        // The message is taken from the whole response string s through two nested
                        // Utils.JieQu calls, not from the tapped item.
                        dialog.setMessage(HtmlCompat.fromHtml(stringDecrypt("", 39) + Utils.JieQu(context, Utils.JieQu(context, s, stringDecrypt("", 39), stringDecrypt("", 39)), stringDecrypt("", 39), stringDecrypt("", 39)), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        dialog.setOnShowListener(dialogInterface -> {
                            // Replace the default button handlers once the dialog is shown
                            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL),
                                    positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            negativeButton.setOnClickListener(v -> dialog.dismiss());
                            // The positive button closes the dialog, then opens BrowserActivity
                            // with one string extra.
                            positiveButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 39), ""));
                            });
                        });

                        dialog.show();
                    });
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException | NullPointerException jse) {
                    // Malformed JSON or a missing key only prints the trace, and no new adapter is
                    // set.
                    jse.printStackTrace();
                }
            }
        });
    }

    void loadMore(FragmentPanBinding binding, RefreshLayout refreshLayout) {
        // ye is incremented before the URL is built so the request asks for the next page; onError
        // undoes it.
        ye++;
        HttpRequest requestLoadMore = new HttpRequest();
        requestLoadMore.url = stringDecrypt("", 25) + string + stringDecrypt("", 25) + ye;
        requestLoadMore.addHeader(stringDecrypt("", 25), WebSettings.getDefaultUserAgent(context));
        requestLoadMore.build().enqueue(new StringCallback() {
            // Another shadowing copy with its own constants, used by every key decoded inside this
            // callback.
            public static String stringDecrypt(String str, int c) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
                    }
                    byte k = (byte) (c ^ 122);
                    bytes[0] = (byte) (bytes[0] ^ 102);
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call httpCall, Exception e, int i) {
                binding.getRoot().finishLoadMore(false);
                // The rollback keeps ye on the last loaded page, so a retry asks for the same page
                // again.
                ye--;
            }

            @Override
            public void onResponse(String s, int i) {
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> Map = GsonFactory.getSingletonGson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String data = GsonFactory.getSingletonGson().toJson(Map.get(stringDecrypt("", 31)));
                    HashMap<String, Object> data_map = GsonFactory.getSingletonGson().fromJson(data, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    String records = GsonFactory.getSingletonGson().toJson(data_map.get(stringDecrypt("", 31)));
                    morelistmap = GsonFactory.getSingletonGson().fromJson(records, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                    listmap.addAll(morelistmap);
                    // The insert starts at the old size: with 20 records shown and 10 arriving,
                    // listmap reaches 30 and positions 20 to 29 are announced. With no adapter set
                    // yet, requireNonNull throws and the catch absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException jse) {
                    jse.printStackTrace();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * The fragment-level decoder, used for the request URL and header, runs the same steps as the
     * callback copies but with different constants.
     */
    public static String stringDecrypt(String str, int c) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            byte k = (byte) (c ^ 92);
            bytes[0] = (byte) (bytes[0] ^ 99);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public PanOneFragment() {
    }

    /**
     * The url is also stored in the arguments so a recreated fragment, built through the
     * no-argument constructor, can recover it in onInitView.
     */
    public PanOneFragment(String url) {
        string = url;
        Bundle args = new Bundle();
        args.putString("string", url);
        setArguments(args);
    }

    /**
     * Swaps the source, then fires the refresh listener at once, which runs refreshList from page
     * 1.
     */
    public void refresh(String url) {
        string = url;
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPanBinding binding, FragmentActivity activity) {
        // Falls back to the arguments only when the field is unset; requireArguments throws if no
        // arguments exist.
        if (string == null) {
            string = requireArguments().getString("string");
        }
        // A very large cache keeps scrolled-off item views instead of handing them back for
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(binding.rv, 10);

        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
        // Starts the first load right away through the refresh listener, which must be registered
        // before this call.
        binding.srl.autoRefresh(0);
    }
}
