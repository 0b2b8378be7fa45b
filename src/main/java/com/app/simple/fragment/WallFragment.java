/*
 * Shows a paged grid of items fetched over HTTP as JSON, with pull-to-refresh and load-more driven
 * by the refresh layout in binding.srl. The `is` flag picks one of two paths: WallTwoCallback with
 * a 2-column grid, or WallOneCallback with a 3-column grid. A refresh resets page to 0, replaces
 * listmap and installs a new adapter. A load-more advances page by 30, appends the parsed page to
 * listmap and notifies the inserted range. Tapping an item opens a three-button dialog whose
 * positive button starts BrowserActivity with a value from that item's map.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.WallOneAdapter;
import com.app.simple.adapter.WallTwoAdapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentWallBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;
import callback.StringCallback;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The generic argument ties the fragment to FragmentWallBinding, which onInitView receives and
 * passes on to every request callback.
 */
public class WallFragment extends BaseFragment<FragmentWallBinding> {
    
    /**
     * string and `is` are set by the two-argument constructor or restored from the arguments
     * Bundle in onInitView; refresh may later replace string.
     */
    private String string;
    private boolean is;
    /**
     * Scratch map that each response overwrites twice: first with the whole parsed body, then with
     * the nested object found under a key.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The list the current adapter was built with. Refresh callbacks replace this reference, and
     * load-more appends to it in place, so appended rows reach the adapter only while this is
     * still that same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent load-more page; its size gives the start and count passed to
     * notifyItemRangeInserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset put into each request URL. It moves in steps of 30: reset to 0 on refresh, raised
     * before a load-more and lowered again if that request fails.
     */
    private int page = 0;
    
    /**
     * No-argument form for when the framework recreates the fragment; string is then null, and
     * onInitView restores both fields from the arguments.
     */
    public WallFragment() {
    }

    /**
     * Writes the values both to fields and to the arguments Bundle, so they survive recreation
     * through the no-argument constructor.
     */
    public WallFragment(String str, boolean yn) {
        string = str;
        is = yn;
        Bundle args = new Bundle();
        args.putString("string", str);
        args.putBoolean("is", yn);
        setArguments(args);
    }
    
    /**
     * Needs binding to exist, so it must not run before onInitView. autoRefresh(0) fires the
     * refresh listener set in onInitView, which reloads from page 0 with the new string.
     */
    public void refresh(String str) {
        string = str;
        binding.srl.autoRefresh(0);
    }
    
    /**
     * Left empty; the first load is started by autoRefresh in onInitView instead.
     */
    @Override
    public void lazyLoad() {
    
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity requireActivity) {
        // A null string means the no-argument constructor was used, so both values are read from
        // the arguments. requireArguments throws if no Bundle was ever set.
        if (string == null) {
            string = requireArguments().getString("string");
            is = requireArguments().getBoolean("is");
        }
        // A large cache keeps views that scroll off the screen instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> this.refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> this.loadMoreData(binding, refreshLayout));
        // Runs after both listeners are set, so the first automatic refresh reaches refreshData.
        binding.srl.autoRefresh(0);
    }
    
