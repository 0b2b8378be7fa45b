/*
 * Shows a paged list of items fetched over HTTP in a pull-to-refresh RecyclerView, with the query
 * suffix taken from the constructor, the fragment arguments or refresh(String). A refresh resets
 * the page offset ye to 0, replaces listmap and installs a new adapter. Load-more adds 20 to ye,
 * appends the next page to listmap and notifies the adapter already set, so it depends on a
 * refresh having run first. Tapping an item opens a dialog with an HTML message, and reflection
 * reaches the dialog's message view so the links in it respond to taps.
 */
package com.app.simple.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.HlxSqAppAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHlxAppBinding;
import com.app.simple.utils.SpanUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class HlxSqAppFragment extends BaseFragment<FragmentHlxAppBinding> {
    /**
     * Query suffix appended to every request URL; refresh(String) replaces it.
     */
    private String string;
    /**
     * Rows of the current list. Each refresh replaces it and each load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows of the latest load-more page only, used to work out the inserted range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * The framework can recreate the fragment through this constructor, so onInitView then reads
     * the suffix back from the arguments.
     */
    public HlxSqAppFragment() {
    }

    /**
     * Keeps the suffix both in the field and in the arguments, so it is still there after
     * recreation through the no-arg constructor.
     */
    public HlxSqAppFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString("string", string);
        setArguments(args);
    }

    @Override
    public void onInitView(Bundle bundle, FragmentHlxAppBinding viewBinding, FragmentActivity requireActivity) {
        // Covers the no-arg constructor path, where the field is still null.
        if (string == null) {
            string = requireArguments().getString("string");
        }
        // Starts with a large view cache; each load-more later sets it to the list size.
        viewBinding.rv.setItemViewCacheSize(9999);
        viewBinding.srl.setOnRefreshListener(refreshLayout -> {
            // Resetting the offset here makes the next load-more request offset 20 again.
            ye = 0;
            HttpRequest request = new HttpRequest();
            // This line is outside the callback class, so it calls the fragment's own decoder and
            // not the callback's copy.
            request.url = stringDecrypt("", 94) + string;
            request.build().enqueue(new StringCallback() {
                // Turns each pair of characters into one byte (high and low nibble from an
                // alphabet lookup), XORs the first byte with a constant and each later byte with
                // the previous byte and the key mixed with another constant, then builds a String;
                // any exception is printed and the fallback returned. Inside this callback its
                // calls hide the fragment's copy, whose constants differ.
                public static String stringDecrypt(String data, int key) {
                    try {
                        byte[] result = new byte[data.length() / 2];
                        char[] chars = data.toCharArray();
                        for (int i = 0, len = result.length; i < len; i++) {
                            result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
                        }
                        byte b = (byte) (key ^ 4);
                        result[0] = (byte) (0x15 ^ result[0]);
                        for (int i = 1, len = result.length; i < len; i++) {
                            result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
                        }
                        return new String(result, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                public void onError(Call httpCall, Exception e, int id) {
                    // Reports the refresh as failed, and the list and adapter stay as they were.
                    viewBinding.getRoot().finishRefresh(false);
                }

                @Override
                public void onResponse(String response, int id) {
                    viewBinding.getRoot().finishRefresh(true);
                    try {
                        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                        // The field comes back as a generic object, so it is serialized and parsed
                        // again to get a typed list of rows.
                        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 93))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                        TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                        // A new adapter on each refresh drops the old rows. Load-more notifies
                        // whatever adapter is set, so its inserted range only matches if the
                        // adapter reads from this listmap instance.
                        BaseAdapter<HashMap<String, Object>> adapter = new HlxSqAppAdapter(listmap);
                        adapter.setOnItemClickListener((v, _data, position) -> {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context);
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.setTitle(String.valueOf(_data.get(stringDecrypt("", 93))));
                            alertDialog.setMessage(HtmlCompat.fromHtml(String.valueOf(_data.get(stringDecrypt("", 93))).replace(stringDecrypt("", 93), stringDecrypt("", 93)).replace(stringDecrypt("", 93), stringDecrypt("", 93)).replace(stringDecrypt("", 93), stringDecrypt("", 93)), HtmlCompat.FROM_HTML_MODE_COMPACT));
                            // The dialog is shown before the reflection below, so its content
                            // views exist by the time they are read.
                            alertDialog.show();
                            // Reach the dialog's internal message view to make its links clickable
                            try {
                                // Two lookups: a field of AlertDialog, then a field of the object
                                // it holds, which must be a TextView.
                                Field field = AlertDialog.class.getDeclaredField(stringDecrypt("", 93));
                                field.setAccessible(true);
                                Object object = field.get(alertDialog);
                                Objects.requireNonNull(object);
                                Field fields = object.getClass().getDeclaredField(stringDecrypt("", 93));
                                fields.setAccessible(true);
                                TextView textView = (TextView) fields.get(object);
                                Objects.requireNonNull(textView);
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                SpanUtils.getInstance(context).interceptHyperLink(textView);
                            } catch (IllegalAccessException | NoSuchFieldException er) {
                                er.printStackTrace();
                            }
                        });
                        viewBinding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        });
        // Load-more reuses the same binding and passes the layout for the callback.
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(viewBinding, refreshLayout));
        // Fires the refresh listener at once, which gives the first load.
        viewBinding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Uses the binding field, so it only works after the view is created; it swaps the suffix and
     * refreshes from offset 0.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

    /**
     * Page offset in steps of 20: 0 after a refresh, 20 after the first load-more, 40 after the
     * second.
     */
    private int ye = 0;

    public void loadMore(FragmentHlxAppBinding viewBinding, RefreshLayout refreshLayout) {
        ye += 20;
        HttpRequest request = new HttpRequest();
        // The URL is a prefix, then the offset, then a separator, then the suffix.
        request.url = stringDecrypt("", 94) + ye + stringDecrypt("", 94) + string;
        request.build().enqueue(new StringCallback() {
            public static String stringDecrypt(String data, int key) {
                try {
                    byte[] result = new byte[data.length() / 2];
                    char[] chars = data.toCharArray();
                    for (int i = 0, len = result.length; i < len; i++) {
                        result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
                    }
                    byte b = (byte) (key ^ 0x12);
                    result[0] = (byte) (0x6e ^ result[0]);
                    for (int i = 1, len = result.length; i < len; i++) {
                        result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
                    }
                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call c, Exception e, int id) {
                viewBinding.getRoot().finishLoadMore(false);
                // Undoes the step, so a retry asks for the same offset; after a failure from 20 it
                // goes back to 0.
                ye -= 20;
            }

            @Override
            public void onResponse(String response, int id) {
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Here the callback's own decoder is called, with key 62.
                    morelistmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 62))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                    listmap.addAll(morelistmap);
                    // Makes the view cache grow along with the list.
                    viewBinding.rv.setItemViewCacheSize(listmap.size());
                    // The range starts at the old size: 20 rows plus 20 new rows gives a size of
                    // 40, so the range starts at 20 with a count of 20.
                    viewBinding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Decodes an obfuscated string constant
    public static String stringDecrypt(String data, int key) {
        // Same nibble-pair and XOR-chain scheme as the callback copies, with its own pair of
        // constants.
        try {
            byte[] result = new byte[data.length() / 2];
            char[] chars = data.toCharArray();
            for (int i = 0, len = result.length; i < len; i++) {
                result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            byte b = (byte) (key ^ 0x25);
            result[0] = (byte) (9 ^ result[0]);
            for (int i = 1, len = result.length; i < len; i++) {
                result[i] = (byte) (result[i - 1] ^ result[i] ^ b);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
