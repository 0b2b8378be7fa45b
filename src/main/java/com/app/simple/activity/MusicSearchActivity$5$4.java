/*
 * Handles the reply that carries the playback URL. It resets the activity's shared MediaPlayer,
 * points it at a URL cut from the reply and prepares it asynchronously. Once the player is
 * prepared it shows the download card and the pause icon, starts playback, sizes the progress bar,
 * slides the bottom bar up, starts the progress updates and binds the play card to a play/pause
 * toggle. When playback completes it resets that UI, stops the progress updates, closes any
 * progress dialog and plays the next index.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.utils.Utils;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.io.IOException;

import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$5$4 extends StringCallback {
    final MusicSearchActivity$5 parent;

    public MusicSearchActivity$5$4(MusicSearchActivity$5 parent) {
        this.parent = parent;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        // Half the text length gives the byte count. Empty input fails on bytes[0] and returns an
        // empty string through the catch.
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
            byte key = (byte) (seed ^ 0x16);
            byte prev = (byte) (bytes[0] ^ 0x77);
            bytes[0] = prev;
            // Each decoded byte feeds into the next one, so bytes can only be decoded in order.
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
    @SuppressLint("ResourceAsColor")
    public void onResponse(String response, int id) {
        try {
            // reset() returns the player to its idle state from whatever state the previous track
            // left it in, which setDataSource requires.
            MusicSearchActivity.getPlayer(this.parent.activity).reset();
            MusicSearchActivity.getPlayer(this.parent.activity).setDataSource(Utils.JieQu(this.parent.activity.context, response, MusicSearchActivity$5$4.stringDecrypt("", 24), MusicSearchActivity$5$4.stringDecrypt("", 24)));
            MusicSearchActivity.getPlayer(this.parent.activity).prepareAsync();
            MusicSearchActivity.getPlayer(this.parent.activity).setOnPreparedListener(MediaPlayer -> {
                // The loading dialog stays up until the player is prepared, so it also covers
                // buffering.
                Utils.loadDialog.dismiss();
                TransitionManager.beginDelayedTransition(this.parent.activity.binding.bottom, new AutoTransition());
                this.parent.activity.binding.downCard.setVisibility(View.VISIBLE);
                this.parent.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
                MediaPlayer.start();
                // Duration is in milliseconds, so the progress runnable has to report positions in
                // the same unit.
                this.parent.activity.binding.progressBar.setMax(MediaPlayer.getDuration());
                this.parent.activity.binding.progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) this.parent.activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(this.parent.activity.binding.bottom, true);
                MusicSearchActivity.getHandler(this.parent.activity).post(MusicSearchActivity.getProgressRunnable(this.parent.activity));
                // This replaces any previous listener on the play card, so the toggle always acts
                // on the player just prepared.
                this.parent.activity.binding.playCard.setOnClickListener(new MediaClickDispatcher(0, this, MediaPlayer));
            });
            MusicSearchActivity.getPlayer(this.parent.activity).setOnCompletionListener(MediaPlayer -> {
                this.parent.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                this.parent.activity.binding.progressBar.setProgress(0);
                // Removing the runnable stops progress updates from running against a finished
                // track.
                MusicSearchActivity.getHandler(this.parent.activity).removeCallbacks(MusicSearchActivity.getProgressRunnable(this.parent.activity));
                // The progress dialog may never have been created, hence the null check before
                // dismissing it.
                if (MusicSearchActivity.getProgressDialog(this.parent.activity) != null) {
                    MusicSearchActivity.requireProgressDialog(this.parent.activity).dismiss();
                }
                // Completion advances to the next index of the current list through play.
                this.parent.activity.play(MusicSearchActivity.getCurrentPosition(this.parent.activity) + 1);
            });
        } catch (IOException e) {
            e.printStackTrace();
            // The loading dialog is closed here because no prepared callback will follow a failed
            // setDataSource.
            Utils.loadDialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    private void onPlayToggle(MediaPlayer player, View view) {
        if (player.isPlaying()) {
            player.pause();
            // Pausing removes the progress runnable and resuming posts it again, so the bar only
            // moves while audio plays.
            MusicSearchActivity.getHandler(this.parent.activity).removeCallbacks(MusicSearchActivity.getProgressRunnable(this.parent.activity));
            this.parent.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            return;
        }
        player.start();
        MusicSearchActivity.getHandler(this.parent.activity).post(MusicSearchActivity.getProgressRunnable(this.parent.activity));
        this.parent.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
    }

    // Called by the click listener on the play card.
    public static void forwardPlayToggle(MusicSearchActivity$5$4 target, MediaPlayer player, View view) {
        target.onPlayToggle(player, view);
    }
}
