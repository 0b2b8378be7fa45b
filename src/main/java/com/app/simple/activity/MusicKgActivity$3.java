/*
 * Receives the reply for the song list, stores it on the activity as a result map, extracts the
 * item list and shows it in a fresh MusicKgAdapter on the RecyclerView. Selecting an item records
 * its index and plays it; downloading sends a second request whose reply goes to
 * MusicKgActivity$3$3 along with the item's map. The static startDownload and selectItem give
 * outside code access to the private handlers.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.MusicKgAdapter;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import request.HttpRequest;

class MusicKgActivity$3 extends callback.StringCallback {
    final MusicKgActivity activity;

    private void downloadItem(View v, HashMap itemData, int position) {
        // The dialog opened here is dismissed by MusicKgActivity$3$3 in both onResponse and
        // onError.
        Utils.LoadingDialog(this.activity.context);
        HttpRequest request = new HttpRequest();
        // The URL carries the selected type parameter, the item's 1-based position (adapter
        // position 0 sends 1) and the input field's current text, so the reply depends on that
        // text at click time.
        request.url = stringDecrypt("",
                0x11) + MusicKgActivity.getTypeParams(this.activity)[MusicKgActivity.getSelectedType(this.activity)] + stringDecrypt("",
                0x11) + (position + 1) + stringDecrypt("",
                0x11) + this.activity.binding.textInputEditText1.getText();
        request.build().enqueue(new MusicKgActivity$3$3(this, itemData));
    }

    public MusicKgActivity$3(MusicKgActivity activity) {
        this.activity = activity;
    }

    private void applySelection(View v, HashMap itemData, int position) {
        // Recording the index first keeps getCurrentIndex on this item, which the completion
        // handler in MusicKgActivity$6 adds one to when advancing.
        MusicKgActivity.setCurrentIndex(this.activity, position);
        MusicKgActivity.playAt(this.activity, position);
    }

    // Decodes a hex string with a rolling XOR
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 0x4) | ("".indexOf(hexChars[pos + 1])));
            }

            byte prevKey = (byte) (key ^ 0x25);
            byte prevVal = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = prevVal;

            // With key 0x11 the key byte is 0x34, so raw bytes 0x10, 0x20 become 0x6b (0x10 ^
            // 0x7b) and then 0x6b ^ 0x20 ^ 0x34 = 0x7f.
            for (int i = 1; i < length; ++i) {
                prevVal = (byte) (prevVal ^ bytes[i] ^ prevKey);
                bytes[i] = prevVal;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void startDownload(com.app.simple.activity.MusicKgActivity$3 callback, View view, HashMap itemData, int position) {
        callback.downloadItem(view, itemData, position);
    }

    public static void selectItem(com.app.simple.activity.MusicKgActivity$3 callback, View view, HashMap itemData, int position) {
        callback.applySelection(view, itemData, position);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        // Closed before parsing so a malformed reply still clears the dialog.
        Utils.loadDialog.dismiss();

        try {
            MusicKgActivity.setResultData(this.activity, (HashMap) GsonFactory.getSingletonGson().fromJson(response, (new com.app.simple.activity.MusicKgActivity$3$1(this)).getType()));
            // Gson returns the nested field as generic values, so it is written back to JSON and
            // parsed again with the list TypeToken to get HashMap elements.
            MusicKgActivity.setItemList(this.activity, (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(MusicKgActivity.getResultData(this.activity).get(stringDecrypt("",
                    0x11))), (new com.app.simple.activity.MusicKgActivity$3$2(this)).getType()));
            TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition());
            MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getItemList(this.activity));
            adapter.setOnItemClickListener(new ActivityCallbackListener2(0, this));
            adapter.setOnMoreClickListener(new KgSongDownloadClickListener(2, this));
            this.activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }
}
