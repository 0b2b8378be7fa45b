package com.app.simple.utils;

import android.graphics.Color;

// Per-pixel steps for hiding one picture in another: each writes the result for the pixel at idx of a w x h picture into pixels.
public class BitmapPixelUtil {

    /**
     * Takes the same arguments as the apply methods after pixels and mode.
     */
    public interface PixelColorHandler {
        void onHandle(int color, int x, int y, int w, int h, int idx);
    }

    public interface OnProgressUpdateListener {
        void onUpdate(float progress);
    }

    // Grey level of color moved into the light half (mode 0) or the dark half (other modes) of the range.
    public static void applyOffset(int[] pixels, int mode, int color, int x, int y, int w, int h, int idx) {
        // Light results land in 128..255, dark ones in 0..127; e.g. grey 200 gives 228 in mode 0
        // and 100 otherwise.
        int gray = gray(color) / 2 + (mode == 0 ? 128 : 0);
        pixels[idx] = Color.rgb(gray, gray, gray);
    }

    // color (with its alpha) as it shows over a white (mode 0) or black (other modes) background.
    public static void applyBlend(int[] pixels, int mode, int color, int x, int y, int w, int h, int idx) {
        int alpha = Color.alpha(color);
        int background = mode == 0 ? 255 : 0;
        // e.g. channel 200, alpha 128 over white: (25600 + 255 * 127) / 255 = 227.
        pixels[idx] = Color.rgb(over(Color.red(color), alpha, background), over(Color.green(color), alpha, background), over(Color.blue(color), alpha, background));
    }

    // color kept inside the centred square (mode 0) or circle (other modes) with the picture's shorter side; transparent outside.
    public static void applyRegion(int[] pixels, int mode, int color, int x, int y, int w, int h, int idx) {
        float half = Math.min(w, h) / 2f;
        float dx = x + 0.5f - w / 2f;
        float dy = y + 0.5f - h / 2f;
        // Distances are measured from pixel centres (+0.5), so the shape is symmetric; in a 4-wide
        // picture x = 0 gives dx = -1.5.
        boolean inside = mode == 0 ? Math.abs(dx) <= half && Math.abs(dy) <= half : dx * dx + dy * dy <= half * half;
        pixels[idx] = inside ? color : Color.TRANSPARENT;
    }

    // One pixel of a picture that shows color over white and second[idx] over black: grey (mode 0) or keeping the colours of second (other modes).
    public static void applyPair(int[] pixels, int mode, int[] second, int color, int x, int y, int w, int h, int idx) {
        int light = 128 + gray(color) / 2;
        int dark = gray(second[idx]) / 2;
        // Over black the pixel shows value * alpha / 255 = dark; over white it adds 255 - alpha =
        // light - dark, giving light. e.g. light 228, dark 50: alpha 77, value 165.
        int alpha = 255 - (light - dark);
        if (mode == 0) {
            int value = unblend(dark, alpha);
            pixels[idx] = Color.argb(alpha, value, value, value);
        } else {
            int other = second[idx];
            pixels[idx] = Color.argb(alpha, unblend(Color.red(other) / 2, alpha), unblend(Color.green(other) / 2, alpha), unblend(Color.blue(other) / 2, alpha));
        }
    }

    private static int gray(int color) {
        // Integer luma with weights 299, 587 and 114 out of 1000, so the result stays in 0..255.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    private static int over(int channel, int alpha, int background) {
        return (channel * alpha + background * (255 - alpha)) / 255;
    }

    // The channel value that, at this alpha over black, shows as value.
    private static int unblend(int value, int alpha) {
        // Capped at 255; alpha 0 gives 0 instead of dividing by zero.
        return alpha == 0 ? 0 : Math.min(255, value * 255 / alpha);
    }
}
