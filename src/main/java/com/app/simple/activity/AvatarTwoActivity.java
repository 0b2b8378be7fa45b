/*
 * Shows a two-column grid of items fetched page by page from a server, and lets the user open,
 * download or copy an item's value from a three-button dialog. initActivity loads the first page,
 * then wires pull-to-refresh to refreshList and load-more to loadMoreList. refreshList resets
 * pageOffset to 0 and rebuilds the adapter; loadMoreList advances the offset by 30 and appends
 * into listmap. Each response goes through three Gson steps: the whole body, a nested object, then
 * a list of maps. Requests are sent only when Utils.isVPNConnected returns false, and every
 * request callback declares its own stringDecrypt with its own constants.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.AvatarTwoAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityAvatarTwoBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

import okhttp3.Call;

import callback.StringCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Holds paging state and parsed data shared by the three request callbacks; each of them writes
 * map and listmap, so the latest response wins.
 */
public class AvatarTwoActivity extends BaseActivity<ActivityAvatarTwoBinding> {
    
    /**
     * Reused by every response: first the whole parsed body, then the nested object the item list
     * is read from.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items currently shown; replaced by the initial load and by refresh, extended in place by
     * loadMoreList.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Page last fetched by loadMoreList, kept so its size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent with each request; starts at 0, is reset to 0 by refreshList and is advanced by
     * 30 per load-more, e.g. 0, 30, 60.
     */
    private int pageOffset;
    /**
     * Sort value appended after the offset in every request URL; no shown code changes it after
     * construction.
     */
    private String sort = stringDecrypt("", 36);

