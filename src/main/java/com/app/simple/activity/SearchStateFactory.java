/*
 * Serves both as a slider label formatter and as an adapter item-click listener. Label text comes
 * from DrawActivity for type 0 and from WordBoardActivity for any other type. Item clicks go
 * straight to IptvAdapter.bindItemClick.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.adapter.IptvAdapter;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

/**
 * Type only changes getFormattedValue; onClick behaves the same for every type.
 */
public final class SearchStateFactory implements LabelFormatter, BaseAdapter.OnItemClickListener {

    public final int type;

    public SearchStateFactory(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view, Object obj, int i) {
        // The item object must be a HashMap or the cast throws ClassCastException.
        IptvAdapter.bindItemClick(view, (HashMap) obj, i);
    }

    @Override
    public final String getFormattedValue(float f) {
        switch (this.type) {
            case 0:
                return DrawActivity.formatSeekValue(f);
            default:
                return WordBoardActivity.formatSliderLabel(f);
        }
    }
}
