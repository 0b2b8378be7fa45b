/*
 * Lists songs from a remote request, then plays and downloads them. request sends a URL through
 * HttpRequest and hands the reply to HomeMusicFragment$1 with this fragment and its binding. play
 * loads one song into the shared MediaPlayer, fills the bottom bar and, once the song is prepared,
 * starts it and wires the play and download cards. A main-thread Handler runs progressRunnable
 * every second until a pause, the end of the song, a new song or onDestroy removes it.
 */
package com.app.simple.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.R;
import com.app.simple.activity.DownloadActivity;
import com.app.simple.activity.MusicClickListener;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHomeMusicBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import request.HttpRequest;

// Music home page: hot songs and a search (HomeMusicFragment$1 lists them and resolves a tapped
// song), played in the bottom bar and saved with its download button.
public class HomeMusicFragment extends BaseFragment<FragmentHomeMusicBinding> {
    /**
     * One player is reused for every song; play resets it rather than creating a new one, and
     * onDestroy releases it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeMusicBinding binding, FragmentActivity activity) {
        isLazyLoad = true;
        // Empty input is ignored; returning false leaves the editor action unconsumed.
        binding.searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (!TextUtils.isEmpty(v.getText())) {
                binding.searchBar.setText(v.getText());
                binding.searchView.hide();
                // The typed query is appended to a decoded prefix and fetched the same way as the
                // default list.
                request(stringDecrypt("", 47) + v.getText());
            }
            return false;
        });
    }

    @Override
    public void lazyLoad() {
        request(stringDecrypt("", 47));
    }

    private void request(String url) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(new HomeMusicFragment$1(this, binding));
    }

    public void play(String name, String artist, String url, Drawable cover) {
        binding.nameOne.setText(name);
        binding.nameTwo.setText(artist);
        binding.icon.setImageDrawable(cover);
        // Any tick left from the previous song is cancelled before the reset, so updateProgress
        // does not read the player while its source changes.
        handler.removeCallbacks(progressRunnable);
        try {
            // reset returns the player to idle from any earlier state, which setDataSource needs;
            // prepareAsync then prepares without blocking the main thread.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(player -> {
                Utils.loadDialog.dismiss();
                player.start();
                binding.play.setImageResource(R.drawable.twotone_pause_24);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.setIndeterminate(false);
                // The bar becomes determinate with the duration in milliseconds as its maximum; a
                // three-minute song gives 180000, and each tick sets the current position on the
                // same scale.
                binding.progressBar.setMax(player.getDuration());
                binding.progressBar.setProgress(0);
                binding.progressBar.setVisibility(View.VISIBLE);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) binding.bottom.getLayoutParams()).getBehavior()).slideUp(binding.bottom, true);
                handler.post(progressRunnable);
                // The listeners are set again on every prepare, so the download card captures this
                // song's name, artist and URL.
                binding.playCard.setOnClickListener(new MusicClickListener(1, this, player));
                binding.downCard.setOnClickListener(v -> download(name, artist, url));
            });
            mediaPlayer.setOnCompletionListener(player -> {
                binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
                binding.progressBar.setProgress(0);
                handler.removeCallbacks(progressRunnable);
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Utils.loadDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void download(String name, String artist, String url) {
        // Slashes and backslashes in name and artist become underscores so they cannot add
        // directory levels; for example, an artist of AC/DC becomes AC_DC.
        String filePath = FileUtil.getExternalStorageDir() + stringDecrypt("", 47) + getString(R.string.app_name) + stringDecrypt("", 47)
                + name.replaceAll("[\\\\/]", "_") + stringDecrypt("", 47) + artist.replaceAll("[\\\\/]", "_") + stringDecrypt("", 47);
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 47)).setFilePath(filePath).create();
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 47), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.bottom);
        snackbar.setAction(stringDecrypt("", 47), v -> startActivity(new Intent(context, DownloadActivity.class)));
        snackbar.show();
    }

    private void updateProgress() {
        binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // Removing before posting keeps at most one tick pending, so an extra post cannot double
        // the update rate.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    private void onPlayerViewClick(MediaPlayer player, View view) {
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressRunnable);
            binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        } else {
            player.start();
            handler.post(progressRunnable);
            binding.play.setImageResource(R.drawable.twotone_pause_24);
        }
    }

    @Override
    public void onDestroy() {
        // Ticks are removed before release so that no pending tick calls getCurrentPosition on a
        // released player.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    public static void onPlayerViewClick(HomeMusicFragment fragment, MediaPlayer player, View view) {
        fragment.onPlayerViewClick(player, view);
    }

    // Decodes an obfuscated string: hex pairs to bytes, then a chained XOR
    public static String stringDecrypt(String data, int keyInt) {
        try {
            // Two characters make one byte, each looked up in the alphabet string for four bits,
            // high then low; a trailing odd character is ignored.
            int byteLength = data.length() / 2;
            char[] keyChars = data.toCharArray();
            byte[] byteData = new byte[byteLength];
            for (int i = 0; i < byteLength; i++) {
                int valueLeft = "".indexOf(keyChars[i * 2]) << 4;
                byteData[i] = (byte) (valueLeft | "".indexOf(keyChars[i * 2 + 1]));
            }
            // Every byte after the first is XORed with the previous decoded byte and keyByte; with
            // keyInt 47 that is 0x2F ^ 0x25 = 0x0A. Any exception is printed and an empty string
            // is returned.
            byte keyByte = (byte) (keyInt ^ 37);
            byteData[0] = (byte) (byteData[0] ^ 81);
            for (int i = 1; i < byteLength; i++) {
                byteData[i] = (byte) (byteData[i] ^ byteData[i - 1] ^ keyByte);
            }
            return new String(byteData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
