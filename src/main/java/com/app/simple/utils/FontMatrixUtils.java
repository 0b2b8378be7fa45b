package com.app.simple.utils;

import android.graphics.Paint;

public class FontMatrixUtils {

    private FontMatrixUtils () {

        throw new UnsupportedOperationException (stringDecrypt("", 48));

    }


    /**
     * according the font set to know this text draw point
     * if you need draw in the middle of you container, and just only need the vertical middle of the container,
     * you can call this method
     * the y value change with the font change this y value will be useless
     * you should know if you need draw text in the canvas, must draw in it's baseline
     *
     * @param paint paint
     */
    public static float calcTextCenterVerticalBaselineY (Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics ();
        float distance = ( paint.getTextSize () / 2 - fontMetrics.descent );
        float baseline = ( fontMetrics.bottom - fontMetrics.top ) / 2 + distance;
        return baseline;
    }


    /**
     * according the font set to know this text draw point
     * if you need draw in the middle of you container, and just only need the vertical middle of the font height,
     * you can call this method
     * the y value change with the font change this y value will be useless
     * if you need draw text in the canvas, must draw in it's baseline
     *
     * @param paint paint
     */
    public static float calcTextHalfHeightPoint (Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics ();
        return ( fontMetrics.bottom - fontMetrics.top ) / 2;
    }

    public static String stringDecrypt(String string, int p_key) {
        try {
            byte[] bytes = new byte[string.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int firstIndex = "".indexOf(string.toCharArray()[2 * i]);
                int secondIndex = "".indexOf(string.toCharArray()[2 * i + 1]);
                int octet = (firstIndex << 4) | secondIndex;
                bytes[i] = (byte) octet;
            }
            byte key = (byte) (0x3b ^ p_key);
            bytes[0] =  (byte) (bytes[0] ^ 0x1b);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
