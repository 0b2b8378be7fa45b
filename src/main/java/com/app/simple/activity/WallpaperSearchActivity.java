/*
 * Searches wallpapers by keyword and shows them in a three-column grid that pages thirty results
 * at a time. A search action stores the keyword and asks for offset zero, pull-to-refresh asks for
 * offset zero again, and load-more asks for the next offset. Each reply goes to a SearchCallback
 * whose kind decides how the list and the busy indicator change. Tapping an item opens a dialog
 * that can open the link in BrowserActivity, download it with Aria or copy it. A toolbar star adds
 * or removes the intent's name in a list kept as JSON in shared preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.WallpaperTwoAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityWallpaperSearchBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {// 壁纸搜索

    /**
     * Full generic types for Gson: STAR_TYPE is a list of string-keyed maps and MAP_TYPE is one
     * such map.
     */
    static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    static final Type MAP_TYPE = TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType();
    /**
     * The grid's data. A search or refresh swaps in a new list together with a new adapter, while
     * load-more appends to this list in place and then notifies the current adapter.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Offset of the page asked for last. It is set in request before any reply arrives, and a
     * failed load-more winds it back.
     */
    private int pageOffset = 0;
    /**
     * Set only by a search action with non-empty text; while it is empty, refresh and load-more
     * report failure at once.
     */
    private String keyword = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 39));
        binding.ctl.setSubtitle(stringDecrypt("", 39));
        binding.toolbar.setNavigationOnClickListener(new MultiActivityClickRouter(12, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions are not consumed. Every search action is consumed, even when
            // nothing is sent.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Blank or space-only text shows an error on the field and sends nothing.
            if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()).trim())) {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 39));
            } else if (!Utils.isVPNConnected(context)) {
                // Reached only when Utils.isVPNConnected reports false. Otherwise the action ends
                // with no request and no message.
                binding.textInputLayout.setErrorEnabled(false);
                keyword = String.valueOf(binding.textInputEditText.getText()).trim();
                // SearchCallback.finish dismisses this loading dialog for kind 0.
                Utils.LoadingDialog(context);
                request(0).build().execute(new WallpaperSearchActivity$2(this));
            }
            return true;
        });
        binding.srl.setOnRefreshListener(layout -> {
            // Without a keyword, or when a VPN is reported, the refresh fails at once, so the
            // header never waits for a reply that will not come.
            if (TextUtils.isEmpty(keyword) || Utils.isVPNConnected(context)) {
                layout.finishRefresh(false);
            } else {
                request(0).build().execute(new WallpaperSearchActivity$3(this));
            }
        });
        binding.srl.setOnLoadMoreListener(new WordBoardListener(1, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star is filled when the saved list already holds an entry whose name matches the
        // intent extra.
        menu.add(0, 1, 0, stringDecrypt("", 39)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 39))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // starList parses a fresh list from preferences on every call, so the change below
            // lasts only because the whole list is saved back afterwards.
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 39));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 39)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 39), name);
                // New entries go to the front of the list.
                list.add(0, map);
                item.setTitle(stringDecrypt("", 39)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 39), MODE_PRIVATE).edit(), stringDecrypt("", 39));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Reads the saved JSON, falling back to a default when the key is missing, and parses it
        // into a list of maps.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 39), MODE_PRIVATE).getString(stringDecrypt("", 39), stringDecrypt("", 39)), STAR_TYPE);
    }

    // 第 offset 条起的一页搜索结果（每页 30 条）
    private HttpRequest request(int offset) {
        // Set before the request is sent, so loadMore and the error handler both work from the
        // offset that was asked for.
        pageOffset = offset;
        HttpRequest request = new HttpRequest();
        // The keyword and the offset are joined into the address as plain text between fixed
        // pieces.
        request.url = stringDecrypt("", 39) + keyword + stringDecrypt("", 39) + pageOffset + stringDecrypt("", 39);
        return request;
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword) || Utils.isVPNConnected(context)) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // For example, with pageOffset at 30 this asks for 60 and sets pageOffset to 60. If that
        // request fails, onError puts it back to 30, so the next load-more asks for 60 again.
        request(pageOffset + 30).build().execute(new SearchCallback(this, 2));
    }

    public static void handleLoadMore(WallpaperSearchActivity activity, RefreshLayout refreshLayout) {
        activity.loadMore(refreshLayout);
    }

    public static void onBackClick(WallpaperSearchActivity activity, View view) {
        activity.onBackPressed();
    }

    // 搜索结果回调：kind 0 首次搜索，1 下拉刷新，2 加载更多；条目弹窗可浏览、下载、复制链接
    static class SearchCallback extends StringCallback {
        final WallpaperSearchActivity activity;
        final int kind;

        SearchCallback(WallpaperSearchActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Only load-more moves the offset forward, so only kind 2 winds it back; kinds 0 and 1
            // always ask for offset 0.
            if (kind == 2) {
                activity.pageOffset -= 30;
            }
            finish(false);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(String response, int id) {
            // Stops the busy indicator before parsing, so it also stops when the reply cannot be
            // read.
            finish(true);
            try {
                HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, MAP_TYPE);
                // After the first parse, nested values are Gson's own map and list types. Each one
                // is written back to JSON and parsed again as a HashMap or ArrayList. A missing
                // field leaves null, and the NullPointerException that follows is caught below.
                map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 104))), MAP_TYPE);
                ArrayList<HashMap<String, Object>> page = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 104))), STAR_TYPE);
                if (kind == 2) {
                    activity.listmap.addAll(page);
                    // The inserted range starts at the old size: with 30 items shown and a page of
                    // 30, items 30 to 59 are announced. If the grid has no adapter yet,
                    // requireNonNull throws after the page has already been added, and the catch
                    // below absorbs it.
                    Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyItemRangeInserted(activity.listmap.size() - page.size(), page.size());
                    return;
                }
                // Search and refresh replace the whole list and set a new adapter, with an
                // animated change.
                activity.listmap = page;
                TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> adapter = new WallpaperTwoAdapter(activity.listmap);
                // itemListener can be overridden, so a subclass can give its items a different
                // click handler.
                adapter.setOnItemClickListener(itemListener());
                activity.binding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                // An unreadable reply leaves the list as it was, except in the load-more case
                // above, and only prints the trace.
                e.printStackTrace();
            }
        }

        private void finish(boolean success) {
            // Kind 0 closes the loading dialog, kind 1 ends the refresh header, and any other
            // value ends the load-more footer, passing on whether the request succeeded.
            if (kind == 0) {
                Utils.loadDialog.dismiss();
            } else if (kind == 1) {
                activity.binding.srl.finishRefresh(success);
            } else {
                activity.binding.srl.finishLoadMore(success);
            }
        }

        BaseAdapter.OnItemClickListener itemListener() {
            return new ItemClickRouter(1, this);
        }

        void showDialog(View view, HashMap<String, Object> map) {
            // The buttons start with null listeners and are bound in the show listener, because
            // getButton returns them only once the dialog is shown. Listeners set that way do not
            // close the dialog, so each action dismisses it.
            AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                    .setPositiveButton(stringDecrypt("", 104), null)
                    .setNegativeButton(stringDecrypt("", 104), null)
                    .setNeutralButton(stringDecrypt("", 104), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 104));
            dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 104))));
            dialog.setOnShowListener(d -> bindButtons(dialog, map));
            dialog.show();
        }

        /**
         * Default wiring, used by plain SearchCallback instances such as load-more. The subclasses
         * replace it with their own listener classes.
         */
        void bindButtons(AlertDialog dialog, HashMap<String, Object> map) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> browse(dialog, map));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> download(dialog, map, w -> openDownloadList()));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> copy(dialog, map));
        }

        void browse(AlertDialog dialog, HashMap<?, ?> map) {
            dialog.dismiss();
            activity.startActivity(new Intent(activity.context, BrowserActivity.class).putExtra(stringDecrypt("", 104), String.valueOf(map.get(stringDecrypt("", 104)))));
        }

        /**
         * The file path joins the external storage directory, the app name and the current time in
         * a fixed pattern. SimpleDateFormat uses the default locale here, which the annotation
         * acknowledges. The snackbar action is whatever listener the caller passes in.
         */
        @SuppressLint("SimpleDateFormat")
        void download(AlertDialog dialog, HashMap<?, ?> map, View.OnClickListener showDownloads) {
            dialog.dismiss();
            Aria.download(activity.context)
                    .load(String.valueOf(map.get(stringDecrypt("", 104))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(map.get(stringDecrypt("", 104))))
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 104) + activity.getString(R.string.app_name) + stringDecrypt("", 104) + new SimpleDateFormat(stringDecrypt("", 104)).format(new Date()) + stringDecrypt("", 104))
                    .create();
            Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 104), Snackbar.LENGTH_LONG).setAction(stringDecrypt("", 104), showDownloads).show();
        }

        void copy(AlertDialog dialog, HashMap<?, ?> map) {
            dialog.dismiss();
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 104), String.valueOf(map.get(stringDecrypt("", 104)))));
            Toast.makeText(activity.context, stringDecrypt("", 104), Toast.LENGTH_SHORT).show();
        }

        void openDownloadList() {
            activity.startActivity(new Intent(activity.context, DownloadActivity.class));
        }

        public static void showItemDialog(SearchCallback callback, View view, HashMap map, int position) {
            callback.showDialog(view, map);
        }

        public static void copyLink(SearchCallback callback, AlertDialog dialog, HashMap map, View view) {
            callback.copy(dialog, map);
        }

        /**
         * Inside SearchCallback, an unqualified stringDecrypt call resolves to this nested method
         * rather than the outer one, so its constants apply to every string the callback uses.
         */
        public static String stringDecrypt(String text, int key) {
            try {
                int len = text.length() / 2;
                byte[] data = new byte[len];
                char[] tc = text.toCharArray();
                for (int i = 0; i < len; i++) {
                    data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
                }
                // Each character pair gives one byte through an alphabet lookup. The first byte is
                // XORed with 0x64, and each later byte with the byte decoded before it and with
                // the key XOR 0x1a. Any exception prints its trace and yields an empty string.
                byte mask = (byte) (key ^ 0x1a);
                byte pre = (byte) (data[0] ^ 0x64);
                data[0] = pre;
                for (int i = 1; i < len; i++) {
                    pre = (byte) (pre ^ data[i] ^ mask);
                    data[i] = pre;
                }
                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            // Same scheme as the nested decoder, with 0x58 for the key and 0x13 for the first
            // byte; the activity's own strings use this one.
            byte mask = (byte) (key ^ 0x58);
            byte pre = (byte) (data[0] ^ 0x13);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
