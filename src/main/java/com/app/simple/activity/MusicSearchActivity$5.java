/*
 * Handles the reply to a song-detail request made for playback. It parses the nested JSON, fills
 * the two name labels and the cover image, and then requests the playback URL, whose reply
 * MusicSearchActivity$5$4 handles. It also binds the download card and the play layout. The
 * download card chooses between the current and the next list entry through isDownloadCurrent, and
 * the play layout opens the player with both parsed maps.
 */
package com.app.simple.activity;

import android.view.View;

import com.app.simple.utils.Shixin;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

class MusicSearchActivity$5 extends StringCallback {
    final MusicSearchActivity activity;

    public MusicSearchActivity$5(MusicSearchActivity activity) {
        this.activity = activity;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        // Any failure, such as empty input making bytes[0] invalid, is logged and gives an empty
        // string.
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
            byte key = (byte) (seed ^ 0x33);
            byte prev = (byte) (bytes[0] ^ 0x51);
            bytes[0] = prev;
            // The loop is chained on prev, so each byte's result depends on all the bytes before
            // it.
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
        // The loading dialog is not dismissed here. The follow-up handler closes it when the
        // player is prepared or when its request fails.
        try {
            HashMap data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HashMap songInfo = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(MusicSearchActivity$5.stringDecrypt("", 15))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Each JSON level is re-serialized and parsed again to turn an untyped Object into a
            // typed map.
            HashMap song = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(songInfo.get(MusicSearchActivity$5.stringDecrypt("", 15))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            this.activity.binding.nameOne.setText(String.valueOf(song.get(MusicSearchActivity$5.stringDecrypt("", 15))));
            this.activity.binding.nameTwo.setText(String.valueOf(song.get(MusicSearchActivity$5.stringDecrypt("", 15))));
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the cover loads at full size.
            // It cross-fades over 300 ms with the old image faded out, and IMMEDIATE priority puts
            // it ahead of other loads.
            Glide.with(this.activity.context).load(String.valueOf(song.get(MusicSearchActivity$5.stringDecrypt("", 15)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(this.activity.binding.icon);
            HttpRequest request = new HttpRequest();
            // The URL is a fixed prefix followed by Shixin's output over text that embeds one song
            // field.
            request.url = MusicSearchActivity$5.stringDecrypt("", 15) + new Shixin().shixin(MusicSearchActivity$5.stringDecrypt("", 15) + song.get(MusicSearchActivity$5.stringDecrypt("", 15)) + MusicSearchActivity$5.stringDecrypt("", 15));
            request.build().enqueue(new MusicSearchActivity$5$4(this));
            // Both listeners are set again on every reply, so they capture this reply's maps and
            // not older ones.
            this.activity.binding.downCard.setOnClickListener(new SecondaryActivityClickRouter(0, this));
            this.activity.binding.playLayout.setOnClickListener(new DialogClickListener2(this, songInfo, song));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onDownloadCard(View view) {
        String id;
        ArrayList musicList;
        int idx;
        // When isDownloadCurrent is true the current entry is used, otherwise the next one. For
        // example, with current position 3 the other branch reads entry 4.
        if (MusicSearchActivity.isDownloadCurrent(this.activity)) {
            id = Utils.JieQu(this.activity.context, String.valueOf(((HashMap) MusicSearchActivity.getMusicList(this.activity).get(MusicSearchActivity.getCurrentPosition(this.activity))).get(MusicSearchActivity$5.stringDecrypt("", 15))), MusicSearchActivity$5.stringDecrypt("", 15), "");
            musicList = MusicSearchActivity.getMusicList(this.activity);
            idx = MusicSearchActivity.getCurrentPosition(this.activity);
        } else {
            // Here the id is cast directly instead of being cut with JieQu, so the field must
            // already hold a String.
            id = (String) ((HashMap) MusicSearchActivity.getMusicList(this.activity).get(MusicSearchActivity.getCurrentPosition(this.activity) + 1)).get(MusicSearchActivity$5.stringDecrypt("", 15));
            musicList = MusicSearchActivity.getMusicList(this.activity);
            idx = MusicSearchActivity.getCurrentPosition(this.activity) + 1;
        }
        // The name comes from the same entry chosen above, so name and id always belong together.
        String name = (String) ((HashMap) musicList.get(idx)).get(MusicSearchActivity$5.stringDecrypt("", 15));
        this.activity.downMusic(name, id);
    }

    // Called by the click listener on the download card.
    public static void forwardDownloadCard(MusicSearchActivity$5 target, View view) {
        target.onDownloadCard(view);
    }

    private void onSlideUpBottom(HashMap map, HashMap map1, View view) {
        // Both maps go unchanged to openPlayer in the activity.
        MusicSearchActivity.openPlayer(this.activity, map, map1);
    }

    // Called by the click listener on the play layout.
    public static void forwardSlideUpBottom(MusicSearchActivity$5 target, HashMap map, HashMap map1, View view) {
        target.onSlideUpBottom(map, map1, view);
    }
}
