/*
 * Converts dp and sp values to pixels with the system Resources' display metrics, so app-level
 * density overrides do not apply; the Int variants truncate toward zero, so 1.5 px becomes 1.
 */
package com.app.simple.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {
    private static final Resources sResource = Resources.getSystem ();

    public static float dp2px(float f) {
        return TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, f, sResource.getDisplayMetrics ());
    }

    public static int dp2pxInt(float f) {
        return ( int ) dp2px (f);
    }


    public static float sp2px(float f) {
        return TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_SP, f, sResource.getDisplayMetrics ());
    }

    public static int sp2pxInt(float f) {
        return ( int ) sp2px (f);
    }
}
