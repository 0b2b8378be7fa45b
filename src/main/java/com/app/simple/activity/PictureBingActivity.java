/*
 * Shows a paged list of wallpapers fetched over HTTP and lets the user open, download or copy each
 * one, with a star menu item that toggles this screen in a saved list. initActivity sends the
 * first page request, then wires pull-to-refresh to refreshData and load-more to loadMoreData. The
 * activity shares listmap and pageNumber with all three request callbacks. Each callback parses
 * the JSON response into a list of string-keyed maps and feeds it to the RecyclerView adapter.
 * Every literal text goes through a stringDecrypt method, and calls inside a callback resolve to
 * that callback's own copy, which uses its own constants.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.BingWallpaperAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureBingBinding;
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

import callback.StringCallback;
import okhttp3.Call;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.HttpRequest;

public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {

    /**
     * Rows shown by the RecyclerView; replaced wholesale by a first-page or refresh response, and
     * appended to by load-more responses.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Holds only the rows from the most recent load-more page, so its size gives the count of rows
     * just appended.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Page index put into the request URL: 1 for the first load and refresh, incremented per
     * load-more and rolled back when a load-more fails.
     */
    private int pageNumber = 1;

    /**
     * Pull-to-refresh handler. It resets paging to page 1 and, on success, builds a fresh adapter
     * over a new listmap rather than updating the old one.
     */
    void refreshData(RefreshLayout refreshlayout) {
        pageNumber = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The URL is a fixed prefix, the page number and a fixed suffix, so page 1 yields prefix +
        // "1" + suffix.
        httpRequest.url = stringDecrypt("", 100) + pageNumber + stringDecrypt("", 100);
        httpRequest.build().enqueue(new PictureBingActivity$1() {
            // Hex-decodes the input and undoes the chained XOR with this callback's keys
            public static String stringDecrypt(String s, int i) {
                try {
                    // Two input characters make one byte, so an odd trailing character is ignored.
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        // The first character of each pair supplies the high four bits and the
                        // second the low four, using each character's position in the lookup
                        // string.
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // With the argument 35 used in this callback, the key is 0x23 ^ 0x2d = 0x0e.
                    byte key = (byte) (i ^ 0x2d);
                    byte last = (byte) (bytes[0] ^ 0x41);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        // Each output byte depends on the previous output, so bytes must be
                        // rebuilt strictly left to right. For decoded bytes 0x10, 0x20 and key
                        // 0x0e: first = 0x10 ^ 0x41 = 0x51, second = 0x51 ^ 0x20 ^ 0x0e = 0x7f.
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    // The charset is given by name, so an unknown name throws
                    // UnsupportedEncodingException, which the catch below handles.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while decoding is logged and yields an empty string instead of
                    // propagating.
                    return "";
                }
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // The refresh spinner is stopped before parsing, so it stops even when the body
                // cannot be parsed.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> responseMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The nested value comes back from Gson as a generic map; writing it to JSON
                    // and reading it again converts it to the declared type. If the key is
                    // missing, the round trip gives null and the next get throws the
                    // NullPointerException caught below.
                    HashMap<String, Object> historyTodayObject = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(responseMap.get(stringDecrypt("", 35))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Reassigning listmap means later load-more pages append to this new list.
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(historyTodayObject.get(stringDecrypt("", 35))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Animates the RecyclerView's layout change when the new adapter replaces the
                    // old content.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new BingWallpaperAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (view, data, position) -> showItemDialog(view, data, position));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e2) {
                    e2.printStackTrace();
                }
            }

            // Builds a three-button dialog for one wallpaper entry. Buttons get null listeners
            // here because their real handlers are attached once the dialog is shown.
            void showItemDialog(View view, HashMap<String, Object> data, int position) {
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 35), null)
                                .setNegativeButton(stringDecrypt("", 35), null)
                                .setPositiveButton(stringDecrypt("", 35), null)
                                .create();
                        dialog.setTitle(stringDecrypt("", 35));
                        dialog.setMessage(stringDecrypt("", 35) + data.get(stringDecrypt("", 35)));
                        // getButton only returns the buttons after show, so listeners are attached
                        // in the show callback.
                        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, data, dialogInterface));
                        dialog.show();
            }

            // Replacing each button's click listener after showing stops the dialog from closing
            // on its own, which is why every handler calls dismiss first. Positive opens the
            // browser, negative downloads and neutral copies.
            void onDialogShow(AlertDialog dialog, HashMap<String, Object> data, DialogInterface dialogInterface) {
                            View btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            View btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            View btnNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                            btnPositive.setOnClickListener(v -> openInBrowser(dialog, data, v));
                            btnNegative.setOnClickListener(v -> downloadFile(dialog, data, v));
                            btnNeutral.setOnClickListener(v -> copyToClipboard(dialog, data, v));
            }

            // Puts a text made of a fixed prefix and one field of the entry on the clipboard, then
            // confirms with a short toast.
            void copyToClipboard(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                ((ClipboardManager) context.getSystemService(stringDecrypt("", 35))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 35), stringDecrypt("", 35) + data.get(stringDecrypt("", 35))));
                                Toast.makeText(context, stringDecrypt("", 35), Toast.LENGTH_SHORT).show();
            }

            void openDownloads(View view2) {
                startActivity(new Intent(context, DownloadActivity.class));
            }

            // Queues a download of the entry's URL through Aria. The target path is the external
            // storage directory, the app name and a timestamp from the current time, so repeated
            // downloads get distinct names down to the timestamp's precision.
            void downloadFile(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                // ignoreCheckPermissions and ignoreFilePathOccupy tell Aria not to
                                // check storage permissions and not to stop when a file already
                                // exists at the path.
                                Aria.download(context)
                                        .load(stringDecrypt("", 35) + data.get(stringDecrypt("", 35)))
                                        .ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(stringDecrypt("", 35) + data.get(stringDecrypt("", 35)))
                                        .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 35) + getString(R.string.app_name) + stringDecrypt("", 35) + new SimpleDateFormat(stringDecrypt("", 35)).format(new Date()) + stringDecrypt("", 35))
                                        .create();
                                // The snackbar's action gives a shortcut to the download list
                                // right after queuing.
                                Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 35), Snackbar.LENGTH_LONG);
                                snackbar.setAction(stringDecrypt("", 35), view2 -> openDownloads(view2));
                                snackbar.show();
            }

            // Opens BrowserActivity with a single extra built from a prefix and one field of the
            // entry.
            void openInBrowser(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 35), stringDecrypt("", 35) + data.get(stringDecrypt("", 35))));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Marks the refresh as failed; the previous list stays on screen.
                binding.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Load-more handler. It fetches the next page and appends its rows to the existing list,
     * relying on an adapter already attached to binding.rv.
     */
    void loadMoreData(RefreshLayout refreshlayout) {
        // Incremented before the request so the URL carries the new page. onError undoes it, so a
        // retry asks for the same page.
        pageNumber++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 100) + pageNumber + stringDecrypt("", 100);
        httpRequest.build().enqueue(new StringCallback() {
            // Hex-decodes the input and undoes the chained XOR with this callback's keys
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // With the argument 69 used in this callback, the key is 0x45 ^ 0x3d = 0x78.
                    byte key = (byte) (i ^ 0x3d);
                    byte last = (byte) (bytes[0] ^ 0x41);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Ends the load-more indicator as a success even if parsing then fails.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> responseMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> historyTodayObject = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(responseMap.get(stringDecrypt("", 69))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(historyTodayObject.get(stringDecrypt("", 69))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Rows go into listmap, the list the current adapter was built with, so a
                    // single range notification can show them.
                    listmap.addAll(listmap1);
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    // The new rows start where the old list ended. For example, 20 existing rows
                    // plus a page of 10 gives size 30 and a range starting at 30 − 10 = 20 with
                    // count 10. A missing adapter throws the NullPointerException caught below.
                    Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Rolls pageNumber back so the next load-more retries the page that failed.
                pageNumber--;
            }
        });
    }

    /**
     * Sets up system bars, toolbar and list, sends the first page request and only then registers
     * the refresh and load-more listeners.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 0x21 equals UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status and
        // navigation icons are used in every other configuration, including any other uiMode type
        // bits.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 0x21);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 0x21);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 100));
        binding.ctl.setSubtitle(stringDecrypt("", 100));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 999 off-screen item views cached instead of recycling them, trading memory
        // for no rebinding while scrolling back.
        binding.rv.setItemViewCacheSize(999);
        // The first load uses LoadingRequest, and its callback dismisses Utils.loadDialog on both
        // success and error so the dialog never stays up.
        final HttpRequest request = LoadingRequest.create(context);
        request.url = stringDecrypt("", 100) + pageNumber + stringDecrypt("", 100);
        request.build().enqueue(new PictureBingActivity$2() {
            // Hex-decodes the input and undoes the chained XOR with this callback's keys
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // XOR with zero leaves the argument unchanged, so here the key is 13 itself.
                    byte key = (byte) (i ^ 0);
                    // This copy uses a different first-byte mask than the other decoders, so its
                    // inputs cannot be swapped with theirs.
                    byte last = (byte) (bytes[0] ^ 0x59);
                    bytes[0] = last;
                    for (int index = 1; index < length; index++) {
                        last = (byte) (last ^ bytes[index] ^ key);
                        bytes[index] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing so that a parse failure cannot leave the loading dialog
                // showing.
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> responseMap = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> historyTodayObject = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(responseMap.get(stringDecrypt("", 13))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(historyTodayObject.get(stringDecrypt("", 13))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new BingWallpaperAdapter(listmap);
                    adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (view, data, position) -> showItemDialog(view, data, position));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e2) {
                    e2.printStackTrace();
                }
            }

            // Same dialog flow as in refreshData's callback, but its texts come from this
            // callback's own decoder with argument 13.
            void showItemDialog(View view, HashMap<String, Object> data, int position) {
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 13), null)
                                .setNegativeButton(stringDecrypt("", 13), null)
                                .setPositiveButton(stringDecrypt("", 13), null)
                                .create();
                        dialog.setTitle(stringDecrypt("", 13));
                        dialog.setMessage(stringDecrypt("", 13) + data.get(stringDecrypt("", 13)));
                        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, data, dialogInterface));
                        dialog.show();
            }

            void onDialogShow(AlertDialog dialog, HashMap<String, Object> data, DialogInterface dialogInterface) {
                            View btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            View btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            View btnNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                            btnPositive.setOnClickListener(v -> openInBrowser(dialog, data, v));
                            btnNegative.setOnClickListener(v -> downloadFile(dialog, data, v));
                            btnNeutral.setOnClickListener(v -> copyToClipboard(dialog, data, v));
            }

            void copyToClipboard(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                ((ClipboardManager) context.getSystemService(stringDecrypt("", 13))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 13), stringDecrypt("", 13) + data.get(stringDecrypt("", 13))));
                                Toast.makeText(context, stringDecrypt("", 13), Toast.LENGTH_SHORT).show();
            }

            void openDownloads(View view2) {
                startActivity(new Intent(context, DownloadActivity.class));
            }

            // Same download flow as in the refresh callback: Aria task, timestamped path under the
            // app name, then a snackbar linking to DownloadActivity.
            void downloadFile(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                Aria.download(context)
                                        .load(stringDecrypt("", 13) + data.get(stringDecrypt("", 13))).ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(stringDecrypt("", 13) + data.get(stringDecrypt("", 13)))
                                        .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 13) + getString(R.string.app_name) + stringDecrypt("", 13) + new SimpleDateFormat(stringDecrypt("", 13)).format(new Date()) + stringDecrypt("", 13))
                                        .create();
                                Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 13), Snackbar.LENGTH_LONG);
                                snackbar.setAction(stringDecrypt("", 13), view2 -> openDownloads(view2));
                                snackbar.show();
            }

            void openInBrowser(AlertDialog dialog, HashMap<String, Object> data, View v) {
                                dialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 13), stringDecrypt("", 13) + data.get(stringDecrypt("", 13))));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the dialog is closed. The list stays empty until the user pulls
                // to refresh.
                Utils.loadDialog.dismiss();
            }
        });
        // Registered after the first request is sent, so a pull during the initial load starts a
        // second, independent request.
        binding.srl.setOnRefreshListener(this::refreshData);
        binding.srl.setOnLoadMoreListener(this::loadMoreData);
    }

    /**
     * Handles the star item (id 1 from onCreateOptionsMenu). It loads a JSON list from
     * SharedPreferences, adds or removes the entry named by an intent extra, updates the title and
     * icon to match, then writes the whole list back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Whatever getString returns, stored or default, is parsed as a JSON array of maps on
            // every tap, so the stored text must stay in that form.
            final ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 100), Context.MODE_PRIVATE).getString(stringDecrypt("", 100), stringDecrypt("", 100)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Membership is decided by the intent extra through ItemOnClick.containsName, and
            // removal uses the same key, so the two must agree.
            final boolean alreadySaved = ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 100)));
            if (alreadySaved) {
                ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 100)));
                item.setTitle(stringDecrypt("", 100));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put(stringDecrypt("", 100), getIntent().getStringExtra(stringDecrypt("", 100)));
                // New entries go to index 0, so the most recently starred item is first in the
                // saved list.
                arrayList.add(0, stringObjectHashMap);
                item.setTitle(stringDecrypt("", 100));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Persists the updated list under the same preferences file and key it was read from.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(arrayList, context.getSharedPreferences(stringDecrypt("", 100), Context.MODE_PRIVATE).edit(), stringDecrypt("", 100));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the star item with id 1 and picks the filled or outline icon by whether the intent
     * extra is already in the saved list. This keeps the initial icon in step with the toggle in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (ItemOnClick.containsName((ArrayList<HashMap<String, Object>>) GsonFactory.getSingletonGson().fromJson(
                        context.getSharedPreferences(stringDecrypt("", 100), Context.MODE_PRIVATE)
                                .getString(stringDecrypt("", 100), stringDecrypt("", 100)),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType()),
                getIntent().getStringExtra(stringDecrypt("", 100)))) {
            // SHOW_AS_ACTION_ALWAYS keeps the star on the toolbar rather than in the overflow
            // menu.
            menu.add(0, 1, 0, stringDecrypt("", 100))
                    .setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 100)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    // Hex-decodes the input and undoes the chained XOR
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For the argument 100 used throughout the activity, the key is 0x64 ^ 0x28 = 0x4c.
            byte key = (byte) (i ^ 0x28);
            // The first byte is only masked with 2, and every later byte is chained from it, so a
            // wrong first byte changes the whole result.
            byte last = (byte) (bytes[0] ^ 2);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
