/*
 * Handles the reply of the abbreviation lookup for one AbbreviationActivity. Both outcomes first
 * dismiss the shared loading dialog. onResponse parses the body as a list of maps and reads a list
 * of strings from each entry under one key. It flattens those strings into one-entry maps for
 * AbbreviationAdapter, which is set on the activity's list with an auto transition. Item taps go
 * through AdapterResultInsetsRouter to the static onAbbreviationClick, which copies the tapped
 * text.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.AbbreviationAdapter;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

// Reply of the abbreviation lookup: every meaning of every abbreviation becomes a chip; a tap copies it.
class AbbreviationActivity$2 extends StringCallback {
    final AbbreviationActivity activity;

    AbbreviationActivity$2(AbbreviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
        // The exception's text is shown in a dialog so the user can copy it.
        Utils.CopyDialog(activity.context, AbbreviationActivity.stringDecrypt("", 41), String.valueOf(e));
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        try {
            // A body that is not a JSON array of objects throws JsonSyntaxException, a
            // RuntimeException, which the catch below turns into a toast.
            ArrayList<HashMap<String, Object>> words = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> meanings = new ArrayList<>();
            for (HashMap<String, Object> word : words) {
                // The nested value is written back to JSON and parsed again as a list of strings;
                // a missing key serialises to "null", parses to null and is skipped.
                ArrayList<String> trans = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(word.get(AbbreviationActivity.stringDecrypt("", 41))), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (trans == null) {
                    continue;
                }
                for (String text : trans) {
                    // Meanings are flattened in order, so two abbreviations with 3 and 2 meanings
                    // give 5 chips.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(AbbreviationActivity.stringDecrypt("", 41), text);
                    meanings.add(map);
                }
            }
            // An empty result only adds a toast; the adapter is still replaced, which clears the
            // previous chips.
            if (meanings.isEmpty()) {
                Toast.makeText(activity.context, AbbreviationActivity.stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
            }
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            AbbreviationAdapter adapter = new AbbreviationAdapter(meanings);
            // Kind 0 of AdapterResultInsetsRouter, built with this callback, so taps reach
            // onAbbreviationClick.
            adapter.setOnItemClickListener(new AdapterResultInsetsRouter(0, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, AbbreviationActivity.stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
        }
    }

    private void copy(View view, HashMap<String, Object> map, int position) {
        // Puts the tapped map's single text value on the clipboard as plain text and confirms with
        // a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(AbbreviationActivity.stringDecrypt("", 41), String.valueOf(map.get(AbbreviationActivity.stringDecrypt("", 41)))));
        Toast.makeText(activity.context, AbbreviationActivity.stringDecrypt("", 41), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static hook for the adapter router; it forwards to the private copy.
     */
    public static void onAbbreviationClick(AbbreviationActivity$2 callback, View view, HashMap<String, Object> map, int position) {
        callback.copy(view, map, position);
    }
}
