/*
 * Slider label formatter whose labels all come from RandomActivity.floatToIntString applied to the
 * slider's float value.
 */
package com.app.simple.activity;

import android.os.Bundle;

import java.util.regex.Pattern;

import com.google.android.material.slider.LabelFormatter;

/**
 * Label formatter; getFormattedValue ignores type.
 */
public final class RatingBundleConverter implements LabelFormatter {
    public final int type;

    public RatingBundleConverter(int i) {
        this.type = i;
    }

    @Override
    public final String getFormattedValue(float f) {
        return RandomActivity.floatToIntString(f);
    }
}
