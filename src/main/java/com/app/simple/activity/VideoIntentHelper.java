/*
 * Groups a static Intent helper with an item-click listener and a slider label formatter; none of
 * them reads instance state.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.view.View;

import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

public final class VideoIntentHelper implements BaseAdapter.OnItemClickListener, LabelFormatter {

    // Copies map.get(key) as a string extra under intentKey.
    public static void putMapValueExtra(HashMap map, String key, Intent intent, String intentKey) {
        // For a missing key or a null value, String.valueOf stores the text "null" instead of
        // throwing.
        intent.putExtra(intentKey, String.valueOf(map.get(key)));
    }

    @Override public void onClick(View view, Object data, int position) {
        DictionaryActivity$2.onItemClick(view, (HashMap) data, position);
    }

    @Override public String getFormattedValue(float value) {
        return PictureTextActivity.formatFloat(value);
    }
}
