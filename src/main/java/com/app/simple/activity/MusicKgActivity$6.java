/*
 * Handles the reply for one item: it parses the reply into a map, fills the two name fields and
 * the cover image, and points the activity's shared MediaPlayer at the audio address. When
 * preparation finishes the player starts, the bottom bar slides in and the progress runnable is
 * posted on the activity's handler; on completion the UI resets and playback moves to the next
 * index. The loading dialog stays open until preparation ends or a step fails.
 */
package com.app.simple.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

class MusicKgActivity$6 extends callback.StringCallback {
    final MusicKgActivity activity;

    public MusicKgActivity$6(MusicKgActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress updates run only while audio plays: pausing removes the runnable and resuming posts
     * it again, with the icon showing the action the next tap will take.
     */
    private void togglePlayer(MediaPlayer player, View view) {
        if (player.isPlaying()) {
            player.pause();
            MusicKgActivity.getHandler(this.activity).removeCallbacks(MusicKgActivity.getProgressRunnable(this.activity));
            this.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        } else {
            player.start();
            MusicKgActivity.getHandler(this.activity).post(MusicKgActivity.getProgressRunnable(this.activity));
            this.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
        }

    }

    // Decodes a hex string with a rolling XOR
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] hexChars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                // Each character pair gives one byte from the two characters' indexes in the
                // lookup string, high nibble first.
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 0x4) | ("".indexOf(hexChars[pos + 1])));
            }

            byte prevKey = (byte) (key ^ 0x5d);
            byte prevVal = (byte) (bytes[0] ^ 0x3a);
            bytes[0] = prevVal;

            // With key 0x3d the key byte is 0x60 and the first byte is masked with 0x3a: raw 0x10,
            // 0x20 become 0x2a and then 0x2a ^ 0x20 ^ 0x60 = 0x6a.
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

    private void handleItemAction(HashMap itemData, View v) {
        MusicKgActivity.openItem(this.activity, itemData);
    }

    public static void onItemAction(com.app.simple.activity.MusicKgActivity$6 callback, HashMap itemData, View view) {
        callback.handleItemAction(itemData, view);
    }

    public static void togglePlayback(com.app.simple.activity.MusicKgActivity$6 callback, MediaPlayer player, View view) {
        callback.togglePlayer(player, view);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        // Unlike the list and download callbacks, the dialog is not closed at the start; the
        // prepared listener or a catch block closes it.
        try {
            HashMap data = (HashMap) GsonFactory.getSingletonGson().fromJson(response, (new com.app.simple.activity.MusicKgActivity$6$1(this)).getType());
            this.activity.binding.nameOne.setText(String.valueOf(data.get(stringDecrypt("", 0x3d))));
            this.activity.binding.nameTwo.setText(String.valueOf(data.get(stringDecrypt("", 0x3d))));
            // Integer.MIN_VALUE keeps the original image size
            Glide.with(this.activity.context).load(String.valueOf(data.get(stringDecrypt("", 0x3d)))).centerCrop().override(Integer.MIN_VALUE,
                    Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(this.activity.binding.icon);

            try {
                // reset returns the player to the Idle state, the only state in which
                // setDataSource is accepted, so a new item can replace one already playing.
                MusicKgActivity.getMediaPlayer(this.activity).reset();
                MusicKgActivity.getMediaPlayer(this.activity).setDataSource(String.valueOf(data.get(stringDecrypt("", 0x3d))));
                // Preparation runs asynchronously; the prepared listener below does all UI work
                // once the audio is ready.
                MusicKgActivity.getMediaPlayer(this.activity).prepareAsync();
                MusicKgActivity.getMediaPlayer(this.activity).setOnPreparedListener((player) -> {
                    Utils.loadDialog.dismiss();
                    TransitionManager.beginDelayedTransition(this.activity.binding.bottom, new AutoTransition());
                    this.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                    player.start();
                    // The bar's range is the duration in milliseconds, for example 180000 for a
                    // three-minute track.
                    this.activity.binding.progressBar.setMax(player.getDuration());
                    this.activity.binding.progressBar.setProgress(0);
                    ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) this.activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(this.activity.binding.bottom, true);
                    MusicKgActivity.getHandler(this.activity).post(MusicKgActivity.getProgressRunnable(this.activity));
                    // The play card's click handler is rebuilt with this player on each prepare.
                    this.activity.binding.playCard.setOnClickListener(new ClickDispatcher(0, this, player));
                });
                MusicKgActivity.getMediaPlayer(this.activity).setOnCompletionListener((player) -> {
                    this.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                    this.activity.binding.progressBar.setProgress(0);
                    MusicKgActivity.getHandler(this.activity).removeCallbacks(MusicKgActivity.getProgressRunnable(this.activity));
                    if (MusicKgActivity.getDialog(this.activity) != null) {
                        MusicKgActivity.getActiveDialog(this.activity).dismiss();
                    }

                    // Plays the item after the stored index, giving continuous playback through
                    // the list.
                    MusicKgActivity.playAt(this.activity, MusicKgActivity.getCurrentIndex(this.activity) + 1);
                });
                this.activity.binding.playLayout.setOnClickListener(new ObjectClickListener(1, this, data));
            } catch (IOException e) {
                e.printStackTrace();
                Utils.loadDialog.dismiss();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            Utils.loadDialog.dismiss();
        }

    }
}
