/*
 * Fills the chip group of an edit dialog from a plain-text reply. The text is split into pieces,
 * and each piece is inflated as a chip and added to the group. Tapping a chip closes the dialog
 * and starts a tag search with that chip's text through searchTag. A failed request changes
 * nothing.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.databinding.DialogEditMusicBinding;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$10 extends StringCallback {
    final MusicSearchActivity activity;
    final AlertDialog dialog;
    final DialogEditMusicBinding dialogEditBinding;

    public MusicSearchActivity$10(MusicSearchActivity activity, AlertDialog dialog, DialogEditMusicBinding dialogEditBinding) {
        this.activity = activity;
        this.dialog = dialog;
        this.dialogEditBinding = dialogEditBinding;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int index = 0;
            // Half the text length is used, so a trailing odd character is ignored. Empty input
            // throws on bytes[0] and ends in the catch, which returns an empty string.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            while (index < length) {
                int pos = index * 2;
                bytes[index] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
                index++;
            }
            byte key = (byte) (seed ^ 0x30);
            byte prev = (byte) (bytes[0] ^ 0x4a);
            bytes[0] = prev;
            // Each byte depends on the one decoded before it, so the order of this loop cannot
            // change.
            for (int next = 1; next < length; next++) {
                prev = (byte) (prev ^ key ^ bytes[next]);
                bytes[next] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            Window window = this.dialog.getWindow();
            // A dialog with no window throws here. The catch below then skips adding any chips.
            Objects.requireNonNull(window);
            // The decor view is used as the transition root, so the whole dialog animates as the
            // new chips change its size.
            TransitionManager.beginDelayedTransition((ViewGroup) window.getDecorView(), new AutoTransition());
            for (String excludedName : response.split(MusicSearchActivity$10.stringDecrypt("", 4))) {
                // The group is passed as parent so the chip gets the group's layout params. With
                // attachToRoot false the chip is only attached by the addView call below.
                Chip chip = (Chip) ((Activity) this.activity.context).getLayoutInflater().inflate(R.layout.item_chip_music, this.dialogEditBinding.group, false);
                chip.setText(excludedName);
                // The dialog and this chip are captured, so a click can close the dialog and read
                // the chip's own text.
                chip.setOnClickListener(new MusicTagChipClickListener(this, dialog, chip, 0));
                this.dialogEditBinding.group.addView(chip);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    private void onChipClick(AlertDialog dialog, Chip chip, View view) {
        // The dialog closes before the search starts, so the search results are not hidden behind
        // it.
        dialog.dismiss();
        MusicSearchActivity.searchTag(activity, String.valueOf(chip.getText()));
    }

    // Called by the click listener set on each chip.
    public static void forwardChipClick(MusicSearchActivity$10 target, AlertDialog dialog, Chip chip, View view) {
        target.onChipClick(dialog, chip, view);
    }
}
