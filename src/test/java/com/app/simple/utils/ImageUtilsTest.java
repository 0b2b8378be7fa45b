/*
 * Builds a 4x2 bitmap with a red-over-blue block on the left and an all-green block on the right,
 * mosaics it in 2-pixel blocks and checks that each block takes its average colour while the size
 * is kept.
 */
package com.app.simple.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void mosaicFillsEachBlockWithItsAverageColour() {
        Bitmap bm = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bm.setPixel(0, 0, Color.RED);
        bm.setPixel(1, 0, Color.RED);
        bm.setPixel(0, 1, Color.BLUE);
        bm.setPixel(1, 1, Color.BLUE);
        for (int x = 2; x < 4; x++) {
            bm.setPixel(x, 0, Color.GREEN);
            bm.setPixel(x, 1, Color.GREEN);
        }
        Bitmap out = ImageUtils.getBlockBitmap(bm, 2);
        assertEquals(4, out.getWidth());
        // The left block averages (255+255+0+0)/4 = 127.5 in red and in blue, so expecting 128
        // means the average rounds instead of truncating to 127.
        assertEquals(Color.rgb(128, 0, 128), out.getPixel(1, 1));
        assertEquals(Color.GREEN, out.getPixel(3, 0));
    }
}
