package com.app.simple.utils;

import android.icu.text.CompactDecimalFormat;
import android.icu.text.NumberFormat;

import java.util.Locale;

public class NumberFormatUtils {

    // A count such as a play count: in full with grouping when full is true, otherwise short in Chinese units (万, 亿).
    public static String formatNum(int num, boolean full) {
        if (full) {
            return NumberFormat.getIntegerInstance(Locale.CHINA).format(num);
        }
        // android.icu needs API level 24; the short style scales to 万 or 亿 with at most one
        // decimal.
        CompactDecimalFormat format = CompactDecimalFormat.getInstance(Locale.CHINA, CompactDecimalFormat.CompactStyle.SHORT);
        format.setMaximumFractionDigits(1);
        return format.format(num);
    }
}
