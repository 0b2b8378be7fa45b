package com.app.simple.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.LabelFormatter;

// Shows the text size slider value as a whole number.
public final class SliderLabelFormatter implements LabelFormatter {
    public final int kind;

    public SliderLabelFormatter(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        // The label comes from WordBoardActivity, so every slider using this formatter shows the
        // same form.
        return WordBoardActivity.formatSliderLabel(value);
    }
}
