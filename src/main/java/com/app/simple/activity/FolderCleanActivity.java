/*
 * Finds folders with no entries under the external storage root, deletes them and lists them on
 * screen. startCleanScan runs clean on a background thread. clean walks the tree recursively,
 * showing the folder being visited through logNow and adding each empty folder to listmap through
 * log. Both helpers post to the UI thread because clean does not run on it. The toolbar star adds
 * or removes the intent's named entry in a JSON list kept in shared preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.simple.R;
import com.app.simple.adapter.MovieButtonAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityFolderCleanBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderCleanActivity extends BaseActivity<ActivityFolderCleanBinding> {
    /**
     * Row data shared with mAdapter, where each row is a one-key map; startCleanScan clears it
     * before every scan.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MovieButtonAdapter mAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text and navigation icons are used unless uiMode is exactly 33, which is
        // UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 57));
        binding.ctl.setSubtitle(stringDecrypt("", 57));
        binding.toolbar.setNavigationOnClickListener(new MenuClickListener(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MovieButtonAdapter(listmap);
        binding.recyclerView.setAdapter(mAdapter);
        binding.button1.setOnClickListener(new ViewClickListener(5, this));
    }

    /**
     * Recursive walk that runs on the worker thread; it returns at the next call once the activity
     * is finishing, so a scan of a closed screen stops early.
     */
    public void clean(String path) {
        if (isFinishing()) {
            return;
        }
        if (path == null) return;
        // A path ending in either of two suffixes is skipped along with its whole subtree.
        if (path.endsWith(stringDecrypt("", 57))) return;
        if (path.endsWith(stringDecrypt("", 57))) return;
        logNow(stringDecrypt("", 57) + path);
        // listFiles returns null when the path is not a directory or cannot be listed, which ends
        // this branch.
        File[] files = new File(path).listFiles();
        if (files == null) return;
        // Only a directory with zero entries is deleted; the path is then added to the list and
        // the branch ends.
        if (files.length == 0) {
            try {
                new File(path).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            log(stringDecrypt("", 57) + path);
            return;
        }
        // The listing is taken before recursing, so a parent whose only child is deleted here
        // still counts as non-empty in this pass. For example, /a holding only an empty /a/b loses
        // /a/b now and /a on a later scan.
        for (File file : files) {
            // Only subdirectories that are both readable and writable are descended into; plain
            // files make a folder non-empty and are never touched.
            if (file.isDirectory() && file.canRead() && file.canWrite()) {
                clean(file.getAbsolutePath());
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void log(String text) {
        runOnUiThread(() -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 57), text);
            mAdapter.addData(map);
            mAdapter.notifyDataSetChanged();
        });
    }

    private void logNow(String text) {
        // Replaces the single progress line rather than appending, so it shows only the latest
        // folder visited.
        runOnUiThread(() -> {
            binding.now.setText(text);
            binding.now.refreshDrawableState();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        // Parses the saved JSON list and checks it for the name passed in the intent extra, which
        // picks the filled star when the name is present and the outline star otherwise.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 57), Context.MODE_PRIVATE).getString(stringDecrypt("", 57), stringDecrypt("", 57)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 57)))) {
            // Item id 1 is the id that onOptionsItemSelected matches on.
            menuItem = menu.add(0, 1, 0, stringDecrypt("", 57));
            menuItem.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menuItem = menu.add(0, 1, 0, stringDecrypt("", 57));
            menuItem.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                // The list is re-read on every tap, so the toggle acts on what is stored now and
                // not on what was stored when the menu was built.
                final ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 57), Context.MODE_PRIVATE).getString(stringDecrypt("", 57), stringDecrypt("", 57)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                if (ItemOnClick.containsName(list, getIntent().getStringExtra(stringDecrypt("", 57)))) {
                    // The name is present, so it is removed and the icon returns to the outline
                    // star.
                    ItemOnClick.removeItemByName(list, getIntent().getStringExtra(stringDecrypt("", 57)));
                    item.setTitle(stringDecrypt("", 57));
                    item.setIcon(R.drawable.twotone_star_24);
                } else {
                    final HashMap<String, Object> _item = new HashMap<>();
                    _item.put(stringDecrypt("", 57), getIntent().getStringExtra(stringDecrypt("", 57)));
                    // The name is absent, so a one-key map holding it goes in at index 0 and the
                    // newest entry comes first.
                    list.add(0, _item);
                    item.setTitle(stringDecrypt("", 57));
                    item.setIcon(R.drawable.twotone_star_s_24);
                }
                // After either branch the list is written back to the same preferences file.
                androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 57), Context.MODE_PRIVATE).edit(), stringDecrypt("", 57));
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Disables button1 until the scan ends, so a second scan cannot start while one runs; the
     * button is re-enabled on the UI thread at the end.
     */
    public static void startCleanScan(FolderCleanActivity activity, View view) {
        activity.binding.button1.setEnabled(false);
        activity.listmap.clear();
        // Points the adapter at the now-empty shared list before the worker starts appending to
        // it.
        activity.mAdapter.setData(activity.listmap);
        new Thread(() -> {
            activity.clean(Environment.getExternalStorageDirectory().toString());
            // After the walk finishes, the adapter's row count is shown as the final progress
            // line, and one closing entry is added.
            activity.logNow(stringDecrypt("", 57) + activity.mAdapter.getData().size() + stringDecrypt("", 57));
            activity.log(stringDecrypt("", 57));
            activity.runOnUiThread(() -> activity.binding.button1.setEnabled(true));
        }).start();
    }

    public static void navigateBack(FolderCleanActivity activity, View view) {
        activity.onBackPressed();
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes.
    public static String stringDecrypt(final String hex, final int key) {
        // The result starts empty and is returned unchanged if any step throws, because the catch
        // only prints the trace.
        String result = "";
        try {
            // Each byte takes two hex digits, so with an odd length the last digit is dropped by
            // integer division.
            int len = hex.length() / 2;
            final char[] chars = hex.toCharArray();
            final byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // A digit's value is its index in a lookup string, and the first digit of each
                // pair fills the upper nibble.
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // For key 57 the per-byte mask is 57 ^ 116 = 77.
            byte xorKey = (byte) (key ^ 116);
            data[0] ^= 52;
            for (int i = 1; i < len; i++) {
                // data[i - 1] is already restored when this runs, so each byte is XORed with the
                // previous output byte and the mask; the loop must run in ascending order.
                data[i] ^= data[i - 1] ^ xorKey;
            }
            result = new String(data, "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
