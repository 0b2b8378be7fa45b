/*
 * Receives the reply for ShixinListActivity's list. It ends the refresh, takes one field of the
 * JSON object as a list of maps and shows it with ShixinVideoListAdapter. onItemClick, a static
 * entry that takes this callback, opens BrowserActivity with one value of the tapped entry as an
 * extra. The callback keeps the activity so it can reach its binding and start activities.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.view.View;

import com.app.simple.BrowserActivity;
import com.app.simple.adapter.ShixinVideoListAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// Reply of ShixinListActivity's request: the entries, each opening its page in the browser
class ShixinListActivity$1 extends StringCallback {

    final ShixinListActivity activity;

    ShixinListActivity$1(ShixinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.binding.srl.finishRefresh(false);
    }

    @Override
    public void onResponse(String response, int id) {
        // Marked successful before parsing, so a body that does not parse leaves the old list and
        // still reports success.
        activity.binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Writing the nested field back to JSON and reading it with a TypeToken turns Gson's
            // generic maps into HashMap entries.
            ArrayList<HashMap<String, Object>> listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 18))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            ShixinVideoListAdapter adapter = new ShixinVideoListAdapter(listmap);
            adapter.setOnItemClickListener(new ItemClickDispatcher(1, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, with the callback first, so code holding only the callback can open the browser for
     * an entry.
     */
    public static void onItemClick(ShixinListActivity$1 callback, View view, HashMap item, int position) {
        Intent intent = new Intent(callback.activity.context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 18), String.valueOf(item.get(stringDecrypt("", 18))));
        callback.activity.startActivity(intent);
    }

    // Same decoding as the activity's, with this callback's own constants.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0; k < length; k++) {
                bytes[k] = (byte) ("".indexOf(chars[k * 2]) << 4 | "".indexOf(chars[k * 2 + 1]));
            }
            // For key 18 (0x12) the mask is 0x12 ^ 0x0b = 0x19. The first byte is XORed with 0x47,
            // and each later one with the previous decoded byte and the mask.
            byte mask = (byte) (key ^ 0x0b);
            bytes[0] = (byte) (bytes[0] ^ 0x47);
            for (int k = 1; k < length; k++) {
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
