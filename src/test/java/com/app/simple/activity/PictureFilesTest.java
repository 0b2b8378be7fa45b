/*
 * Runs the picture tools with native graphics so that bitmaps hold real pixels. Each test builds a
 * screen with PictureTestSupport.start, answers its picker with a PNG written to the cache dir,
 * and checks the shown bitmaps, toasts and saved files. Results that arrive later are waited for
 * with waitUntil, which idles the main looper until the condition holds. Most inputs are red-left,
 * blue-right pictures, so the expected pixel follows from its x coordinate.
 */
package com.app.simple.activity;

import static com.app.simple.activity.PictureTestSupport.loading;
import static com.app.simple.activity.PictureTestSupport.pick;
import static com.app.simple.activity.PictureTestSupport.png;
import static com.app.simple.activity.PictureTestSupport.redBlue;
import static com.app.simple.activity.PictureTestSupport.shown;
import static com.app.simple.activity.PictureTestSupport.start;
import static com.app.simple.activity.PictureTestSupport.twoTone;
import static com.app.simple.activity.PictureTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.simple.R;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;

/** Picture tools whose result is a set of pieces, a smaller file, a hidden picture or a colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFilesTest {

    @Test
    public void nineGridCutsTheCentredSquareAndSavesNineFiles() throws Exception {
        // start() also clears Utils.loadDialog, so loading() below reflects only this screen.
        PictureNineActivity a = Robolectric.buildActivity(PictureNineActivity.class, start(PictureNineActivity.class)).setup().get();
        // nothing to save yet: only a message
        a.binding.button2.performClick();
        // Saving with no picture shows a toast and no loading dialog.
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(loading());

        a.binding.button1.performClick();
        // A 90 x 60 picture: red for x below 45, blue from 45 on.
        pick(a, png("nine.png", 90, 60));
        assertEquals(View.VISIBLE, a.binding.layoutImages.getVisibility());
        // the 60 x 60 square from x = 15 is cut into 20 x 20 pieces; blue starts at x = 45
        Bitmap first = shown(a.binding.ivImage1);
        // The 60-pixel square split three ways gives 20-pixel pieces.
        assertEquals(20, first.getWidth());
        assertEquals(20, first.getHeight());
        // Piece 1 spans x 15–35, so its centre at x 25 is red. Piece 3 spans x 55–75, centre 65,
        // so it is blue. Piece 7 is in piece 1's column, so it is red.
        assertEquals(Color.RED, first.getPixel(10, 10));
        assertEquals(Color.BLUE, shown(a.binding.ivImage3).getPixel(10, 10));
        assertEquals(Color.RED, shown(a.binding.ivImage7).getPixel(10, 10));

        // Cleared so the wait below only sees the save's own toast.
        ShadowToast.reset();
        a.binding.button2.performClick();
        File dir = new File(FileUtil.getExternalStorageDir() + a.getString(R.string.app_name));
        // The toast marks the end of the save, and the loading dialog must be closed by then.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading());
        String[] saved = dir.list();
        // One file per piece.
        assertEquals(9, saved.length);
        // The file named "3" holds a blue centre, matching the third piece shown.
        Bitmap third = BitmapFactory.decodeFile(new File(dir, "3").getPath());
        assertEquals(Color.BLUE, third.getPixel(10, 10));
    }

    @Test
    public void compressShowsTheSizeBeforeAndAfter() throws Exception {
        // Seeded noise is the same on every run, and noise compresses poorly as PNG, so a JPEG at
        // quality 60 comes out smaller.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                photo.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        Uri uri = png("photo.png", photo);
        long before = new File(uri.getPath()).length();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(uri.getPath()).compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
        // Guards the test itself: the sizes before and after must differ for the check below to
        // mean anything.
        assertTrue(jpeg.size() < before);

        PictureCompressActivity a = Robolectric.buildActivity(PictureCompressActivity.class, start(PictureCompressActivity.class)).setup().get();
        a.binding.button1.performClick();
        pick(a, uri);
        // quality 60 (the slider's start value)
        String expected = Utils.FormetFileSize(before) + Utils.FormetFileSize(jpeg.size());
        // The screen's text must be exactly the two formatted sizes joined, with the after size
        // computed here at the slider's starting quality of 60.
        waitUntil(() -> expected.equals(a.binding.textview.getText().toString()));
        assertEquals(View.VISIBLE, a.binding.card.getVisibility());
        // The preview keeps the picture's 64-pixel width.
        assertEquals(64, shown(a.binding.img).getWidth());
    }

    @Test
    public void hiddenPictureIsMadeThenDecodedBack() throws Exception {
        PictureHideActivity a = Robolectric.buildActivity(PictureHideActivity.class, start(PictureHideActivity.class)).setup().get();
        // both pictures are needed
        a.binding.button2.performClick();
        // Without both pictures, there is a toast and the progress view jdt stays hidden.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, a.binding.jdt.getVisibility());

        a.binding.tp1.performClick();
        // The surface is red and blue, 40 x 20; the hidden picture is a flat grey of 200.
        pick(a, png("surface.png", redBlue(40, 20)));
        a.binding.tp2.performClick();
        pick(a, png("hidden.png", twoTone(40, 20, Color.rgb(200, 200, 200), Color.rgb(200, 200, 200))));
        a.binding.button2.performClick();
        waitUntil(() -> a.binding.card.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.jdt.getVisibility());
        Bitmap made = shown(a.binding.img);
        // The made picture is partly transparent at (5, 10).
        assertTrue(Color.alpha(made.getPixel(5, 10)) < 255);

        // the made picture, picked for decoding, gives picture one over white and picture two over black
        a.binding.button1.performClick();
        pick(a, png("made.png", made));
        // Both conditions rule out the images still showing what they showed before decoding.
        waitUntil(() -> shown(a.binding.image2) != null && shown(a.binding.image2).getPixel(5, 10) != Color.rgb(200, 200, 200));
        waitUntil(() -> shown(a.binding.image1).getWidth() == 40 && shown(a.binding.image1).getPixel(5, 10) != Color.RED);
        // grey of red 76 -> 128 + 76 / 2; grey of blue 29 -> 128 + 29 / 2; grey 200 -> 200 / 2
        assertGrey(166, shown(a.binding.image1).getPixel(5, 10));
        // The blue half: 128 + 29 / 2 = 142.5, read as 142 within assertGrey's tolerance of 3.
        assertGrey(142, shown(a.binding.image1).getPixel(35, 10));
        // The flat grey of 200 over black gives 100 on both halves.
        assertGrey(100, shown(a.binding.image2).getPixel(5, 10));
        assertGrey(100, shown(a.binding.image2).getPixel(35, 10));
    }

    @Test
    public void colourPickerReadsThePixelUnderTheFingerAndCopiesIt() throws Exception {
        PictureColorActivity a = Robolectric.buildActivity(PictureColorActivity.class, start(PictureColorActivity.class)).setup().get();
        a.binding.button1.performClick();
        pick(a, png("colour.png", redBlue(40, 20)));
        View image = a.binding.mImageView1;
        // A non-zero width means the image view has been laid out, so the touch points below fall
        // on it.
        assertTrue(image.getWidth() > 0);

        // 10% across lands in the red half. The text is ARGB hex, and the list reads alpha, red,
        // green, blue.
        touch(image, image.getWidth() * 0.1f, image.getHeight() / 2f);
        assertEquals("#FFFF0000", a.binding.mTVc.getText().toString());
        assertEquals("255,255,0,0", a.binding.mTVr.getText().toString());
        // 90% across lands in the blue half, and the swatch background follows.
        touch(image, image.getWidth() * 0.9f, image.getHeight() / 2f);
        assertEquals("#FF0000FF", a.binding.mTVc.getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) a.binding.imageColor.getBackground()).getColor());

        // Clicking the hex text copies it to the clipboard.
        a.binding.mTVc.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF0000FF", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void solidColourImageHasTheChosenSize() {
        PictureColorMakeActivity a = Robolectric.buildActivity(PictureColorMakeActivity.class, start(PictureColorMakeActivity.class)).setup().get();
        // Both sliders set, so the preview is exactly 300 x 200.
        a.binding.seekbar1.setValue(300);
        a.binding.seekbar2.setValue(200);
        Bitmap preview = shown(a.binding.img);
        assertEquals(300, preview.getWidth());
        assertEquals(200, preview.getHeight());
        int colour = ((ColorDrawable) a.binding.color.getBackground()).getColor();
        // The bottom-right pixel (299, 199) has the swatch colour, so the fill covers the whole
        // bitmap.
        assertEquals(colour, preview.getPixel(299, 199));
        // a large size keeps its proportions in a preview at most 512 pixels long
        a.binding.seekbar1.setValue(4096);
        a.binding.seekbar2.setValue(2048);
        assertEquals(512, shown(a.binding.img).getWidth());
        assertEquals(256, shown(a.binding.img).getHeight());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; the colour texts are checked right after it.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        down.recycle();
    }

    private static void assertGrey(int expected, int colour) {
        // Red equal to blue is the grey check; only red is then compared.
        assertEquals(Color.red(colour), Color.blue(colour));
        // A tolerance of 3 absorbs rounding, for example 142.5 read back as 142 or 143.
        assertTrue("grey " + Color.red(colour) + " not near " + expected, Math.abs(Color.red(colour) - expected) <= 3);
    }
}
