/*
 * Handles the reply to submitAtlasRequest by reading nested JSON into a list of image addresses,
 * appending them to the activity's shared list and showing them in a two-column staggered grid
 * through an AtlasParseAdapter. Tapping an image opens a three-button dialog whose buttons open it
 * in BrowserActivity, start an Aria download or copy it to the clipboard. After a download starts,
 * a Snackbar offers to open DownloadActivity. The buttons are wired only after the dialog is
 * shown.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.AtlasParseAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

class ShortVideoTestActivity$3 extends StringCallback {
    final ShortVideoTestActivity activity;
    public ShortVideoTestActivity$3(ShortVideoTestActivity activity) {
        this.activity = activity;
    }
    private static final int DECRYPT_KEY = 56;
    // 获取图集
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int response_) {
        Utils.loadDialog.dismiss();
        try {
            // Each level is turned back into JSON and parsed again with its own type token; a
            // missing level becomes null, the next get throws, and the catch below shows the
            // toast.
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new ShortVideoTestActivity$3$1(this).getType());
            HashMap<String, Object> data = GsonFactory.getSingletonGson()
                    .fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", DECRYPT_KEY))), new ShortVideoTestActivity$3$2(this).getType());
            ArrayList<String> url_i = GsonFactory.getSingletonGson()
                            .fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", DECRYPT_KEY))), new ShortVideoTestActivity$3$3(this).getType());
            ArrayList<String> photo_list = GsonFactory.getSingletonGson()
                            .fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", DECRYPT_KEY))), new ShortVideoTestActivity$3$4(this).getType());
            // Items are appended, not replacing what getListmap already holds.
            for (String number : photo_list) {
                HashMap<String, Object> map_image = new HashMap<>();
                // 拼接每张图片的地址
                map_image.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY) + url_i.get(0) + number);
                ShortVideoTestActivity.getListmap(activity).add(map_image);
            }
            // 图集加载动画
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new AtlasParseAdapter(ShortVideoTestActivity.getListmap(activity));
            adapter.setOnItemClickListener((view, map_, position) -> showAtlasOptionsDialog(view, map_, position));
            // A cache as large as the list keeps every item view built, so scrolling back never
            // rebinds; with 30 images all 30 views stay alive.
            activity.binding.rv.setItemViewCacheSize(ShortVideoTestActivity.getListmap(activity).size());
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE leaves gaps between staggered items instead of reshuffling them.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            activity.binding.rv.setLayoutManager(layoutManager);
            activity.binding.rv.setItemAnimator(new DefaultItemAnimator());
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            // 错误提示用户
            Toast.makeText(activity.context, stringDecrypt("", DECRYPT_KEY), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call call, Exception e, int code) {
        Utils.loadDialog.dismiss();
    }

    /**
     * Same two-characters-per-byte and chained-XOR scheme as the other classes, with its own
     * constants; any exception gives an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            String strKey = "";
            int dataLen = str.length() / 2;
            char[] data = str.toCharArray();
            byte[] result = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                result[i] = (byte) (strKey.indexOf(data[i*2]) << 4 |
                        strKey.indexOf(data[i*2 + 1]));
            }
            // With DECRYPT_KEY 56 (0x38), preKey is 0x38 ^ 0x59 = 0x61; a previous output of 0x10
            // and an input of 0x05 give 0x10 ^ 0x05 ^ 0x61 = 0x74.
            byte preKey = (byte) (key ^ 0x59);
            byte preTemp = (byte) (result[0] ^ 0x74);
            result[0] = preTemp;
            for (int i = 1; i < dataLen; i++) {
                preTemp = (byte) (preTemp ^ result[i] ^ preKey);
                result[i] = preTemp;
            }
            return new String(result, strKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the dialog with null button listeners; the real handlers are attached in
     * bindDialogButtons once the dialog is shown.
     */
    void showAtlasOptionsDialog(View view, HashMap<String, Object> map, int position) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity.context)
                .setNeutralButton(stringDecrypt("", DECRYPT_KEY), null)
                .setNegativeButton(stringDecrypt("", DECRYPT_KEY), null)
                .setPositiveButton(stringDecrypt("", DECRYPT_KEY), null)
                .create();
        alertDialog.setTitle(stringDecrypt("", DECRYPT_KEY));
        alertDialog.setMessage(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))));
        // getButton only returns the buttons after show, so binding must wait for onShow.
        alertDialog.setOnShowListener(dialog -> bindDialogButtons(alertDialog, map, dialog));
        alertDialog.show();
    }

    /**
     * Setting listeners directly on the buttons replaces the dialog's auto-dismiss, which is why
     * each handler calls dismiss itself.
     */
    void bindDialogButtons(AlertDialog alertDialog, HashMap<String, Object> map, DialogInterface dialog) {
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        button.setOnClickListener(v -> onOpenBrowser(alertDialog,map, v));
        button1.setOnClickListener(v -> onDownloadAtlas(alertDialog,map, v));
        button2.setOnClickListener(v -> onCopyAtlas(alertDialog,map, v));
    }

    void onCopyAtlas(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
            alertDialog.dismiss();
            // Gets the clipboard service by name, puts one map value on it as plain text, then
            // confirms with a toast.
            ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(stringDecrypt("", DECRYPT_KEY));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", DECRYPT_KEY), String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity.context, stringDecrypt("", DECRYPT_KEY), Toast.LENGTH_SHORT).show();
    }

    void onDownloadAtlas(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
            alertDialog.dismiss();
            // The file name carries the current time in a SimpleDateFormat pattern, so repeated
            // downloads get distinct names unless they format to the same time.
            Aria.download(activity.context)
                    .load(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", DECRYPT_KEY) + activity.getResources().getString(R.string.app_name) + stringDecrypt("", DECRYPT_KEY) + new SimpleDateFormat(stringDecrypt("", DECRYPT_KEY)).format(new Date()) + stringDecrypt("", DECRYPT_KEY))
                    .create();
            // Anchored to the floating button so the Snackbar sits above it; its action opens
            // DownloadActivity.
            Snackbar snackbar = Snackbar.make(activity.binding.getRoot(), stringDecrypt("", DECRYPT_KEY), Snackbar.LENGTH_LONG);
            snackbar.setAnchorView(activity.binding.fab);
            snackbar.setAction(stringDecrypt("", DECRYPT_KEY), v1 -> onOpenDownloadPage(v1));
            snackbar.show();
    }

    /**
     * Passes one map value as a string extra to BrowserActivity.
     */
    void onOpenBrowser(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
        alertDialog.dismiss();
        activity.startActivity(new Intent(activity.context, BrowserActivity.class).putExtra(stringDecrypt("", DECRYPT_KEY), String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY)))));
    }

    void onOpenDownloadPage(View view) {
        activity.startActivity(new Intent(activity.context, DownloadActivity.class));
    }
}
