/*
 * Parses the reply to the search started from the keyboard's search action into sticker rows and
 * shows them in a two-column grid. Each row can then be downloaded through Aria. onError and
 * onResponse both close the loading dialog that the activity opened before the request. onResponse
 * adds rows to the activity's shared list through StickerSearchActivity.getListmap and then
 * replaces the RecyclerView's adapter and layout manager. The private download and navigation
 * methods are reached from listener classes through the static call methods.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.text.HtmlCompat;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

class StickerSearchActivity$2 extends StringCallback {

    // Decodes an obfuscated string constant; returns "" on failure.
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            String base64m ="";
            String charsetName ="";

            // Each pair of ciphertext characters makes one byte: the first character's index in
            // the alphabet string is the high nibble and the second's is the low nibble.
            int len = ciphertext.length() / 2;
            byte[] encryptedBytes = new byte[len];
            char[] ciphertextChars = ciphertext.toCharArray();

            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ((base64m.indexOf(ciphertextChars[i * 2]) << 4) | base64m.indexOf(ciphertextChars[i * 2 + 1]));
            }

            // With the key 15 used in this class, the mask is 15 ^ 5 = 10, and every byte after
            // the first is XORed with it.
            byte currentKey = (byte) (key ^ 0x05);
            byte lastDecryptedByte = (byte) (encryptedBytes[0] ^ 0x56);

            encryptedBytes[0] = lastDecryptedByte;
            // Each byte is XORed with the byte decoded just before it, so the loop must run in
            // order from index 1.
            for (int i = 1; i < encryptedBytes.length; i++) {
                lastDecryptedByte = (byte) (lastDecryptedByte ^ encryptedBytes[i] ^ currentKey);
                encryptedBytes[i] = lastDecryptedByte;
            }

            return new String(encryptedBytes ,charsetName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    
    /**
     * Supplies the context, the view binding and the result list that the callbacks below read and
     * write.
     */
    final StickerSearchActivity activity;


    public StickerSearchActivity$2(StickerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call httpCall, Exception e, int i) {
        // Only the dialog is closed; rows already in the list stay on screen.
        com.app.simple.utils.Utils.loadDialog.dismiss();
        
    }
    
    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onResponse(String string, int i) {
        // The dialog is closed before parsing so that it goes away even if parsing throws below.
        com.app.simple.utils.Utils.loadDialog.dismiss();
        
        try {
            String content = com.app.simple.utils.Utils.JieQu(activity.context, string, stringDecrypt("",15), stringDecrypt("",15));
            // The second Utils.JieQu result is split on a decoded separator, and each piece
            // becomes one row.
            ArrayList<String> dd = new ArrayList<>(Arrays.asList(com.app.simple.utils.Utils.JieQu(activity.context, content, stringDecrypt("",15), "").split(stringDecrypt("",15))));
            for(int index = 0; index<dd.size(); index++){
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("",15), com.app.simple.utils.Utils.JieQu(activity.context, dd.get(index), stringDecrypt("",15), stringDecrypt("",15)));
                map.put(stringDecrypt("",15), com.app.simple.utils.Utils.JieQu(activity.context, dd.get(index), stringDecrypt("",15), stringDecrypt("",15)));
                // Rows go into the activity's own list, which the search action cleared before
                // sending the request.
                StickerSearchActivity.getListmap(activity).add(map);
            }
            androidx.transition.TransitionManager.beginDelayedTransition(activity.binding.rv, new androidx.transition.AutoTransition());
            // A new adapter is built over the same list object each time a search succeeds.
            BaseAdapter adapter = new com.app.simple.adapter.StickerAdapter(StickerSearchActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ItemClickDispatcher(1, this));
            // Two vertical columns; the gap strategy lets items move between spans so that uneven
            // heights leave no holes.
            androidx.recyclerview.widget.StaggeredGridLayoutManager layoutManager = new androidx.recyclerview.widget.StaggeredGridLayoutManager(2, androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(androidx.recyclerview.widget.StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            activity.binding.rv.setLayoutManager(layoutManager);
            activity.binding.rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            activity.binding.rv.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

private void openDownloadScreen(View view) {
    activity.startActivity(new Intent(activity.context, DownloadActivity.class));
}
/**
 * Replaces both slash kinds so a title cannot add directory levels, for example "a/b\c" becomes
 * "a_b_c".
 */
private static String fileNamePart(String name) {
    return name.replace('/', '_').replace('\\', '_');
}
private void downloadItem(View view, HashMap map, int i) {
    // The target path is the storage root, a separator, the app name, another separator, the row's
    // title with its HTML stripped, and then the file name guessed from the URL, with both parts
    // sanitized. create() queues the task.
    Aria.download(activity.context).load(String.valueOf(map.get((stringDecrypt("",15))))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get((stringDecrypt("",15))))).setFilePath((FileUtil.getExternalStorageDir()).concat((stringDecrypt("",15))).concat(activity.getString(R.string.app_name)).concat((stringDecrypt("",15))).concat(fileNamePart(String.valueOf(HtmlCompat.fromHtml(String.valueOf(map.get((stringDecrypt("",15)))), HtmlCompat.FROM_HTML_MODE_COMPACT)))).concat(fileNamePart(URLUtil.guessFileName(String.valueOf(map.get((stringDecrypt("",15)))), null, null)))).create();
    // The long snackbar confirms the download, and its action is handled by ToolClickRouter with
    // code 2.
    Snackbar.make(activity.binding.getRoot(), (stringDecrypt("",15)), Snackbar.LENGTH_LONG).setAction((stringDecrypt("",15)), new ToolClickRouter(2,this)).show();
}

// Static entry points used by the click listener classes.
public static void callDownloadItem(StickerSearchActivity$2 callback, View view, HashMap map, int i) {
    // Lets listener classes reach the private downloadItem.
    callback.downloadItem(view, map, i);
}

public static void callOpenDownloadScreen(StickerSearchActivity$2 callback, View view) {
    callback.openDownloadScreen(view);
}}
