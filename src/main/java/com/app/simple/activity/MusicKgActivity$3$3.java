/*
 * Handles the reply to a per-item download request: it parses the reply into a map, takes the file
 * address from one field and queues an Aria download whose path joins the app name, two of the
 * clicked item's fields and the suffix for the selected type. The loading dialog opened before the
 * request is closed on success and on error.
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
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import okhttp3.Call;

class MusicKgActivity$3$3 extends callback.StringCallback {
    final com.app.simple.activity.MusicKgActivity$3 listCallback;
    final HashMap itemData;

    public MusicKgActivity$3$3(com.app.simple.activity.MusicKgActivity$3 listCallback, HashMap itemData) {
        this.listCallback = listCallback;
        this.itemData = itemData;
    }

    private void openDownload(View v) {
        this.listCallback.activity.startActivity(new Intent(this.listCallback.activity.context, DownloadActivity.class));
    }

    // Decodes a hex string with a rolling XOR
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                // Each character pair gives one byte: the first character's index in the lookup
                // string is the high nibble, the second's the low nibble.
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 0x4) | ("".indexOf(hexChars[pos + 1])));
            }

            byte prevKey = (byte) (key ^ 0x6a);
            byte prevVal = (byte) (bytes[0] ^ 0x6b);
            bytes[0] = prevVal;

            // With key 0x5a the key byte is 0x30, so raw bytes 0x10, 0x20 become 0x7b (0x10 ^
            // 0x6b) and then 0x7b ^ 0x20 ^ 0x30 = 0x6b.
            for (int i = 1; i < length; ++i) {
                prevVal = (byte) (prevVal ^ bytes[i] ^ prevKey);
                bytes[i] = prevVal;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Fewer than two input characters leave bytes[0] out of range; this and any other
            // failure return an empty string.
            e.printStackTrace();
            return "";
        }
    }

    // Keeps a metadata value within a single file name component
    private static String toFileNamePart(Object value) {
        // Slashes in either direction become underscores, so "AC/DC" becomes "AC_DC" and cannot
        // add a folder level; a null value gives "null".
        return String.valueOf(value).replaceAll("[\\\\/]", "_");
    }

    public static void openDownloadPage(com.app.simple.activity.MusicKgActivity$3$3 callback, View view) {
        callback.openDownload(view);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();

        try {
            // A null parse result makes the next line throw NullPointerException, which the catch
            // below absorbs, so nothing is queued and no Snackbar appears.
            HashMap data = (HashMap) GsonFactory.getSingletonGson().fromJson(response, (new com.app.simple.activity.MusicKgActivity$3$3$1(this)).getType());
            // The extension comes from the suffix array at the selected type's index, the same
            // index MusicKgActivity$3 used for the request's type parameter.
            Aria.download(this.listCallback.activity.context).load(String.valueOf(data.get(stringDecrypt("", 0x5a)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 0x5a)).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 0x5a) + this.listCallback.activity.getString(R.string.app_name) + stringDecrypt("", 0x5a) + toFileNamePart(this.itemData.get(stringDecrypt("", 0x5a))) + stringDecrypt("", 0x5a) + toFileNamePart(this.itemData.get(stringDecrypt("", 0x5a))) + stringDecrypt("", 0x5a) + MusicKgActivity.getFileSuffixes(this.listCallback.activity)[MusicKgActivity.getSelectedType(this.listCallback.activity)]).create();
            // Duration 0 is Snackbar.LENGTH_LONG, and the anchor keeps it above the bottom bar.
            Snackbar snackbar = Snackbar.make(this.listCallback.activity.binding.getRoot(), stringDecrypt("", 0x5a), 0);
            snackbar.setAnchorView(this.listCallback.activity.binding.bottom);
            snackbar.setAction(stringDecrypt("", 0x5a), new ActivityClickListener(2, this));
            snackbar.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }
}
