/*
 * Handles the reply for a download the user picked. It builds a target path under an app-named
 * folder on external storage, using fields of the song plus a piece cut from the chosen label. It
 * refuses any path that escapes that folder, then queues an Aria download of a URL cut from the
 * reply. Finally it shows a snackbar whose action opens DownloadActivity. The instance is created
 * by the positive button of MusicSearchActivity$2 with the song map, the label array and the
 * checked index.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.view.View;

import com.app.simple.R;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$2$5 extends StringCallback {
    final MusicSearchActivity$2 parent;
    /**
     * This is an index into strings and matches the single-choice item the user checked.
     */
    final int position;
    final HashMap songinfo;
    final String[] strings;

    public MusicSearchActivity$2$5(MusicSearchActivity$2 parent, HashMap songinfo, String[] strings, int position) {
        this.parent = parent;
        this.songinfo = songinfo;
        this.strings = strings;
        this.position = position;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int index = 0;
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            while (index < length) {
                int pos = index * 2;
                bytes[index] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
                index++;
            }
            byte key = (byte) (seed ^ 0x3e);
            byte prev = (byte) (bytes[0] ^ 0x47);
            bytes[0] = prev;
            for (int next = 1; next < length; next++) {
                prev = (byte) (prev ^ key ^ bytes[next]);
                bytes[next] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResponse(String response, int id) {
        // The loading dialog closes first, so it also closes when the path check rejects the
        // download.
        Utils.loadDialog.dismiss();
        try {
            String appFolder = FileUtil.getExternalStorageDir() + MusicSearchActivity$2$5.stringDecrypt("", 20) + this.parent.activity.getString(R.string.app_name);
            // The file name is put together from two song-map values that come from the server, so
            // it can contain separators or ".." segments. That is why the containment check
            // follows.
            String filePath = appFolder + MusicSearchActivity$2$5.stringDecrypt("", 20) + String.valueOf(this.songinfo.get(MusicSearchActivity$2$5.stringDecrypt("", 20))) + MusicSearchActivity$2$5.stringDecrypt("", 20) + String.valueOf(this.songinfo.get(MusicSearchActivity$2$5.stringDecrypt("", 20))) + MusicSearchActivity$2$5.stringDecrypt("", 20) + Utils.JieQu(this.parent.activity.context, this.strings[this.position], MusicSearchActivity$2$5.stringDecrypt("", 20), MusicSearchActivity$2$5.stringDecrypt("", 20));
            // A rejected path ends the handler without a download and without a snackbar.
            if (!isInsideFolder(appFolder, filePath)) {
                return;
            }
            // create() adds the task to Aria. The two ignore calls skip Aria's own permission
            // check and its check for a file path already in use.
            Aria.download(this.parent.activity.context).load(Utils.JieQu(this.parent.activity.context, response, MusicSearchActivity$2$5.stringDecrypt("", 20), MusicSearchActivity$2$5.stringDecrypt("", 20))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(MusicSearchActivity$2$5.stringDecrypt("", 20)).setFilePath(filePath).create();
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(this.parent.activity.binding.getRoot(), MusicSearchActivity$2$5.stringDecrypt("", 20), 0);
            // Anchoring to the bottom bar keeps the snackbar above the bar instead of covering it.
            snackbar.setAnchorView(this.parent.activity.binding.bottom);
            snackbar.setAction(MusicSearchActivity$2$5.stringDecrypt("", 20), new MenuClickDispatcher(0, this));
            snackbar.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    /**
     * Both paths are made canonical, which resolves ".." and links. For example, folder
     * /sdcard/App with path /sdcard/App/../x.mp3 resolves to /sdcard/x.mp3 and is rejected. The
     * added separator stops /sdcard/App2/a from passing as inside /sdcard/App. A path equal to the
     * folder itself also fails.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            // If the canonical path cannot be resolved, the result is false, so no download is
            // queued.
            return false;
        }
    }

    private void openDownloads(View view) {
        this.parent.activity.startActivity(new Intent(this.parent.activity.context, DownloadActivity.class));
    }

    // Called by the snackbar action listener.
    public static void forwardOpenDownloads(MusicSearchActivity$2$5 target, View view) {
        target.openDownloads(view);
    }
}