    /**
     * Reloads page zero on pull-to-refresh and replaces the grid's adapter with one built from the
     * new list.
     */
    void refreshList(RefreshLayout srl1) {
        // Nothing is requested while Utils.isVPNConnected returns true.
        if (!Utils.isVPNConnected(this)){
            // Resetting before the URL is built makes a refresh ask for offset 0 whatever
            // load-more had reached.
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            // URL is a decoded base, the intent extra, then the offset and sort; calls here use
            // the activity's static stringDecrypt, not the callback's.
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + (stringDecrypt("", 36) + pageOffset + stringDecrypt("", 36) + sort);
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            // The helpers below are declared inside this AvatarTwoActivity$1 callback, so their
            // stringDecrypt calls resolve to its private version.
            request.build().execute(new AvatarTwoActivity$1(){

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Reports a failed refresh so the layout stops its indicator; list and adapter
                    // stay as they were.
                    binding.srl.finishRefresh(false);
                }

                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(String response, int id) {
                    // Ends the refresh as successful before parsing, so a parse failure below does
                    // not change the reported status.
                    binding.srl.finishRefresh(true);
                    try {
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        // Re-serialises one member and parses it as an object; a missing member
                        // gives null, and the next get then throws a NullPointerException that is
                        // caught below.
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 74))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        // Replaces listmap with a new list of item maps read from the nested
                        // object.
                        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 74))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // Cache size equals the item count, so every created item view is kept;
                        // e.g. 30 items keep 30 views.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter<HashMap<String, Object>> adapter = new AvatarTwoAdapter(listmap);
                        // A tap opens the action dialog for the tapped item.
                        adapter.setOnItemClickListener((view, item, position) -> showDialog(view, item, position));
                        // A new two-column layout manager and a new adapter are set on each
                        // refresh, discarding the old ones.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    }catch (JsonSyntaxException | NullPointerException e){
                        e.printStackTrace();
                    }
                }

                // Positive-button action; it dismisses explicitly because the custom click
                // listener replaces the dialog's own dismissal, then opens BrowserActivity with
                // the item's value as an extra.
                void openBrowser(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    startActivity(new Intent(context, BrowserActivity.class)
                            .putExtra(stringDecrypt("", 74), String.valueOf(item.get(stringDecrypt("", 74)))));
                }

                // Snackbar action target; opens DownloadActivity.
                void openDownloads(View op) {
                    startActivity(new Intent(context, DownloadActivity.class));
                }

                // Negative-button action: queues an Aria download of the item's value, saved under
                // external storage in a folder named after the app with a time-formatted file
                // name.
                void downloadFile(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    // ignoreCheckPermissions and ignoreFilePathOccupy skip Aria's checks, and
                    // setExtendField stores an item value with the task before create is called.
                    Aria.download(context).load(String.valueOf(item.get(stringDecrypt("", 74))))
                            .ignoreCheckPermissions().ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(item.get(stringDecrypt("", 74))))
                            .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 74) + getString(R.string.app_name) + stringDecrypt("", 74) + new SimpleDateFormat(stringDecrypt("", 74)).format(new Date()) + stringDecrypt("", 74)).create();
                    // Duration 0 is Snackbar's long duration; the action leads to the download
                    // list.
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 74), 0);
                    snackbar.setAction(stringDecrypt("", 74), v -> openDownloads(v));
                    snackbar.show();
                }

                // Neutral-button action: puts the item's value on the clipboard as plain text and
                // confirms with a short toast.
                void copyToClipboard(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    ((ClipboardManager) context.getSystemService(stringDecrypt("", 74))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 74), String.valueOf(item.get(stringDecrypt("", 74)))));
                    Toast.makeText(context, stringDecrypt("", 74), Toast.LENGTH_SHORT).show();
                }

                // Runs once the dialog is shown, when getButton can return the buttons; binds
                // positive (-1), negative (-2) and neutral (-3) to browse, download and copy.
                private void onDialogShow(AlertDialog dialog, HashMap<String, Object> item, DialogInterface dialogInterface) {
                    View button = dialog.getButton(-1);
                    View button2 = dialog.getButton(-2);
                    View button3 = dialog.getButton(-3);
                    button.setOnClickListener(v -> openBrowser(dialog, item, v));
                    button2.setOnClickListener(v -> downloadFile(dialog, item, v));
                    button3.setOnClickListener(v -> copyToClipboard(dialog, item, v));
                }

                // Buttons are built with null listeners so their clicks can be rebound in
                // onDialogShow; here map is the tapped item, shadowing the field.
                void showDialog(View view, HashMap<String, Object> map, int position) {
                    AlertDialog d = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 74), null).setNegativeButton(stringDecrypt("", 74), null).setPositiveButton(stringDecrypt("", 74), null).create();
                    d.setTitle(stringDecrypt("", 74));
                    // String.valueOf turns an absent member into the text null rather than
                    // failing.
                    d.setMessage(String.valueOf(map.get(stringDecrypt("", 74))));
                    d.setOnShowListener(_d -> onDialogShow(d, map, _d));
                    d.show();
                }

                // Callback-local decoder with the activity's scheme, but the key is XORed with 70
                // and the first byte with 12; key 74 gives k = 74 ^ 70 = 12.
                private String stringDecrypt(String str, int key) {
                    try {
                        int bytesLength = str.length() / 2;
                        char[] strArray = str.toCharArray();
                        byte[] cipherBytes = new byte[bytesLength];
                        for (int i = 0; i < bytesLength; i += 1) {
                            int h = "".indexOf(strArray[i * 2]) << 4;
                            h |= "".indexOf(strArray[i * 2 + 1]);
                            cipherBytes[i] = (byte) h;
                        }
                        byte k = (byte) (key ^ 70);
                        byte vi = (byte) (cipherBytes[0] ^ 12);
                        cipherBytes[0] = vi;
                        for (int i = 1; i < bytesLength; i += 1) {
                            // Each output byte is the previous output XOR the input byte XOR k, so
                            // decoding must run left to right.
                            vi = (byte) (vi ^ cipherBytes[i] ^ k);
                            cipherBytes[i] = vi;
                        }
                        return new String(cipherBytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    /**
     * Fetches the next page and appends it to listmap; the offset is moved before the request and
     * moved back if the request fails.
     */
    void loadMoreList(RefreshLayout srl1) {
        if (!Utils.isVPNConnected(context)){
            // Advancing first puts the new offset into the URL; after the first page it becomes
            // 30.
            pageOffset += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + (stringDecrypt("", 36) + pageOffset + stringDecrypt("", 36) + sort);
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            // Its stringDecrypt uses constants 92 and 93, so key 8 gives k = 8 ^ 92 = 84.
            request.build().execute(new StringCallback(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Reports failure so the footer stops loading.
                    binding.srl.finishLoadMore(false);
                    // Rolls back the advance so the next attempt repeats the same page, e.g. 60
                    // back to 30.
                    pageOffset -= 30;
                }
                @Override
                public void onResponse(String response, int id) {
                    binding.srl.finishLoadMore(true);
                    try {
                        map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 8))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 8))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        // Appends in place; listmap is the list that was passed to the adapter
                        // when it was last built.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // Range starts at the old size: 30 shown plus 30 new gives start 60 - 30 =
                        // 30 and count 30. If no adapter was ever set, requireNonNull throws and
                        // the catch below logs it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    }catch (JsonSyntaxException | NullPointerException e){
                        // Malformed or incomplete pages are logged and nothing is appended.
                        e.printStackTrace();
                    }
                }

                // Decoder local to this callback; only its constants 92 and 93 differ from the
                // activity's 18 and 3.
                private String stringDecrypt(String str, int key) {
                    try {
                        int bytesLength = str.length() / 2;
                        char[] strArray = str.toCharArray();
                        byte[] cipherBytes = new byte[bytesLength];
                        for (int i = 0; i < bytesLength; i += 1) {
                            int h = "".indexOf(strArray[i * 2]) << 4;
                            h |= "".indexOf(strArray[i * 2 + 1]);
                            cipherBytes[i] = (byte) h;
                        }
                        byte k = (byte) (key ^ 92);
                        byte vi = (byte) (cipherBytes[0] ^ 93);
                        cipherBytes[0] = vi;
                        for (int i = 1; i < bytesLength; i += 1) {
                            vi = (byte) (vi ^ cipherBytes[i] ^ k);
                            cipherBytes[i] = vi;
                        }
                        return new String(cipherBytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    /**
     * Sets up bars and toolbar, loads the first page behind a loading dialog, then installs the
     * refresh and load-more listeners.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.transparentStatusBar();
        immersionBarHelper.titleBar(binding.toolbar);
        // uiMode is compared whole, without masking, so dark icons are used for every value except
        // exactly 33.
        immersionBarHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBarHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBarHelper.init();
        setSupportActionBar(binding.toolbar);
        // Collapsing toolbar title comes from an intent extra.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 36)));
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        Utils.setBottomViewPadding(binding.rv, 10);
        // With a VPN reported, no first page is loaded, but the listeners below are still
        // installed.
        if (!Utils.isVPNConnected(this)){
            // The request comes from LoadingDialogFactory; both outcomes dismiss Utils.loadDialog.
            HttpRequest request = LoadingDialogFactory.createLoadingDialog(this.context);
            // pageOffset still has its default 0 here, so this fetches the first page.
            request.url = stringDecrypt("", 36) + getIntent().getStringExtra(stringDecrypt("", 36)) + (stringDecrypt("", 36) + pageOffset + stringDecrypt("", 36) + sort);
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            request.addParams(stringDecrypt("", 36), stringDecrypt("", 36));
            // Its helpers mirror those in refreshList's callback; its stringDecrypt uses 109 and
            // 86, so key 108 gives k = 108 ^ 109 = 1.
            request.build().execute(new AvatarTwoActivity$2(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only the loading dialog is closed; the grid stays without an adapter.
                    Utils.loadDialog.dismiss();
                }
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(String _response, int _id) {
                    Utils.loadDialog.dismiss();
                    try {
                        // Same three-step parse as refreshList: body, nested object, item list.
                        map = GsonFactory.getSingletonGson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                        map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 108))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 108))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                        binding.rv.setItemViewCacheSize(listmap.size());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // First adapter for the grid; loadMoreList later notifies it of appended
                        // ranges.
                        com.app.simple.base.BaseAdapter<HashMap<String, Object>> adapter = new com.app.simple.adapter.AvatarTwoAdapter(listmap);
                        adapter.setOnItemClickListener((view, item, position) -> showDialog(view, item, position));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    }catch (JsonSyntaxException | NullPointerException e){
                        e.printStackTrace();
                    }
                }

                void openBrowser(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    startActivity(new Intent(context, BrowserActivity.class)
                            .putExtra(stringDecrypt("", 108), String.valueOf(item.get(stringDecrypt("", 108)))));
                }

                void openDownloads(View op) {
                    startActivity(new Intent(context, DownloadActivity.class));
                }

                void downloadFile(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    Aria.download(context).load(String.valueOf(item.get(stringDecrypt("", 108))))
                            .ignoreCheckPermissions().ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(item.get(stringDecrypt("", 108))))
                            .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 108) + getString(R.string.app_name) + stringDecrypt("", 108) + new SimpleDateFormat(stringDecrypt("", 108)).format(new Date()) + stringDecrypt("", 108)).create();
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 108), 0);
                    snackbar.setAction(stringDecrypt("", 108), v -> openDownloads(v));
                    snackbar.show();
                }

                void copyToClipboard(AlertDialog dialog, HashMap<String, Object> item, View view) {
                    dialog.dismiss();
                    ((ClipboardManager) context.getSystemService(stringDecrypt("", 108))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 108), String.valueOf(item.get(stringDecrypt("", 108)))));
                    Toast.makeText(context, stringDecrypt("", 108), Toast.LENGTH_SHORT).show();
                }

                // Binds the same actions as refreshList's callback: positive browses, negative
                // downloads, neutral copies.
                void onDialogShow(AlertDialog dialog, HashMap<String, Object> item, DialogInterface dialogInterface) {
                    View button = dialog.getButton(-1);
                    View button2 = dialog.getButton(-2);
                    View button3 = dialog.getButton(-3);
                    button.setOnClickListener(v -> openBrowser(dialog, item, v));
                    button2.setOnClickListener(v -> downloadFile(dialog, item, v));
                    button3.setOnClickListener(v -> copyToClipboard(dialog, item, v));
                }

                void showDialog(View view, HashMap<String, Object> map, int position) {
                    AlertDialog d = new MaterialAlertDialogBuilder(context).setNeutralButton(stringDecrypt("", 108), null).setNegativeButton(stringDecrypt("", 108), null).setPositiveButton(stringDecrypt("", 108), null).create();
                    d.setTitle(stringDecrypt("", 108));
                    d.setMessage(String.valueOf(map.get(stringDecrypt("", 108))));
                    d.setOnShowListener(_d -> onDialogShow(d, map, _d));
                    d.show();
                }

                // Decoder local to this callback; it differs from the others only in its
                // constants.
                private String stringDecrypt(String str, int key) {
                    try {
                        int bytesLength = str.length() / 2;
                        char[] strArray = str.toCharArray();
                        byte[] cipherBytes = new byte[bytesLength];
                        for (int i = 0; i < bytesLength; i += 1) {
                            int h = "".indexOf(strArray[i * 2]) << 4;
                            h |= "".indexOf(strArray[i * 2 + 1]);
                            cipherBytes[i] = (byte) h;
                        }
                        byte k = (byte) (key ^ 109);
                        byte vi = (byte) (cipherBytes[0] ^ 86);
                        cipherBytes[0] = vi;
                        for (int i = 1; i < bytesLength; i += 1) {
                            vi = (byte) (vi ^ cipherBytes[i] ^ k);
                            cipherBytes[i] = vi;
                        }
                        return new String(cipherBytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        // Pull-to-refresh reloads page zero, and load-more appends the next page.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreList(refreshLayout));
    }

    /**
     * Toolbar navigation acts like the back button.
     */
    void onNavigationClick(View view) {
        onBackPressed();
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            // n characters yield n / 2 bytes; e.g. 6 characters give 3 bytes, and a 7th is
            // dropped.
            int bytesLength = str.length() / 2;
            char[] strArray = str.toCharArray();
            byte[] cipherBytes = new byte[bytesLength];
            for (int i = 0; i < bytesLength; i += 1) {
                // The first character's table position is the high nibble and the second's the
                // low; a character not in the table gives -1, so the OR yields bytes such as 0xFF.
                int h = "".indexOf(strArray[i * 2]) << 4;
                h |= "".indexOf(strArray[i * 2 + 1]);
                cipherBytes[i] = (byte) h;
            }
            // With key 36, used for every activity-level call, k = 36 ^ 18 = 54.
            byte k = (byte) (key ^ 18);
            // Only the first byte is XORed with 3; each later byte depends on the one decoded
            // before it.
            byte vi = (byte) (cipherBytes[0] ^ 3);
            cipherBytes[0] = vi;
            for (int i = 1; i < bytesLength; i += 1) {
                // Worked case: input bytes 0x10, 0x20 give 0x10 ^ 3 = 0x13, then 0x13 ^ 0x20 ^
                // 0x36 = 0x05.
                vi = (byte) (vi ^ cipherBytes[i] ^ k);
                cipherBytes[i] = vi;
            }
            // Bytes become text through a charset named by a string; any exception, such as a
            // rejected charset or too few characters, is printed and an empty string returned.
            return new String(cipherBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
