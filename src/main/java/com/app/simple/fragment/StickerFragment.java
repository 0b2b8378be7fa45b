/*
 * Shows a sticker list fetched over HTTP in a two-column staggered grid with pull-to-refresh and
 * paged load-more. onInitView wires the refresh layout so that a refresh calls doRefresh and a
 * load-more calls doLoadMore, then starts a refresh at once. doRefresh resets offset, parses the
 * JSON array into listmap and installs a fresh StickerAdapter; doLoadMore advances offset, appends
 * the next page to listmap and notifies the existing adapter. Both requests add offset and the
 * field string to the URL, so load-more depends on a prior refresh having set the adapter.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.StickerAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentWallBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows shown by the grid: replaced wholesale on each refresh and appended to on each
     * load-more.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page, used to size the insert notification.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Start index sent to the server: 0 after refresh, raised by 100 per load-more.
     */
    private int offset = 0;
    /**
     * Extra value appended to every request URL; set by a constructor, restored from arguments, or
     * replaced by refresh.
     */
    private String string;

    /*
     * ============================================================================
     * 
     * 中文：刷新数据方法（重置 offset 为 0，全新获取贴纸列表并更新 RecyclerView）
     * English：Refresh data method (reset offset to 0, fetch fresh sticker list and update RecyclerView)
     *
     * ============================================================================
     */
    public void doRefresh(final FragmentWallBinding binding, final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Reset before building the URL so a refresh always asks for the first page, discarding
        // any load-more progress.
        offset = 0;
        // Use the request to fetch new sticker data
        // 使用请求获取新的贴纸数据 (Use the request to fetch new sticker data)
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 45) + offset + stringDecrypt("", 45) + string;
        request.addParams(stringDecrypt("", 45), stringDecrypt("", 45));
        request.build().execute(new StickerResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishRefresh(false);
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // The refresh indicator is finished before parsing, so a malformed body still ends
                // the spinner and only skips the list update.
                binding.srl.finishRefresh(true);
                try {
                    // Parse the JSON response into ArrayList and update the adapter
                    // 将 JSON 响应解析为 ArrayList 并更新适配器 (Parse the JSON response into ArrayList and update the adapter)
                    listmap = GsonFactory.getSingletonGson()
                            .fromJson(response,
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                    StickerAdapter stickerAdapter = new StickerAdapter(listmap);
                    stickerAdapter.setOnItemClickListener((view, map, position) -> {
                        // Buttons are given null listeners here and real ones in the show
                        // listener, because getButton returns the views only after the dialog is
                        // shown.
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 53), null)
                                .setNegativeButton(stringDecrypt("", 53), null)
                                .setPositiveButton(stringDecrypt("", 53), null)
                                .create();
                        dialog.setTitle(
                                URLUtil.guessFileName(stringDecrypt("", 53) + map.get(stringDecrypt("", 53)), null, null));
                        dialog.setMessage(stringDecrypt("", 53) + map.get(stringDecrypt("", 53)));
                        dialog.setOnShowListener(dialogInterface -> {
                            // Button
                            View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            // Positive click
                            positiveButton.setOnClickListener(v -> openBrowser(dialog, map, v));
                            // Negative click
                            negativeButton.setOnClickListener(v -> dialog.dismiss());
                            // Neutral click
                            neutralButton.setOnClickListener(v -> dialog.dismiss());
                        });
                        dialog.show();
                    });
                    // Animates the change from the old grid contents to the new adapter's items.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL);
                    // With no gap handling, items are not moved between columns on their own; the
                    // scroll listener below calls invalidateSpanAssignments when the scroll state
                    // changes so the layout re-evaluates column assignment.
                    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            layoutManager.invalidateSpanAssignments();
                        }
                    });
                    binding.rv.setLayoutManager(layoutManager);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is set on every refresh, so load-more always notifies the
                    // adapter from the latest successful refresh.
                    binding.rv.setAdapter(stickerAdapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Closes the dialog before starting BrowserActivity, passing a string built from a
            // field of the tapped item as an extra.
            void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
                                dialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class)
                                        .putExtra(stringDecrypt("", 53),
                                                stringDecrypt("", 53) + map.get(stringDecrypt("", 53))));
            }
        });
    }
    
    /*
     * ============================================================================
     * 
     * 中文：加载更多方法（递增 offset，获取更多贴纸并追加数据）
     * English：Load more method (increment offset, fetch more stickers and append data)
     *
     * ============================================================================
     */
    void doLoadMore(final FragmentWallBinding binding, final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {

        // Advanced before the request so the URL asks for the next 100-item page.
        offset += 100;
        // Use the request to fetch more sticker data
        // 使用请求获取更多贴纸数据 (Use the request to fetch more sticker data)
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 45) + offset + stringDecrypt("", 45) + string;
        request.addParams(stringDecrypt("", 45), stringDecrypt("", 45));
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes the advance so a retry requests the same page again instead of skipping
                // it.
                offset -= 100;
            }

            @Override
            public void onResponse(String response, int id) {
                binding.srl.finishLoadMore(true);
                try {
                    // Parse the newly loaded data and append to the existing ArrayList
                    // 解析新加载的数据并追加到现有的 ArrayList (Parse the newly loaded data and append to the existing ArrayList)
                    listmap1 = GsonFactory.getSingletonGson()
                            .fromJson(response,
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(listmap1);
                    // The insert start is the old size: with 100 rows and a 100-item page, listmap
                    // grows to 200 and positions 100 to 199 are reported. If no refresh has set an
                    // adapter yet, requireNonNull throws and the catch below absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter())
                            .notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * ============================================================================
     * 
     * English：Constructor for the StickerFragment class
     *
     * ============================================================================
     */
    public StickerFragment() {
    }

    /**
     * The value is also stored in the arguments bundle, so a fragment recreated through the
     * no-argument constructor can read it back in onInitView.
     */
    public StickerFragment(String string) {
        this.string = string;
        Bundle args = new Bundle();
        args.putString("string", string);
        setArguments(args);
    }

    /**
     * Turns each pair of characters into one byte, using the positions of the two characters in a
     * lookup string as the high and low four bits. The first byte is XORed with 0x3d; each later
     * byte is XORed with the previous decoded byte and a mask of key XOR 0x7a, for example 45
     * gives 0x57 and 53 gives 0x4f.
     */
    public static String stringDecrypt(final String str, final int key) {
        try {
            final int length = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                final int n = i * 2;
                final int high = "".indexOf(chars[n]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[n + 1]) | high);
            }
            // Since each byte feeds into the next, a wrong byte corrupts every byte after it.
            final byte mask = (byte) (key ^ 0x7a);
            byte b = (byte) (bytes[0] ^ 0x3d);
            bytes[0] = b;
            for (int i = 1; i < length; ++i) {
                b = (byte) (b ^ bytes[i] ^ mask);
                bytes[i] = b;
            }
            return new String(bytes, "");
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override 
    public void lazyLoad() { 
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // Only filled from arguments when the instance was built without a value, so a value from
        // the one-argument constructor or refresh takes precedence.
        if (string == null) {
            string = requireArguments().getString("string");
        }
        // A cache this large keeps almost all bound item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(layout -> doRefresh(binding, layout));
        binding.srl.setOnLoadMoreListener(layout -> doLoadMore(binding, layout));
        // Listeners are registered first because this immediate refresh runs doRefresh through the
        // refresh listener.
        binding.srl.autoRefresh(0);
    }

    /**
     * Swaps the URL value and reruns the normal refresh path, so offset returns to 0 and the grid
     * is rebuilt for the new value.
     */
    public void refresh(String string) {
        this.string = string;
        // Trigger the refresh action
        // 触发刷新操作 (Trigger the refresh action)
        binding.srl.autoRefresh(0);
    }
}
