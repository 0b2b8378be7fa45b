/*
 * Shows keyword search results in a pull-to-refresh list of JSON rows. refresh stores the keyword
 * and triggers the refresh layout, whose refresh listener calls fetchFirstPage and whose load-more
 * listener calls fetchNextPage; onInitView sets up both listeners. Each fetch turns a parameter
 * map into a JSON body, sends it through RequestBuilder, and in its callback unwraps a nested list
 * of maps from the response. The first page replaces listmap and installs a new adapter, while
 * later pages append to listmap and notify the existing adapter. A load-more therefore only
 * updates the view once a first page has installed an adapter.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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

public class PanThreeFragment extends BaseFragment<FragmentPanBinding> {
    /**
     * Search keyword sent with every request; it stays null until refresh sets it.
     */
    private String string;
    /**
     * Rows behind the list: replaced by each first-page response and extended by each next-page
     * response.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows from the latest next-page response, kept so the insert range can be computed after they
     * are appended to listmap.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Paging value sent in the body: 1 for the first page, then raised by 20 per load-more, so
     * requests send 1, 21, 41; a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Completion is reported through binding.getRoot(), which the callback uses as the refresh
     * layout.
     */
    public void fetchFirstPage(final FragmentPanBinding binding, final RefreshLayout refLayout) {
        page = 1;
        // Body parameters: the keyword, the page value, the count 20, two fixed strings and a
        // false flag.
        HashMap<String, Object> _param = new HashMap<>();
        _param.put(stringDecrypt("", 74), string);
        _param.put(stringDecrypt("", 74), page);
        _param.put(stringDecrypt("", 74), 20);
        _param.put(stringDecrypt("", 74), stringDecrypt("", 74));
        _param.put(stringDecrypt("", 74), stringDecrypt("", 74));
        _param.put(stringDecrypt("", 74), false);


        RequestBuilder _retrofit = new RequestBuilder();
        _retrofit.url = stringDecrypt("", 74);
        _retrofit.content = GsonFactory.getSingletonGson().toJson(_param);
        _retrofit.serverUrl = MediaType.parse(stringDecrypt("", 74));
        // The device's default WebView user agent goes into a request header.
        _retrofit.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));

        _retrofit.build().execute(new StringCallback() {
            // Decodes a hex-encoded, XOR-chained string
            public static String stringDecrypt(String encoded, int key) {
                String result;
                try {
                    // Inside this callback, calls to stringDecrypt resolve to this nested method
                    // and not the fragment's, since the innermost class declaring the name wins.
                    // Each pair of input characters forms one byte, with the second character
                    // giving the low four bits; an odd trailing character is ignored.
                    final int length = encoded.length() / 2;
                    final char[] chars = encoded.toCharArray();
                    final byte[] bytes = new byte[length];
                    for (int i = 0; i < length; ++i) {
                        bytes[i] = (byte) ("".indexOf(chars[2 * i + 1]) | "".indexOf(chars[2 * i]) << 4);
                    }
                    // The first byte is XORed with a constant, and each later byte with the
                    // previous decoded byte and this mask; with key 36, as used below, the mask is
                    // 0x24 ^ 0x5B = 0x7F.
                    byte mask = (byte) (key ^ 0x5B);
                    // An input shorter than two characters leaves bytes empty, so this read throws
                    // and the catch returns an empty string.
                    byte current = (byte) (bytes[0] ^ 0x27);
                    bytes[0] = current;
                    for (int j = 1; j < length; ++j) {
                        current = (byte) (current ^ bytes[j] ^ mask);
                        bytes[j] = current;
                    }
                    result = new String(bytes, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result = "";
                }
                return result;
            }

            @Override
            public void onError(Call _param0, Exception _param1, int _param2) {
                // A failed request only ends the refresh as unsuccessful; the list keeps its
                // previous rows.
                binding.getRoot().finishRefresh(false);

            }

            @Override
            public void onResponse(String _param1, int _param2) {
                binding.getRoot().finishRefresh(true);
                final String _response = _param1;

                try {
                    listmap.clear();
                    // Gson parses nested objects of a generic map into its own map type, so each
                    // level is written back to JSON and parsed again with the wanted type.
                    HashMap<String, Object> map = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    // If the outer key is missing, toJson(null) gives the text null and fromJson
                    // returns null, so map2.get throws the NullPointerException caught below.
                    HashMap<String, Object> map2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 36))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map2.get(stringDecrypt("", 36))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A new adapter is built on every first-page load, so positions restart at
                    // zero.
                    BaseAdapter adapter = new PanTwoAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {

                        // The buttons get null listeners here and real ones in the show listener,
                        // because getButton returns them only once the dialog is shown. This lets
                        // the positive button dismiss the dialog before opening the page.
                        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 36), null)
                                .setPositiveButton(stringDecrypt("", 36), null).create();
                        // The title is rendered as compact HTML, while the message is plain text;
                        // a missing field shows as the text null.
                        dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 36))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        dialog.setMessage(String.valueOf(item.get(stringDecrypt("", 36))));
                        dialog.setOnShowListener(dialogInterface -> {
                            final View posButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            final View negButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            posButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                // Opens BrowserActivity with one item field passed as a string
                                // extra.
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 36), String.valueOf(item.get(stringDecrypt("", 36)))));
                            });
                            negButton.setOnClickListener(v1 -> dialog.dismiss());
                        });
                        dialog.show();
                    });
                    binding.rv.setAdapter(adapter);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // On malformed JSON or a missing level, the current adapter, if there is one,
                    // is told to redraw whatever list it holds.
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * page moves before the request so the body carries the new value, and onError moves it back
     * so a retry asks for the same batch.
     */
    void fetchNextPage(final FragmentPanBinding binding, final RefreshLayout refLayout) {
        page += 20;
        HashMap<String, Object> _param = new HashMap<>();
        _param.put(stringDecrypt("", 74), string);
        _param.put(stringDecrypt("", 74), page);
        _param.put(stringDecrypt("", 74), 20);
        _param.put(stringDecrypt("", 74), stringDecrypt("", 74));
        _param.put(stringDecrypt("", 74), stringDecrypt("", 74));
        _param.put(stringDecrypt("", 74), false);

        RequestBuilder _retrofit = new RequestBuilder();
        _retrofit.url = stringDecrypt("", 74);
        _retrofit.content = GsonFactory.getSingletonGson().toJson(_param);
        _retrofit.serverUrl = MediaType.parse(stringDecrypt("", 74));
        _retrofit.addHeader(stringDecrypt("", 74), WebSettings.getDefaultUserAgent(context));

        _retrofit.build().execute(new StringCallback() {
            // Decodes a hex-encoded, XOR-chained string
            public static String stringDecrypt(String encoded, int key) {
                String result;
                try {
                    final int length = encoded.length() / 2;
                    final char[] chars = encoded.toCharArray();
                    final byte[] bytes = new byte[length];
                    for (int i = 0; i < length; ++i) {
                        bytes[i] = (byte) ("".indexOf(chars[2 * i + 1]) | "".indexOf(chars[2 * i]) << 4);
                    }
                    // With key 28, as used below, this mask is 0x1C ^ 0x65 = 0x79.
                    byte mask = (byte) (key ^ 0x65);
                    byte current = (byte) (bytes[0] ^ 0x29);
                    bytes[0] = current;
                    for (int j = 1; j < length; ++j) {
                        current = (byte) (current ^ bytes[j] ^ mask);
                        bytes[j] = current;
                    }
                    result = new String(bytes, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result = "";
                }
                return result;
            }

            @Override
            public void onError(Call _param0, Exception _param1, int _param2) {
                binding.getRoot().finishLoadMore(false);
                page -= 20;
            }

            @Override
            public void onResponse(String _param1, int _param2) {
                binding.getRoot().finishLoadMore(true);
                final String _response = _param1;

                try {
                    morelistmap.clear();
                    HashMap<String, Object> map = (HashMap<String, Object>) GsonFactory.getSingletonGson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());

                    HashMap<String, Object> map2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 28))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map2.get(stringDecrypt("", 28))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // New rows are appended to the list the last first-page response produced.
                    listmap.addAll(morelistmap);
                    final RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    // The inserted range starts at the old size: with 20 rows shown and 20
                    // received, listmap grows to 40 and items 20 to 39 are announced. With no
                    // adapter, requireNonNull throws and the catch below absorbs it.
                    Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());

                } catch (JsonSyntaxException e) {
                    // Parse failures leave page advanced; only onError rolls it back.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Decodes a hex-encoded, XOR-chained string
    public static String stringDecrypt(String encoded, int key) {
        // The fragment's own calls use this version; for key 74 the mask below is 0x4A ^ 0x04 =
        // 0x4E. The first character of each pair supplies the high four bits.
        String result;
        try {
            final int length = encoded.length() / 2;
            final char[] chars = encoded.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                bytes[i] = (byte) ((Integer) "".indexOf(chars[2 * i]) << 4 | Integer.valueOf("".indexOf(chars[2 * i + 1])).byteValue());
            }
            byte mask = (byte) (key ^ 4);
            byte current = ((byte) (bytes[0] ^ 0x6C));
            bytes[0] = current;
            for (int j = 1; j < length; ++j) {
                byte b = bytes[j];
                current = (byte) (current ^ b ^ mask);
                bytes[j] = current;
            }
            result = new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle bundle, FragmentPanBinding viewBinding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen row views for reuse without rebinding them.
        viewBinding.rv.setItemViewCacheSize(9999);
        Utils.setBottomViewPadding(viewBinding.rv, 10);
        // Both listeners receive this binding, so the fetches update this fragment's list.
        viewBinding.srl.setOnRefreshListener(refreshLayout -> fetchFirstPage(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> fetchNextPage(viewBinding, refreshLayout));
    }

    public void refresh(String keyword) {
        // The keyword must be stored before autoRefresh, because the refresh listener's
        // fetchFirstPage reads it; the 0 asks for no delay.
        string = keyword;
        binding.srl.autoRefresh(0);
    }
}
