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

// Reply of the dictionary lookup: lists the entries of the word; a tap copies an entry.
class DictionaryActivity$2 extends StringCallback {
    final DictionaryActivity activity;

    DictionaryActivity$2(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading dialog is dismissed first on both paths, so a failed request never leaves it
        // showing.
        Utils.loadDialog.dismiss();
        Utils.CopyDialog(activity.context, DictionaryActivity.stringDecrypt("", 64), String.valueOf(e));
    }

    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Gson reads a nested array in an Object-typed map as plain lists and maps. Writing it
            // back to JSON and parsing it again gives the typed list the adapter takes.
            ArrayList<HashMap<String, Object>> entries = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(DictionaryActivity.stringDecrypt("", 64))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // A missing or empty list still replaces the adapter, so the previous search's entries
            // are cleared.
            if (entries == null || entries.isEmpty()) {
                Toast.makeText(activity.context, DictionaryActivity.stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
                entries = new ArrayList<>();
            }
            // This must come before setAdapter so the transition can record the old layout.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            AbbreviationAdapter adapter = new AbbreviationAdapter(entries);
            adapter.setOnItemClickListener(new VideoIntentHelper());
            activity.binding.rv.setAdapter(adapter);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, DictionaryActivity.stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
        }
    }

    // Copies the tapped entry.
    public static void onItemClick(View view, HashMap map, int position) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a missing field into the text "null" instead of failing.
        clipboard.setPrimaryClip(ClipData.newPlainText(DictionaryActivity.stringDecrypt("", 64), String.valueOf(map.get(DictionaryActivity.stringDecrypt("", 64)))));
        Toast.makeText(context, DictionaryActivity.stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
    }
}
