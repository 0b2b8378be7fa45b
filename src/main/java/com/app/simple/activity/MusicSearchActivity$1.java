/*
 * Handles the reply to a song search. It parses the JSON, builds a MusicAdapter over the song
 * rows, wires its clicks and installs it in the recycler view. A tapped row stores the list as the
 * playlist, turns auto-play off and plays that position. The "more" action on a row reaches
 * onDownloadClick through MultiCallbackListener and forwardDownloadClick, and passes values from
 * the row's map to the activity's download method. Both reply paths dismiss the shared loading
 * dialog.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.simple.adapter.MusicAdapter;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$1 extends StringCallback {
    final MusicSearchActivity activity;

    public MusicSearchActivity$1(MusicSearchActivity activity) {
        this.activity = activity;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        // Any failure is logged and turns into an empty result. For example, empty input gives
        // length 0, so reading bytes[0] goes out of range. An odd trailing character is dropped
        // because length is half the text length, rounded down.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = ("".indexOf(chars[pos]) << 4);
                int low = "".indexOf(chars[pos + 1]);
                bytes[index] = (byte) (high | low);
            }
            byte key = (byte) (seed ^ 0x76);
            byte prev = (byte) (bytes[0] ^ 0x20);
            bytes[0] = prev;
            // The bytes are chained: each output is the previous output XOR the key XOR the input
            // byte, so decoding must run left to right. For example, prev 0x41, key 0x31 and input
            // 0x10 give 0x60.
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ key ^ bytes[index]);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a failed request only the loading dialog is closed, and the recycler keeps its
        // current adapter.
        Utils.loadDialog.dismiss();
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onResponse(String response, int id) {
        // The dialog is dismissed before parsing, so it also closes when the JSON turns out to be
        // bad.
        Utils.loadDialog.dismiss();
        try {
            HashMap data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested value is turned back into JSON and parsed again, because the first pass
            // leaves it as an untyped Object.
            ArrayList songs = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(MusicSearchActivity$1.stringDecrypt("", 71))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // The adapter is stored on the activity so that the click lambda and setAdapter below
            // read the same instance through getAdapter.
            MusicSearchActivity.setMusicAdapter(this.activity, new MusicAdapter(songs));
            // The lambda captures songs, so the playlist becomes the list that was on screen when
            // the row was tapped.
            MusicSearchActivity.getAdapter(this.activity).setOnItemClickListener((view, item, position) -> {
                MusicSearchActivity.getAdapter(activity).setSelection(position);
                MusicSearchActivity.setPlaylist(activity, songs);
                MusicSearchActivity.setAutoPlay(activity, false);
                activity.play(position);
            });
            MusicSearchActivity.getAdapter(this.activity).setOnMoreClickListener(new MultiCallbackListener(1, this));
            this.activity.binding.rv.setAdapter(MusicSearchActivity.getAdapter(this.activity));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onDownloadClick(View view, HashMap map, int position) {
        // Both arguments are read from the tapped row's map.
        this.activity.downMusic(String.valueOf(map.get(MusicSearchActivity$1.stringDecrypt("", 71))), String.valueOf(map.get(MusicSearchActivity$1.stringDecrypt("", 71))));
    }

    // Called by the listener object given to setOnMoreClickListener.
    public static void forwardDownloadClick(MusicSearchActivity$1 target, View view, HashMap map, int position) {
        target.onDownloadClick(view, map, position);
    }
}
