/*
 * Handles the reply for one hero's skins and the actions on each skin. onResponse takes one field
 * of the JSON object as a list of maps and shows it with SgameImageAdapter. showLinkDialog, the
 * item-click entry, opens a dialog whose buttons download the image with Aria, copy its link to
 * the clipboard or open it in BrowserActivity. onViewClicked opens DownloadActivity. Every button
 * handler dismisses the dialog itself, and all text and map keys come from stringDecrypt.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.SgameImageAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// 皮肤图片回调：点图片弹窗，可下载、复制链接、在浏览器打开
class SgameImageActivity$2 extends StringCallback {

    final SgameImageActivity activity;

    SgameImageActivity$2(SgameImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.binding.srl.finishRefresh(false);
    }

    @Override
    public void onResponse(String response, int id) {
        activity.binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, com.google.gson.reflect.TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
            // Gson reads a nested array as generic lists and maps when the target is Object. The
            // field is therefore written back to JSON and read again with LIST_TYPE to get typed
            // HashMap entries.
            ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 25))), SgameImageActivity.LIST_TYPE);
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new SgameImageAdapter(list);
            // The listener is given this callback, whose private helpers are exposed through the
            // static methods below.
            adapter.setOnItemClickListener(new ActivityCallbackListener2(1, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The builder gets null button listeners and the real ones are attached in the show listener.
     * getButton only returns the buttons once the dialog is shown, and handlers set directly on a
     * button do not close the dialog, which is why each one calls dismiss.
     */
    private void showDialog(HashMap<?, ?> map) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setPositiveButton(stringDecrypt("", 25), null)
                .setNegativeButton(stringDecrypt("", 25), null)
                .setNeutralButton(stringDecrypt("", 25), null)
                .create();
        dialog.setTitle(String.valueOf(map.get(stringDecrypt("", 25))));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 25))));
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogMapClickListener2(this, dialog, map, 1));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener3(this, dialog, map, 2));
            // The neutral button closes the dialog and starts BrowserActivity with one value of
            // the skin map as an extra.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                dialog.dismiss();
                activity.startActivity(new Intent(activity.context, BrowserActivity.class).putExtra(stringDecrypt("", 25), String.valueOf(map.get(stringDecrypt("", 25)))));
            });
        });
        dialog.show();
    }

    /**
     * Dismisses the dialog, then creates an Aria download of the map's link, skipping Aria's
     * permission check and its check for a path already in use. The file path joins the external
     * storage directory, the app name and the current time in a date pattern, so each name carries
     * when its download started.
     */
    @SuppressLint("SimpleDateFormat")
    private void download(AlertDialog dialog, HashMap<?, ?> map) {
        dialog.dismiss();
        Aria.download(activity.context)
                .load(String.valueOf(map.get(stringDecrypt("", 25))))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(String.valueOf(map.get(stringDecrypt("", 25))))
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 25) + activity.getString(R.string.app_name) + stringDecrypt("", 25) + new SimpleDateFormat(stringDecrypt("", 25)).format(new Date()) + stringDecrypt("", 25))
                .create();
        // The Snackbar's action listener is built with this callback. onViewClicked is the method
        // here that opens DownloadActivity.
        Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 25), Snackbar.LENGTH_LONG).setAction(stringDecrypt("", 25), new ActivityClickListener2(0, this)).show();
    }

    /**
     * Dismisses the dialog, puts one value of the map on the clipboard as a plain-text clip and
     * confirms with a short Toast.
     */
    private void copy(AlertDialog dialog, HashMap<?, ?> map) {
        dialog.dismiss();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 25), String.valueOf(map.get(stringDecrypt("", 25)))));
        Toast.makeText(activity.context, stringDecrypt("", 25), Toast.LENGTH_SHORT).show();
    }

    /**
     * These static methods take the callback first and forward to its private helpers, so code
     * holding only the callback can call them.
     */
    public static void showLinkDialog(SgameImageActivity$2 callback, View view, HashMap map, int position) {
        callback.showDialog(map);
    }

    public static void onDialogItemClicked(SgameImageActivity$2 callback, AlertDialog dialog, HashMap map, View view) {
        callback.download(dialog, map);
    }

    public static void copyLink(SgameImageActivity$2 callback, AlertDialog dialog, HashMap map, View view) {
        callback.copy(dialog, map);
    }

    public static void onViewClicked(SgameImageActivity$2 callback, View view) {
        callback.activity.startActivity(new Intent(callback.activity.context, DownloadActivity.class));
    }

    /**
     * Turns each pair of characters into one byte through a lookup string, giving length/2 bytes,
     * so an odd trailing character is ignored. The first byte is XORed with 0x28. Each later byte
     * is XORed with the byte just decoded and with the mask key ^ 0x49, so every output depends on
     * all earlier ones.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            // For key 25 (0x19) the mask is 0x19 ^ 0x49 = 0x50. Input bytes 0x10, 0x20 give 0x10 ^
            // 0x28 = 0x38, then 0x38 ^ 0x20 ^ 0x50 = 0x48.
            byte mask = (byte) (key ^ 0x49);
            byte pre = (byte) (data[0] ^ 0x28);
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
