/*
 * Handles the reply to a refresh request sent while vertical mode is selected, and the actions of
 * the grid it builds. onResponse reports the refresh as finished, parses the JSON in three Gson
 * passes into the activity's map and list, and installs a new WallpaperTwoAdapter in a
 * three-column grid. That adapter replaces whatever the grid showed before. onError only ends the
 * refresh as failed. The item, dialog-button and Snackbar listeners made here get this instance
 * and return through the static dispatch methods to the private helpers for the detail dialog,
 * browser, download, clipboard and downloads screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.WallpaperTwoAdapter;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;

import okhttp3.Call;

class WallpaperTwoActivity$2 extends StringCallback {
    /**
     * Owning activity whose binding, context and stored response data this callback reads and
     * replaces.
     */
    final WallpaperTwoActivity this$0;
    public WallpaperTwoActivity$2(WallpaperTwoActivity this$0){
        super();
        this.this$0=this$0;
    }
     @Override
    public void onError(Call call, Exception e, int id) {
        // A failed refresh stops the header animation as unsuccessful; the grid and the offset,
        // already reset to 0, stay unchanged.
        this$0.binding.srl.finishRefresh (false);
    }
    @Override

    @SuppressLint("SimpleDateFormat")
    public void onResponse(String response, int id) {
        // Success is reported before parsing, so a malformed body still ends the refresh as
        // successful, and the parse error is only printed.
        this$0.binding.srl.finishRefresh(true);
        try {
            // First pass: the whole response becomes a string-keyed map held by the activity.
            WallpaperTwoActivity.setMap(this$0, GsonFactory.getSingletonGson().fromJson(response, new WallpaperTwoActivity$2$1(this).getType()));
            // Second pass: one entry is written back to JSON and re-parsed as a map, turning
            // Gson's generic nested value into a typed map that replaces the activity's map.
            WallpaperTwoActivity.setMap(this$0, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(WallpaperTwoActivity.getMap(this$0).get(stringDecrypt("", 68))), new WallpaperTwoActivity$2$2(this).getType()));
            // Third pass: an entry of the nested map becomes the item list. A missing entry gives
            // a null list, and the size call on the next line then throws a NullPointerException,
            // which is caught below.
            WallpaperTwoActivity.setListmap(this$0, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(WallpaperTwoActivity.getMap(this$0).get(stringDecrypt("", 68))), new WallpaperTwoActivity$2$3(this).getType()));
            // A cache as large as the list keeps every item view bound, for example 30 views for
            // 30 items.
            this$0.binding.rv.setItemViewCacheSize(WallpaperTwoActivity.getListmap(this$0).size()); // cache all items
            // The transition must start before the adapter swap below so the swap is animated.
            TransitionManager.beginDelayedTransition(this$0.binding.rv, new AutoTransition());
            // A fresh adapter is built for each refresh; it starts from the page at offset 0 that
            // loadWallpapers requested.
            BaseAdapter adapter = new WallpaperTwoAdapter(WallpaperTwoActivity.getListmap(this$0));
            adapter.setOnItemClickListener(new MultiCallbackListener(3, this));

            // Vertical wallpapers are laid out in three columns.
            this$0.binding.rv.setLayoutManager(new GridLayoutManager(this$0.context, 3));
            this$0.binding.rv.setAdapter(adapter);

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }



     /* This will launch the browser on BrowserActivity
 *
 * @param dialog The Dialog object
 * @param data The Data for this wallpaper
 * */
    private void openInBrowser(AlertDialog dialog, HashMap data, View view) {
        // Closes the dialog, then opens BrowserActivity with one entry of the item map as text, or
        // "null" when that entry is absent.
        dialog.dismiss();
        this$0.startActivity(new Intent(this$0.context, BrowserActivity.class)
                .putExtra(stringDecrypt("", 68), String.valueOf(data.get(stringDecrypt("", 68)))));

    }

    /* This will launch DownloadActivity
 *
 * @param view The Button on the Snack Bar
 * */
    private void openDownloads(View view) {
        // Reached from the Snackbar action; it opens the downloads screen without passing any
        // data.
        this$0.startActivity(new Intent(this$0.context, DownloadActivity.class));
    }

    /**
     * This will download the file to the specified location
     *
     * @param dialog The Dialog
     * @param data   Item Data
     */
    private void downloadFile(AlertDialog dialog, HashMap data, View View) {
        // The dialog closes before the download is queued.
        dialog.dismiss();
        // Queues an Aria download, skipping its permission and path-in-use checks. The file path
        // joins the external storage directory, the app name and a timestamp formatted from the
        // current time, so repeated downloads get different names.
        Aria.download(this$0.context)
                .load(String.valueOf(data.get(stringDecrypt("", 68))))     //读取下载地址
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(String.valueOf(data.get(stringDecrypt("", 68))))
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 68) + this$0.getString(R.string.app_name)+stringDecrypt("", 68)+new SimpleDateFormat(stringDecrypt("", 68)).format(new Date())+stringDecrypt("", 68))               //设置文件保存的完整路径
                .create();

        // A long Snackbar follows the queued download; its action listener holds this callback.
        Snackbar snackbar = Snackbar.make(this$0.binding.getRoot(), stringDecrypt("", 68), Snackbar.LENGTH_LONG);
        snackbar.setAction(stringDecrypt("", 68), new ViewClickListener(0, this));
        snackbar.show();

    }

    /**
     * This will copy the item value to the clipboard
     *
     * @param dialog The Dialog
     * @param data   Item Data
     */
    private void copyToClipboard(AlertDialog dialog, HashMap data, View View) {
        dialog.dismiss();
        // The service is looked up by a runtime-built name and cast to ClipboardManager before the
        // clip is set.
        ClipboardManager clipboard = (ClipboardManager) this$0.context.getSystemService(stringDecrypt("", 68));
        // The clip text is one entry of the item map, passed through String.valueOf, so a missing
        // entry becomes "null".
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 68), String.valueOf(data.get(stringDecrypt("", 68))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this$0.context, stringDecrypt("", 68), Toast.LENGTH_SHORT).show();
    }

    /**
     * Get the buttons positive, negative and neutral and set click listeners
     *
     * @param dialog The AlertDialog
     * @param data   Item Data
     */
    private void setupDialogButtons(AlertDialog dialog, HashMap data, DialogInterface dialogInterface) {
        // The buttons only exist once the dialog is shown, so this is called after show, through
        // dispatchSetupDialogButtons.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        // Listeners set directly on the buttons override the dialog's own handling, so a press
        // does not auto-dismiss; each action dismisses it itself.
        positive.setOnClickListener(new DialogClickListener(this, dialog, data, 1));
        negative.setOnClickListener(new DialogMapClickListener(this, dialog, data, 1));
        neutral.setOnClickListener(new DialogClickRouter(this, dialog, data, 1));
    }

    /**
     * Shows a dialog with item details and options
     *
     * @param view The view
     * @param data Item data
     */
    private void showDetailDialog(View view, HashMap data, int pos) {
        // Null listeners at build time create the three buttons without behaviour; the show
        // listener below supplies it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this$0.context)
                .setNeutralButton(stringDecrypt("", 68), null)
                .setNegativeButton(stringDecrypt("", 68), null)
                .setPositiveButton(stringDecrypt("", 68), null)
                .create();
        dialog.setTitle(stringDecrypt("", 68));
        dialog.setMessage(String.valueOf(data.get(stringDecrypt("", 68))));
        // The show listener receives this callback, the dialog and the item data so it can wire
        // the buttons.
        dialog.setOnShowListener(new EditDialogListener(this, dialog, data, 0));
        dialog.show();
    }
    /**
     * Decodes character pairs into bytes through a table string, as high and low nibbles. The
     * first byte is XORed with a constant, and each later byte with the byte decoded before it and
     * a key byte from key1. On any exception it prints the trace and returns an empty string.
     */
    public static String stringDecrypt(String s,int key1){
        try {
            byte[] bytes = new byte[s.length()/2];
            int index;
            String hex = "";
            for (int i=0;i<bytes.length;i++){
                index = hex.indexOf(s.charAt(i*2)) << 4 | hex.indexOf(s.charAt(i*2+1));
                bytes[i] = (byte) index;
        }
            // For key1 = 68, the key byte is 0x44 ^ 0x30 = 0x74.
            byte keyByte = (byte)(key1 ^ 0x30);
            bytes[0] = (byte) (bytes[0] ^ 0x26);
            for (int i=1;i<bytes.length;i++){
                // Each result feeds the next step, so the bytes have to be decoded in order from
                // the start.
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ keyByte);}
            return new String(bytes,"");
    }
        catch (Exception e){
e.printStackTrace();
            return "";
        }
}

    // static entry points used by the listener classes
    public static void dispatchOpenInBrowser(WallpaperTwoActivity$2 o, AlertDialog dialog, HashMap map, View view) {
        o.openInBrowser(dialog, map, view);
    }

    public static void dispatchOpenDownloads(WallpaperTwoActivity$2 o, View view) {
        o.openDownloads(view);
    }

    public static void dispatchDownloadFile(WallpaperTwoActivity$2 o, AlertDialog dialog, HashMap map, View view) {
        o.downloadFile(dialog, map, view);
    }

    public static void dispatchShowDetailDialog(WallpaperTwoActivity$2 o, View view, HashMap map, int i) {
        o.showDetailDialog(view, map, i);
    }

    public static void dispatchSetupDialogButtons(WallpaperTwoActivity$2 o, AlertDialog dialog, HashMap map, DialogInterface di) {
        o.setupDialogButtons(dialog, map, di);
    }

    public static void dispatchCopyToClipboard(WallpaperTwoActivity$2 o, AlertDialog dialog, HashMap map, View view) {
        o.copyToClipboard(dialog, map, view);
    }
}
