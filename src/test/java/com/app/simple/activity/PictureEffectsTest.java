/*
 * Checks the picture tools that change a picked image on the device: greying, watermarking,
 * sharpening, sketching and redrawing with text. Each test starts a screen with an intent from
 * start, presses its pick button and hands pick a PNG made by the PictureTestSupport helpers. The
 * test then reads back the bitmap in the ImageView through shown. NATIVE graphics mode makes
 * Bitmap and Canvas draw real pixels, so exact colours can be asserted. waitUntil covers tools
 * whose result replaces the picture from another thread.
 */
package com.app.simple.activity;

import static com.app.simple.activity.PictureTestSupport.loading;
import static com.app.simple.activity.PictureTestSupport.pick;
import static com.app.simple.activity.PictureTestSupport.png;
import static com.app.simple.activity.PictureTestSupport.shown;
import static com.app.simple.activity.PictureTestSupport.start;
import static com.app.simple.activity.PictureTestSupport.twoTone;
import static com.app.simple.activity.PictureTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.app.simple.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Picture tools that turn a picked image into another picture on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEffectsTest {

    @Test
    public void greyShowsThePickedImageInGrey() throws Exception {
        // A picked file that is not an image must give exactly one toast and leave the ImageView
        // without a bitmap before a real image is tried.
        PictureGreyActivity a = Robolectric.buildActivity(PictureGreyActivity.class, start(PictureGreyActivity.class)).setup().get();
        a.binding.button1.performClick();
        // a picked file that is no picture only gets a message
        pick(a, notAPicture());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, shown(a.binding.img));
        a.binding.button1.performClick();
        pick(a, PictureTestSupport.png("grey.png", 8, 4));
        assertEquals(View.VISIBLE, a.binding.card.getVisibility());
        // 255 times 0.3 is 76.5 and 255 times 0.11 is 28.05; the int cast drops the fractions,
        // giving 76 and 28 on all three channels, as a grey pixel needs.
        int red = (int) (255 * 0.3);
        int blue = (int) (255 * 0.11);
        assertEquals(Color.rgb(red, red, red), shown(a.binding.img).getPixel(0, 0));
        assertEquals(Color.rgb(blue, blue, blue), shown(a.binding.img).getPixel(7, 3));
    }

    @Test
    public void watermarkIsDrawnOverThePickedImageOnceTextIsTyped() throws Exception {
        PictureWaterActivity a = Robolectric.buildActivity(PictureWaterActivity.class, start(PictureWaterActivity.class)).setup().get();
        a.binding.button1.performClick();
        pick(a, notAPicture());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, shown(a.binding.img));
        a.binding.button1.performClick();
        // twoTone with red on both sides gives a plain 200x100 red picture, so every pixel
        // whitePixels counts later belongs to the watermark.
        pick(a, png("water.png", twoTone(200, 100, Color.RED, Color.RED)));
        // no text yet: the field asks for one and the picture is shown as picked
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertEquals(Color.RED, shown(a.binding.img).getPixel(100, 50));
        assertEquals(0, whitePixels(shown(a.binding.img)));

        // Typing alone redraws the picture; no button is pressed, and the result keeps the picked
        // width of 200.
        a.binding.textInputEditText.setText("W");
        Bitmap marked = shown(a.binding.img);
        assertEquals(200, marked.getWidth());
        assertTrue(whitePixels(marked) > 20);
        // a larger text size covers more of the picture
        a.binding.seekbar3.setValue(60);
        assertTrue(whitePixels(shown(a.binding.img)) > whitePixels(marked));
    }

    @Test
    public void claritySharpensEdgesByTheChosenStrength() throws Exception {
        PictureClarityActivity a = Robolectric.buildActivity(PictureClarityActivity.class, start(PictureClarityActivity.class)).setup().get();
        a.binding.button1.performClick();
        // A 20x10 picture split into greys of 100 and 150; the asserts place the edge between
        // columns 9 and 10.
        pick(a, png("clarity.png", twoTone(20, 10, Color.rgb(100, 100, 100), Color.rgb(150, 150, 150))));
        // the sharpened picture replaces the picked one when its thread is done
        waitUntil(() -> shown(a.binding.img).getPixel(9, 5) != Color.rgb(100, 100, 100));
        // strength 1: each side of the edge moves away from the other by a quarter of the step
        assertEquals(Color.rgb(100, 100, 100), shown(a.binding.img).getPixel(2, 5));
        // The step is 50, so a quarter is 12.5: 87.5 and 162.5 come out as 88 and 163, while
        // column 2, away from the edge, stays 100.
        assertEquals(Color.rgb(88, 88, 88), shown(a.binding.img).getPixel(9, 5));
        assertEquals(Color.rgb(163, 163, 163), shown(a.binding.img).getPixel(10, 5));

        // Strength 2 doubles the shift to 25, so 100 becomes 75; idleFor moves the main looper
        // clock 300 ms so work posted after the slider change can run.
        a.binding.seekbar.setValue(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> shown(a.binding.img).getPixel(9, 5) == Color.rgb(75, 75, 75));
    }

    @Test
    public void sketchTurnsFlatAreasWhiteAndEdgesDark() throws Exception {
        PictureSketchActivity a = Robolectric.buildActivity(PictureSketchActivity.class, start(PictureSketchActivity.class)).setup().get();
        a.binding.button1.performClick();
        pick(a, PictureTestSupport.png("sketch.png", 60, 20));
        // The card only shows once the sketch is on screen, and by then the loading dialog must be
        // closed.
        waitUntil(() -> a.binding.card.getVisibility() == View.VISIBLE);
        assertFalse(loading());
        Bitmap sketch = shown(a.binding.img);
        // Both corners lie in flat areas and must come out pure white.
        assertEquals(Color.WHITE, sketch.getPixel(0, 0));
        assertEquals(Color.WHITE, sketch.getPixel(59, 19));
        // Row 10 is the middle row: every pixel on it must be grey (red equals blue), and at least
        // one must drop below 200.
        int darkest = 255;
        for (int x = 0; x < 60; x++) {
            int c = sketch.getPixel(x, 10);
            assertEquals(Color.red(c), Color.blue(c));
            darkest = Math.min(darkest, Color.red(c));
        }
        assertTrue(darkest < 200);
    }

    @Test
    public void textArtRedrawsThePictureWithTheTypedText() throws Exception {
        PictureTextActivity a = Robolectric.buildActivity(PictureTextActivity.class, start(PictureTextActivity.class)).setup().get();
        a.binding.button1.performClick();
        // The count below treats the left half as red and the right half as blue.
        Bitmap picked = PictureTestSupport.redBlue(48, 24);
        pick(a, png("text.png", picked));
        // No text yet: the field shows an error and the picked picture is shown; its bitmap is
        // kept so the wait below can tell when the art replaces it.
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        Bitmap source = shown(a.binding.img);

        a.binding.textInputEditText.setText("M");
        // Compares by reference: any new bitmap object means the art has been drawn.
        waitUntil(() -> shown(a.binding.img) != source);
        Bitmap art = shown(a.binding.img);
        assertEquals(48, art.getWidth());
        int white = 0;
        int red = 0;
        int blue = 0;
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 48; x++) {
                int c = art.getPixel(x, y);
                if (c == Color.WHITE) {
                    white++;
                } else if (x < 24 && Color.red(c) > Color.blue(c)) {
                    red++;
                } else if (x >= 24 && Color.blue(c) > Color.red(c)) {
                    blue++;
                }
            }
        }
        // letters in each half take that half's colour, on the white background
        assertTrue(white > 0 && red > 0 && blue > 0);

        // a new picture without text has no art yet: saving saves nothing, not the last one's art
        a.binding.textInputEditText.setText("");
        a.binding.button1.performClick();
        pick(a, png("text2.png", PictureTestSupport.redBlue(24, 24)));
        // Cleared so a dialog left from earlier steps does not decide the assertFalse below.
        Utils.loadDialog = null;
        a.binding.button2.performClick();
        assertFalse(loading());
    }

    /**
     * Counts pixels whose green is above 200; red and blue have no green, so on these pictures
     * only light text is counted.
     */
    private static int whitePixels(Bitmap bm) {
        int n = 0;
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                if (Color.green(bm.getPixel(x, y)) > 200) {
                    n++;
                }
            }
        }
        return n;
    }

    private static Uri notAPicture() throws Exception {
        // A plain text file in the cache dir, used to reach each screen's not-an-image branch.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "text".getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }
}
