/*
 * Fills a song list from either a hot tag or a typed keyword. onSearchClick opens the tag dialog,
 * which loads its tags through MusicSearchActivity$10; searchTag and search send requests handled
 * by MusicSearchActivity$6 and $1. play and downMusic build their addresses through Shixin and
 * hand the responses to MusicSearchActivity$5 and $2, which reach back through the static
 * accessors at the bottom. A runnable reposts itself every second to keep the progress bar, the
 * lyrics dialog's seekbar and its lyrics in step with the player. onDestroy stops it and releases
 * the player.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.adapter.MusicAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMusicSearchBinding;
import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.databinding.DialogEditMusicBinding;
import com.app.simple.databinding.DialogMusicLrcBinding;
import com.app.simple.utils.Shixin;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

// Music search: hot tags or a keyword give a song list; a song plays in the bottom bar (next one
// after it ends), opens a lyrics player, and downloads in a chosen quality.
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * Set from outside through setMusicAdapter and read through getAdapter.
     */
    private MusicAdapter musicAdapter;
    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();
    /**
     * Index of the song last asked for by play, within musicList.
     */
    private int currentPosition;
    // True while the list comes from a tag, false for a keyword search: the two lists carry the
    // song id differently.
    private boolean tagList;
    /**
     * The lyrics dialog and its binding, replaced together by openPlayer; both null until a song
     * is opened.
     */
    private AlertDialog progressDialog;
    private DialogMusicLrcBinding progressBinding;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.searchBar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.searchBar.setHint(getIntent().getStringExtra(stringDecrypt("", 66)));
        binding.searchBar.setOnClickListener(new ViewClickListener2(5, this));
    }

    // Plays the song at position of the current list: its details come first (MusicSearchActivity$5),
    // then its play address.
    public void play(int position) {
        // Positions outside the list are ignored, so asking past the last song does nothing.
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        currentPosition = position;
        RecyclerView.Adapter<?> adapter = binding.rv.getAdapter();
        if (adapter instanceof MusicAdapter) {
            ((MusicAdapter) adapter).setSelection(position);
        }
        handler.removeCallbacks(progressRunnable);
        HashMap<String, Object> item = musicList.get(position);
        // For tag lists the id is cut out of a field by Utils.JieQu; for keyword lists the field
        // is used as it is.
        String id = tagList ? Utils.JieQu(context, String.valueOf(item.get(stringDecrypt("", 66))), stringDecrypt("", 66), "") : String.valueOf(item.get(stringDecrypt("", 66)));
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The id is placed between two fixed pieces and passed through Shixin before it joins the
        // address, in the same way downMusic builds its address.
        request.url = stringDecrypt("", 66) + new Shixin().shixin(stringDecrypt("", 66) + id + stringDecrypt("", 66));
        request.build().enqueue(new MusicSearchActivity$5(this));
    }

    // Asks for the song's details and offers the qualities listed in formats (MusicSearchActivity$2).
    public void downMusic(String formats, String id) {
        // Uses only the given id and formats, not the current list or position.
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 66) + new Shixin().shixin(stringDecrypt("", 66) + id + stringDecrypt("", 66));
        request.build().enqueue(new MusicSearchActivity$2(this, formats));
    }

    private void updateProgress() {
        int position = player.getCurrentPosition();
        binding.progressBar.setProgress(position);
        if (progressDialog != null && progressDialog.isShowing()) {
            // Clamped because the slider rejects values outside its range.
            progressBinding.seekbar.setValue(Math.max(0f, Math.min(position, progressBinding.seekbar.getValueTo())));
            // The lyrics follow the same millisecond position as the seekbar.
            progressBinding.lrcview.updateTime(position);
        }
        handler.removeCallbacks(progressRunnable);
        // Removing before posting leaves at most one pending tick.
        handler.postDelayed(progressRunnable, 1000);
    }

    // Hot tags as chips; a chip searches its tag, the positive button asks for a keyword.
    private void showTagDialog() {
        DialogEditMusicBinding tagBinding = DialogEditMusicBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 66))
                .setView(tagBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 66), null)
                .setNegativeButton(stringDecrypt("", 66), null)
                .create();
        // The buttons get their real listeners once the dialog shows, replacing the builder's null
        // ones, so a click no longer dismisses the dialog on its own.
        dialog.setOnShowListener(new BindingDialogListener(this, dialog, tagBinding, 1));
        dialog.show();
    }

    private void showKeywordDialog() {
        DialogEditBinding editBinding = DialogEditBinding.inflate(getLayoutInflater());
        editBinding.textInputLayout.setHint(stringDecrypt("", 66));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 66))
                .setView(editBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 66), null)
                .setNegativeButton(stringDecrypt("", 66), null)
                .create();
        // Buttons are wired after show, the same way as in showTagDialog.
        dialog.setOnShowListener(new DialogShowListener5(this, dialog, editBinding, 0));
        dialog.show();
    }

    private void search(String keyword) {
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The keyword is appended to the address as it is.
        request.url = stringDecrypt("", 66) + keyword;
        request.build().enqueue(new MusicSearchActivity$1(this));
    }

    private void searchTag(String tag) {
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // Tag results go to MusicSearchActivity$6, a separate handler from the keyword search.
        request.url = stringDecrypt("", 66) + tag;
        request.build().enqueue(new MusicSearchActivity$6(this));
    }

    // The lyrics player of the playing song: cover, name, lyrics and a seekbar.
    private void openPlayer(HashMap songInfo, HashMap song) {
        progressBinding = DialogMusicLrcBinding.inflate(getLayoutInflater());
        progressBinding.title.setText(String.valueOf(song.get(stringDecrypt("", 66))));
        Glide.with(context).load(String.valueOf(song.get(stringDecrypt("", 66)))).centerCrop().into(progressBinding.icon);
        // An empty string is loaded when the details hold no usable lines.
        progressBinding.lrcview.loadLrc(lyricsOf(songInfo));
        progressBinding.seekbar.setValueFrom(0f);
        // The max with 1 keeps the range non-empty when the duration is 0 or -1; the value is
        // clamped into that range.
        progressBinding.seekbar.setValueTo(Math.max(player.getDuration(), 1));
        progressBinding.seekbar.setValue(Math.max(0f, Math.min(player.getCurrentPosition(), progressBinding.seekbar.getValueTo())));
        progressBinding.seekbar.setLabelFormatter(new ItemClickListener(0, this));
        progressBinding.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) {
                // Only the user's drags seek, so values set by updateProgress don't seek back.
                player.seekTo((int) value);
            }
        });
        progressDialog = new MaterialAlertDialogBuilder(context).setView(progressBinding.getRoot()).create();
        progressDialog.show();
    }

    // Builds the LRC text from the timed lines in the song's details.
    private String lyricsOf(HashMap songInfo) {
        StringBuilder lrc = new StringBuilder();
        try {
            // Missing or malformed lines throw a RuntimeException, which is caught; the text built
            // up to that point is returned.
            ArrayList<HashMap<String, Object>> lines = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(songInfo.get(stringDecrypt("", 66))), TypeToken.getParameterized(ArrayList.class, HashMap.class).getType());
            for (HashMap<String, Object> line : lines) {
                // The time value is multiplied by 1000 before Utils.timeParse; 12.5 becomes 12500.
                lrc.append(stringDecrypt("", 66)).append(Utils.timeParse((long) (Double.parseDouble(String.valueOf(line.get(stringDecrypt("", 66)))) * 1000)));
                lrc.append(stringDecrypt("", 66)).append(line.get(stringDecrypt("", 66))).append(stringDecrypt("", 66));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return lrc.toString();
    }

    private void saveNames(DialogEditBinding editBinding, AlertDialog dialog, View view) {
        // An empty keyword shows an error and keeps the dialog open.
        if (TextUtils.isEmpty(editBinding.textInputEditText.getText())) {
            editBinding.textInputLayout.setError(stringDecrypt("", 66));
            editBinding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            search(String.valueOf(editBinding.textInputEditText.getText()));
        }
    }

    private void onEditDialogShown(AlertDialog dialog, DialogEditBinding editBinding, DialogInterface dialogInterface) {
        // Runs after show, because getButton returns null before the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogEditClickListener2(this, editBinding, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new TertiaryActivityClickRouter(5, dialog));
    }

    private void onEditDialogShown(AlertDialog dialog, DialogEditMusicBinding tagBinding, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogEditClickListener(this, dialog, tagBinding));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DispatchClickListener(6, dialog));
        // The hot tags are fetched each time the tag dialog appears; MusicSearchActivity$10
        // receives the dialog and its binding.
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 66);
        request.build().enqueue(new MusicSearchActivity$10(this, dialog, tagBinding));
    }

    @Override
    protected void onDestroy() {
        // Ticks are cancelled before release, because updateProgress would otherwise query a
        // released player.
        handler.removeCallbacks(progressRunnable);
        player.release();
        super.onDestroy();
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte key = (byte) (seed ^ 0x41);
            byte prev = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = prev;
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

    public static MediaPlayer getPlayer(MusicSearchActivity activity) {
        return activity.player;
    }

    public static MusicAdapter getAdapter(MusicSearchActivity activity) {
        return activity.musicAdapter;
    }

    public static void setMusicAdapter(MusicSearchActivity activity, MusicAdapter adapter) {
        activity.musicAdapter = adapter;
    }

    public static ArrayList getMusicList(MusicSearchActivity activity) {
        return activity.musicList;
    }

    public static void setPlaylist(MusicSearchActivity activity, ArrayList list) {
        activity.musicList = list;
    }

    public static int getCurrentPosition(MusicSearchActivity activity) {
        return activity.currentPosition;
    }

    public static Handler getHandler(MusicSearchActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicSearchActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getProgressDialog(MusicSearchActivity activity) {
        return activity.progressDialog;
    }

    public static AlertDialog requireProgressDialog(MusicSearchActivity activity) {
        return Objects.requireNonNull(activity.progressDialog);
    }

    /**
     * Writes tagList, which play reads to decide how to take the song id.
     */
    public static void setAutoPlay(MusicSearchActivity activity, boolean tagList) {
        activity.tagList = tagList;
    }

    public static boolean isDownloadCurrent(MusicSearchActivity activity) {
        return activity.tagList;
    }

    public static void openPlayer(MusicSearchActivity activity, HashMap songInfo, HashMap song) {
        activity.openPlayer(songInfo, song);
    }

    public static void onSearchClick(MusicSearchActivity activity, View view) {
        activity.showTagDialog();
    }

    public static void searchTag(MusicSearchActivity activity, String tag) {
        activity.searchTag(tag);
    }

    public static String formatSeekValue(MusicSearchActivity activity, float value) {
        return Utils.timeParse((long) value);
    }

    public static void saveNames(MusicSearchActivity activity, DialogEditBinding editBinding, AlertDialog dialog, View view) {
        activity.saveNames(editBinding, dialog, view);
    }

    /**
     * Ignores the tag binding: it closes the tag dialog and opens the keyword dialog in its place.
     */
    public static void confirmEdit(MusicSearchActivity activity, DialogEditMusicBinding tagBinding, AlertDialog dialog, View view) {
        dialog.dismiss();
        activity.showKeywordDialog();
    }

    public static void onEditDialogShown(MusicSearchActivity activity, AlertDialog dialog, DialogEditBinding editBinding, DialogInterface dialogInterface) {
        activity.onEditDialogShown(dialog, editBinding, dialogInterface);
    }

    public static void onEditDialogShown(MusicSearchActivity activity, AlertDialog dialog, DialogEditMusicBinding tagBinding, DialogInterface dialogInterface) {
        activity.onEditDialogShown(dialog, tagBinding, dialogInterface);
    }

    /**
     * Both helpers only dismiss the dialog; the view argument is not used.
     */
    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
