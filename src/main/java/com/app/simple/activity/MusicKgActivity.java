/*
 * A search sends the typed keyword in an HTTP request handled by MusicKgActivity$3, and playAt
 * requests one result's details, handled by MusicKgActivity$6. Those handlers reach the player,
 * handler, lists and dialog through the static accessors at the bottom, so these fields are state
 * shared with them. A runnable reposts itself every second to mirror the player position into the
 * progress bar and, while the dialog is open, into its seekbar. onDestroy stops the runnable and
 * releases the player.
 */
package com.app.simple.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.adapter.MusicKgAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMusicKgBinding;
import com.app.simple.databinding.DialogMusicPlayBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

// KuGou music: searches a keyword, plays a result in the bottom bar (next one after it ends) and
// downloads it in the chosen type.
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    /**
     * One player for the activity's whole life; onDestroy releases it, and it cannot be used after
     * that.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so removeCallbacks can find and cancel whatever postDelayed
     * queued.
     */
    private final Runnable progressRunnable = this::updateProgress;
    // The download types: their names, request values and file suffixes, in the same order.
    private final String[] typeNames = {stringDecrypt("", 53), stringDecrypt("", 53), stringDecrypt("", 53)};
    private final String[] typeParams = {stringDecrypt("", 53), stringDecrypt("", 53), stringDecrypt("", 53)};
    private final String[] fileSuffixes = {stringDecrypt("", 53), stringDecrypt("", 53), stringDecrypt("", 53)};
    /**
     * Index into the three type arrays; 0 until another type is picked in chooseType.
     */
    private int selectedType;
    private int currentIndex;
    // The keyword of the last search, which the result indexes refer to.
    private String searchKeyword;
    /**
     * Raw result map, set and read by the handlers through setResultData and getResultData.
     */
    private HashMap resultData;
    /**
     * Results of the last search, replaced through setItemList; starting empty means playAt plays
     * nothing before a search.
     */
    private ArrayList itemList = new ArrayList<>();
    /**
     * dialog and dialogBinding are replaced together each time openItem runs.
     */
    private AlertDialog dialog;
    private DialogMusicPlayBinding dialogBinding;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBarMarginTop(binding.textInputLayout)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.textInputLayout.setHint(getIntent().getStringExtra(stringDecrypt("", 53)));
        binding.textInputLayout.setEndIconOnClickListener(new SecondaryActivityClickRouter(7, this));
        binding.textInputLayout.setStartIconOnClickListener(new ActivityClickListener3(7, this));
    }

    private void search(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            // An empty field shows an error and sends no request.
            binding.textInputLayout.setError(stringDecrypt("", 53));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        binding.textInputLayout.setErrorEnabled(false);
        Utils.hideSoftInput(context, binding.textInputEditText1);
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // Stored before sending, so later play requests refer to this keyword even if the field is
        // edited afterwards.
        searchKeyword = String.valueOf(binding.textInputEditText1.getText());
        request.url = stringDecrypt("", 53) + searchKeyword;
        request.build().enqueue(new MusicKgActivity$3(this));
    }

    private void chooseType(View view) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 53))
                .setSingleChoiceItems(typeNames, selectedType, (d, which) -> {
                    // The choice is only remembered here and is read back through getSelectedType.
                    selectedType = which;
                    d.dismiss();
                })
                .show();
    }

    // Asks for the result at index of the searched keyword; MusicKgActivity$6 plays it.
    private void playAt(int index) {
        // Indexes outside the list are ignored, so asking for the one after the last does nothing.
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        currentIndex = index;
        RecyclerView.Adapter<?> adapter = binding.rv.getAdapter();
        if (adapter instanceof MusicKgAdapter) {
            ((MusicKgAdapter) adapter).setSelection(index);
        }
        // Pending progress ticks are cancelled while the next result is being fetched.
        handler.removeCallbacks(progressRunnable);
        Utils.LoadingDialog(context);
        HttpRequest request = new HttpRequest();
        // The position sent is one-based: index 2 is requested as 3.
        request.url = stringDecrypt("", 53) + (index + 1) + stringDecrypt("", 53) + searchKeyword;
        request.build().enqueue(new MusicKgActivity$6(this));
    }

    // A seekbar dialog for the playing song.
    private void openItem(HashMap data) {
        dialogBinding = DialogMusicPlayBinding.inflate(getLayoutInflater());
        dialogBinding.seekbar.setValueFrom(0f);
        // The max with 1 keeps the range non-empty when the duration is 0 or -1. The value is
        // clamped into the range because the slider rejects values outside it.
        dialogBinding.seekbar.setValueTo(Math.max(mediaPlayer.getDuration(), 1));
        dialogBinding.seekbar.setValue(Math.max(0f, Math.min(mediaPlayer.getCurrentPosition(), dialogBinding.seekbar.getValueTo())));
        dialogBinding.seekbar.setLabelFormatter(value -> Utils.timeParse((long) value));
        dialogBinding.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Only the user's drags seek; values set by updateProgress report fromUser as false
            // and so don't seek back.
            if (fromUser) {
                mediaPlayer.seekTo((int) value);
            }
        });
        dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(String.valueOf(data.get(stringDecrypt("", 53))))
                .setView(dialogBinding.getRoot())
                .create();
        dialog.show();
    }

    private void updateProgress() {
        int position = mediaPlayer.getCurrentPosition();
        binding.progressBar.setProgress(position);
        if (dialog != null && dialog.isShowing()) {
            // Clamped like in openItem, because a position past the slider's end would be
            // rejected.
            dialogBinding.seekbar.setValue(Math.max(0f, Math.min(position, dialogBinding.seekbar.getValueTo())));
        }
        handler.removeCallbacks(progressRunnable);
        // Removing first leaves at most one pending tick, however often this is posted.
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Ticks are cancelled before release, because updateProgress would otherwise query a
        // released player.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        super.onDestroy();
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
            byte prevKey = (byte) (key ^ 0x4e);
            byte prevVal = (byte) (bytes[0] ^ 0x15);
            bytes[0] = prevVal;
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

    /**
     * The static accessors below expose this activity's fields to the response handlers that share
     * them.
     */
    public static MediaPlayer getMediaPlayer(MusicKgActivity activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicKgActivity activity) {
        return activity.progressRunnable;
    }

    public static String[] getTypeParams(MusicKgActivity activity) {
        return activity.typeParams;
    }

    public static int getSelectedType(MusicKgActivity activity) {
        return activity.selectedType;
    }

    public static String[] getFileSuffixes(MusicKgActivity activity) {
        return activity.fileSuffixes;
    }

    public static void setCurrentIndex(MusicKgActivity activity, int index) {
        activity.currentIndex = index;
    }

    public static int getCurrentIndex(MusicKgActivity activity) {
        return activity.currentIndex;
    }

    public static void playAt(MusicKgActivity activity, int index) {
        activity.playAt(index);
    }

    public static void setResultData(MusicKgActivity activity, HashMap data) {
        activity.resultData = data;
    }

    public static HashMap getResultData(MusicKgActivity activity) {
        return activity.resultData;
    }

    public static void setItemList(MusicKgActivity activity, ArrayList list) {
        activity.itemList = list;
    }

    public static ArrayList getItemList(MusicKgActivity activity) {
        return activity.itemList;
    }

    public static void openItem(MusicKgActivity activity, HashMap data) {
        activity.openItem(data);
    }

    public static AlertDialog getDialog(MusicKgActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getActiveDialog(MusicKgActivity activity) {
        // Throws NullPointerException when openItem has not yet run.
        return Objects.requireNonNull(activity.dialog);
    }

    public static void onMusicClick(MusicKgActivity activity, View view) {
        activity.chooseType(view);
    }

    public static void onSearchClick(MusicKgActivity activity, View view) {
        activity.search(view);
    }
}
