/*
 * Handles a reply that lists songs. It parses the list and animates the recycler view while a new
 * MusicAdapter is installed. A tapped row stores the list as the playlist, turns auto-play on,
 * marks the row and plays it. The "more" action goes through MusicListListener and
 * forwardDownloadClick to onDownloadClick, which downloads using the row's name and an id cut out
 * with JieQu. The adapter is kept only locally, while MusicSearchActivity$1 stores its adapter
 * with setMusicAdapter.
 */
package com.app.simple.activity;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.MusicAdapter;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$6 extends StringCallback {
    final MusicSearchActivity activity;

    public MusicSearchActivity$6(MusicSearchActivity activity) {
        this.activity = activity;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        // The byte count is half the text length, and an empty input ends in the catch with an
        // empty string.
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
            byte key = (byte) (seed ^ 0x24);
            byte prev = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = prev;
            // Each result byte feeds the next step, so the loop must run in ascending order.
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
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        // The dialog closes before parsing, so a bad reply does not leave it on screen.
        Utils.loadDialog.dismiss();
        try {
            HashMap data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList songs = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(MusicSearchActivity$6.stringDecrypt("", 52))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // The transition has to begin before setAdapter so that the adapter swap is animated.
            TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition());
            MusicAdapter adapter = new MusicAdapter(songs);
            // The lambda captures this local adapter and songs, so selection and playlist match
            // the list that was tapped.
            adapter.setOnItemClickListener((view, item, position) -> {
                MusicSearchActivity.setPlaylist(activity, songs);
                MusicSearchActivity.setAutoPlay(activity, true);
                adapter.setSelection(position);
                activity.play(position);
            });
            adapter.setOnMoreClickListener(new MusicListListener(this));
            this.activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onDownloadClick(View view, HashMap map, int position) {
        // The first argument is a raw field of the row. The second is a piece cut with JieQu from
        // another field of the same row.
        this.activity.downMusic(String.valueOf(map.get(MusicSearchActivity$6.stringDecrypt("", 52))), Utils.JieQu(this.activity.context, String.valueOf(map.get(MusicSearchActivity$6.stringDecrypt("", 52))), MusicSearchActivity$6.stringDecrypt("", 52), ""));
    }

    // Called by the listener object given to setOnMoreClickListener.
    public static void forwardDownloadClick(MusicSearchActivity$6 target, View view, HashMap map, int position) {
        target.onDownloadClick(view, map, position);
    }
}