    /**
     * Both branches reset page to 0 and build the URL the same way; they differ only in the
     * callback. The stringDecrypt calls here resolve to the fragment's own static method.
     */
    void refreshData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        if (is) {
            page = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 113) + string + stringDecrypt("", 113) + page + stringDecrypt("", 113);
            request.build().enqueue(new WallTwoCallback(this, binding));
        } else {
            page = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 113) + string + stringDecrypt("", 113) + page + stringDecrypt("", 113);
            request.build().enqueue(new WallOneCallback(this, binding));
        }
    }
    
    /**
     * Raises page before sending, so the request asks for the next block. For example, page goes 0
     * to 30; if that fails, onError restores 0 and the next pull asks for 30 again.
     */
    private void loadMoreData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        if (is) {
            page += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 113) + string + stringDecrypt("", 113) + page + stringDecrypt("", 113);
            request.build().enqueue(new StringCallback() {
                // Decodes an obfuscated string literal.
                public static String stringDecrypt(String paramData, int paramInt) {
                    try {
                        byte[] data2byte = new byte[(paramData.length() / 2)];
                        for (int i = 0; i < data2byte.length; i++) {
                            data2byte[i] = (byte) (("".indexOf(paramData.toCharArray()[(i * 2)]) << 4) | "".indexOf(paramData.toCharArray()[((i * 2) + 1)]));
                        }
                        byte hash = (byte) (19 ^ paramInt);
                        data2byte[0] = (byte) (data2byte[0] ^ 6);
                        for (int j = 1; j < data2byte.length; j++) {
                            data2byte[j] = (byte) (data2byte[j] ^ data2byte[(j - 1)] ^ hash);
                        }
                        return new String(data2byte, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Reports the failure to the layout and undoes the advance made in
                    // loadMoreData.
                    binding.srl.finishLoadMore(false);
                    page -= 30;
                }

                @Override
                public void onResponse(String response, int id) {
                    // Ends the load-more indicator before parsing, so it stops even when parsing
                    // throws.
                    binding.srl.finishLoadMore(true);
                    try {
                        // Parses in three steps. The body becomes a map; the value under a key is
                        // re-serialized with toJson and read back as a HashMap; then a value from
                        // that map becomes a list of row maps. The round trip turns Gson's untyped
                        // nested values into the declared types.
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 48))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 48))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The start index is the old size. For example, with 30 rows shown and 30
                        // new ones, listmap grows to 60 and the range is 30..59. requireNonNull
                        // throws if no adapter has been set yet, which lands in the catch below.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Mirrors the branch above, including the page rollback on error, but its callback
            // carries its own stringDecrypt constants.
            page += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 113) + string + stringDecrypt("", 113) + page + stringDecrypt("", 113);
            request.build().enqueue(new StringCallback() {
                // Decodes an obfuscated string literal.
                public static String stringDecrypt(String paramData, int paramInt) {
                    try {
                        byte[] data2byte = new byte[(paramData.length() / 2)];
                        for (int i = 0; i < data2byte.length; i++) {
                            data2byte[i] = (byte) (("".indexOf(paramData.toCharArray()[(i * 2)]) << 4) | "".indexOf(paramData.toCharArray()[((i * 2) + 1)]));
                        }
                        byte hash = (byte) (59 ^ paramInt);
                        data2byte[0] = (byte) (data2byte[0] ^ 21);
                        for (int j = 1; j < data2byte.length; j++) {
                            data2byte[j] = (byte) (data2byte[j] ^ data2byte[(j - 1)] ^ hash);
                        }
                        return new String(data2byte, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    binding.srl.finishLoadMore(false);
                    page -= 30;
                }

                @Override
                public void onResponse(String response, int id) {
                    binding.srl.finishLoadMore(true);
                    try {
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 4))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 4))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Decodes an obfuscated string literal.
    public static String stringDecrypt(String paramData, int paramInt) {
        try {
            // Two input characters make one byte, so an odd trailing character is ignored.
            byte[] data2byte = new byte[(paramData.length() / 2)];
            for (int i = 0; i < data2byte.length; i++) {
                // The first character of each pair gives the high four bits and the second the low
                // four bits, both taken from their positions in the lookup string.
                data2byte[i] = (byte) (("".indexOf(paramData.toCharArray()[(i * 2)]) << 4) | "".indexOf(paramData.toCharArray()[((i * 2) + 1)]));
            }
            byte hash = (byte) (57 ^ paramInt);
            data2byte[0] = (byte) (data2byte[0] ^ 16);
            for (int j = 1; j < data2byte.length; j++) {
                // Each byte is XORed with the already-decoded previous byte and the key. For three
                // bytes b0, b1 and b2 the results are o0 = b0^16, o1 = b1^o0^hash and o2 =
                // b2^o1^hash, so each output depends on every byte before it.
                data2byte[j] = (byte) (data2byte[j] ^ data2byte[(j - 1)] ^ hash);
            }
            return new String(data2byte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Handles refresh responses when `is` is true. It keeps explicit references to the fragment
     * and binding so it can write fragment.listmap and update the views.
     */
    static class WallTwoCallback extends StringCallback {
        final WallFragment fragment;
        final FragmentWallBinding binding;
        
        public WallTwoCallback(WallFragment fragment, FragmentWallBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public void onResponse(String response, int id) {
            // Ends the refresh indicator before parsing, so a bad body cannot leave it spinning.
            binding.srl.finishRefresh(true);
            try {
                fragment.map = GsonFactory.getSingletonGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                fragment.map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(fragment.map.get(stringDecrypt("", 63))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Replaces fragment.listmap with a new list rather than clearing it. The old rows
                // are dropped along with the old adapter built below.
                fragment.listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(fragment.map.get(stringDecrypt("", 63))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // The adapter is built over fragment.listmap itself, which is why later load-more
                // appends to that list show up after a notify.
                WallTwoAdapter adapter = new WallTwoAdapter(fragment.listmap);
                adapter.setOnItemClickListener((view, item, position) -> showActionDialog(view, item, position));
                // The layout manager and adapter are reinstalled on every successful refresh; this
                // path uses 2 spans.
                binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 2));
                binding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        
        // Decodes an obfuscated string literal.
        public static String stringDecrypt(String paramData, int paramInt) {
            try {
                byte[] data2byte = new byte[(paramData.length() / 2)];
                for (int i = 0; i < data2byte.length; i++) {
                    data2byte[i] = (byte) (("".indexOf(paramData.toCharArray()[(i * 2)]) << 4) | "".indexOf(paramData.toCharArray()[((i * 2) + 1)]));
                }
                byte hash = (byte) (122 ^ paramInt);
                data2byte[0] = (byte) (data2byte[0] ^ 1);
                for (int j = 1; j < data2byte.length; j++) {
                    data2byte[j] = (byte) (data2byte[j] ^ data2byte[(j - 1)] ^ hash);
                }
                return new String(data2byte, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        
        /**
         * Only stops the indicator; listmap and the adapter keep their previous contents.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            binding.srl.finishRefresh(false);
        }

        /**
         * The buttons get null listeners at build time. Real click handlers are attached in the
         * show listener because getButton returns the buttons only once the dialog is shown.
         */
        void showActionDialog(View v, HashMap<String, Object> map, int position) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.context)
                    .setNeutralButton(stringDecrypt("",63), null)
                    .setNegativeButton(stringDecrypt("",63), null)
                    .setPositiveButton(stringDecrypt("",63), null)
                    .create();
            // The title is a file name guessed from the item's value, and the message is the raw
            // value. String.valueOf turns a missing key into the text "null" instead of throwing.
            dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("",63))), null, null));
            dialog.setMessage(String.valueOf(map.get(stringDecrypt("",63))));
            dialog.setOnShowListener(di -> {
                Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                button1.setOnClickListener(view -> openBrowser(dialog, map, view));
                button2.setOnClickListener(view -> dismissDialog(dialog, view));
                button3.setOnClickListener(view -> dismissDialog(dialog, view));
            });
            dialog.show();
        }
        
        static void dismissDialog(AlertDialog dialog, View view) {
            dialog.dismiss();
        }

        /**
         * Dismisses first, so the dialog does not outlive the launch, then passes the item's value
         * to BrowserActivity as a string extra.
         */
        void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View view) {
            dialog.dismiss();
            fragment.startActivity(new Intent(fragment.context, BrowserActivity.class).putExtra(stringDecrypt("",63), String.valueOf(map.get(stringDecrypt("",63)))));
        }
    }

    /**
     * Handles refresh responses when `is` is false. It follows the same steps as WallTwoCallback
     * but uses WallOneAdapter, a 3-span grid and its own stringDecrypt constants.
     */
    static class WallOneCallback extends StringCallback {
        final WallFragment fragment;
        final FragmentWallBinding binding;
        
        public WallOneCallback(WallFragment fragment, FragmentWallBinding binding) {
            this.fragment = fragment;
            this.binding = binding;
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public void onResponse(String response, int id) {
            binding.srl.finishRefresh(true);
            try {
                fragment.map = GsonFactory.getSingletonGson().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                fragment.map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(fragment.map.get(stringDecrypt("", 45))), new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
                }.getType());
                // As in the other callback, this replaces fragment.listmap, and the new adapter
                // below is built on that list, so later load-more appends land in it.
                fragment.listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(fragment.map.get(stringDecrypt("", 45))), new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                WallOneAdapter adapter = new WallOneAdapter(fragment.listmap);
                adapter.setOnItemClickListener((view, item, position) -> showActionDialog(view, item, position));
                // This path lays items out in 3 columns, against 2 in WallTwoCallback.
                binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 3));
                binding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        
        // Decodes an obfuscated string literal.
        public static String stringDecrypt(String paramData, int paramInt) {
            try {
                byte[] data2byte = new byte[(paramData.length() / 2)];
                for (int i = 0; i < data2byte.length; i++) {
                    data2byte[i] = (byte) (("".indexOf(paramData.toCharArray()[(i * 2)]) << 4) | "".indexOf(paramData.toCharArray()[((i * 2) + 1)]));
                }
                byte hash = (byte) (117 ^ paramInt);
                data2byte[0] = (byte) (data2byte[0] ^ 77);
                for (int j = 1; j < data2byte.length; j++) {
                    data2byte[j] = (byte) (data2byte[j] ^ data2byte[(j - 1)] ^ hash);
                }
                return new String(data2byte, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed refresh keeps the old grid and only tells the layout the refresh failed.
            binding.srl.finishRefresh(false);
        }

        /**
         * Same dialog flow as in WallTwoCallback: the listeners are swapped in on show so the
         * positive button opens the browser and the other two just dismiss.
         */
        void showActionDialog(View v, HashMap<String, Object> map, int position) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.context)
                    .setNeutralButton(stringDecrypt("",45), null)
                    .setNegativeButton(stringDecrypt("",45), null)
                    .setPositiveButton(stringDecrypt("",45), null)
                    .create();
            dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("",45))), null, null));
            dialog.setMessage(String.valueOf(map.get(stringDecrypt("",45))));
            dialog.setOnShowListener(di -> {
                Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                button1.setOnClickListener(view -> openBrowser(dialog, map, view));
                button2.setOnClickListener(view -> dismissDialog(dialog, view));
                button3.setOnClickListener(view -> dismissDialog(dialog, view));
            });
            dialog.show();
        }

        private void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View view) {
            dialog.dismiss();
            // The extra key and the map key both come from this class's stringDecrypt, so they
            // match what this class's dialog displays.
            fragment.startActivity(new Intent(fragment.context, BrowserActivity.class).putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45)))));
        }
        
        static void dismissDialog(AlertDialog dialog, View view) {
            dialog.dismiss();
        }

    }
    
}
