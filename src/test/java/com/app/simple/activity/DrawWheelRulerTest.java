/*
 * Exercises three drawing widgets through their activities, with native graphics so that pixels
 * can be read back. The drawing test swipes across the board and checks pixels after each action:
 * undo, redo, eraser, a wider pen set from the menu, and clear. The wheel test enters names
 * through the dialog, spins the wheel and checks the reported sector. The ruler test finds where
 * the first whole-unit mark is drawn at several calibration values. It also checks the touch
 * pointer and that a new ruler screen keeps the calibration.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;
import com.app.simple.widget.LuckPan;
import com.app.simple.widget.PaletteView;
import com.app.simple.widget.RulerView;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The drawing board, the lucky wheel and the ruler, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawWheelRulerTest {

    /**
     * One down event, four moves at quarter steps from x0 to x1 10 ms apart, then an up at x1, all
     * on one row y, so the view sees one continuous stroke.
     */
    static void swipe(View v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void drawingBoardDrawsUndoesRedoesErasesAndClears() {
        DrawActivity a = TextToolsTest.open(DrawActivity.class);
        PaletteView board = a.binding.paletteView;
        // The swipes use coordinates up to 180 by 150, so the board must be larger than that.
        assertTrue(board.getWidth() > 200 && board.getHeight() > 200);

        swipe(board, 20, 180, 50);
        // The stroke along y = 50 darkens the pixel at x = 100 while the row at y = 150 stays
        // white.
        assertEquals(Color.BLACK, board.buildBitmap().getPixel(100, 50));
        assertEquals(Color.WHITE, board.buildBitmap().getPixel(100, 150));
        // card1 removes the stroke and card2 brings it back, as the pixel checks on the same point
        // show.
        a.binding.card1.performClick();
        assertEquals(Color.WHITE, board.buildBitmap().getPixel(100, 50));
        a.binding.card2.performClick();
        assertEquals(Color.BLACK, board.buildBitmap().getPixel(100, 50));

        // After card4 the same swipe paints white over the stroke, so that card selects the
        // eraser.
        a.binding.card4.performClick();
        swipe(board, 20, 180, 50);
        assertEquals(Color.WHITE, board.buildBitmap().getPixel(100, 50));

        // back to the pen, made 30 wide through the pen-size dialog of the menu
        a.binding.card3.performClick();
        shadowOf(a).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Slider penSize = dialog.findViewById(R.id.seekbar);
        penSize.setValue(30);
        // drawing the slider checks its value against its range
        penSize.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        swipe(board, 20, 180, 150);
        // 13 dp below the stroke's centre line is inside a 30-wide pen scaled by density, but
        // outside a narrower one, so a black pixel there shows that the new width was applied.
        float halfPen = 13 * board.getResources().getDisplayMetrics().density;
        assertEquals(Color.BLACK, board.buildBitmap().getPixel(100, (int) (150 + halfPen)));

        // card5 clears the board: both stroke rows read white again.
        a.binding.card5.performClick();
        Bitmap cleared = board.buildBitmap();
        assertEquals(Color.WHITE, cleared.getPixel(100, 150));
        assertEquals(Color.WHITE, cleared.getPixel(100, 50));
    }

    @Test
    public void luckyWheelTakesTheNamesAndStopsOnTheSectorItReports() {
        LuckyWheelActivity a = TextToolsTest.open(LuckyWheelActivity.class);
        a.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText names = dialog.findViewById(R.id.textInputEditText);
        names.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty name list is refused and the dialog stays open.
        assertTrue(dialog.isShowing());

        // the separator is a hidden string (""), so each character typed is one name
        names.setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(!dialog.isShowing());
        LuckPan pan = a.binding.rotatePan;
        assertEquals(3, pan.getSectorCount());

        // A one-element array lets the lambda store the sector index it receives.
        int[] reported = {-1};
        a.binding.luckPanLayout.setAnimationEndListener(i -> reported[0] = i);
        a.binding.go.performClick();
        // Six seconds of looper time run the whole spin animation, so the end listener has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(reported[0] >= 0 && reported[0] < 3);
        // The reported index must match the sector the wheel itself places at the top.
        assertEquals(reported[0], pan.getSectorAtTop());
        assertTrue("abc".contains(pan.getName(reported[0])));
    }

    /** The first row below the top edge where a whole-unit graduation (the longest) is drawn. */
    static int firstUnitMark(RulerView ruler) {
        // Draws the ruler onto a white bitmap and samples one column 21 dp right of the left
        // padding, which, per the doc comment, only the longest marks reach. The scan starts at
        // row 3 to skip the top edge, takes the first pixel with red below 200 as ink, and returns
        // -1 if none is found.
        Bitmap bm = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.WHITE);
        ruler.draw(new Canvas(bm));
        int x = (int) (ruler.getPaddingLeft() + 21 * ruler.getResources().getDisplayMetrics().density);
        for (int y = 3; y < bm.getHeight(); y++) {
            if (Color.red(bm.getPixel(x, y)) < 200) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void rulerDrawsCentimetresAtTheCalibratedScaleAndKeepsTheCalibration() {
        RulerActivity a = Robolectric.buildActivity(RulerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RulerActivity.class).putExtra("", "tool")).setup().get();
        float ydpi = a.getResources().getDisplayMetrics().ydpi;
        // The default calibration is 2.54, and the first whole-unit mark then lies at ydpi / 2.54
        // pixels; at 160 dpi that is about 63 px.
        assertEquals(2.54f, a.binding.seekbar.getValue(), 0f);
        assertEquals(ydpi / 2.54f, firstUnitMark(a.binding.rulerView), 1.5f);

        a.binding.seekbar.setValue(2f);
        // A calibration of 2 moves that mark to ydpi / 2, which is 80 px at 160 dpi, so a smaller
        // value spaces the marks wider.
        assertEquals(ydpi / 2f, firstUnitMark(a.binding.rulerView), 1.5f);

        // a finger on the ruler draws the pointer line there
        RulerView ruler = a.binding.rulerView;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        Bitmap bm = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(bm));
        // The pixel at a third of the width on the touched row has the pointer line's colour, so
        // the line is drawn at the finger's y.
        assertEquals(0xFFE53935, bm.getPixel(ruler.getWidth() / 3, 200));

        // a tap on the calibration slider is kept for the next time the ruler opens
        Slider slider = a.binding.seekbar;
        // A tap at 80% of the slider's width sets a value above the 2.54 default.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.8f, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() * 0.8f, slider.getHeight() / 2f, 0));
        float tuned = slider.getValue();
        assertTrue(tuned > 2.54f);
        // This ruler is built without the extra and still starts from the tuned value, so the
        // calibration is read back from storage rather than from the intent.
        RulerActivity again = Robolectric.buildActivity(RulerActivity.class).setup().get();
        assertEquals(tuned, again.binding.seekbar.getValue(), 0f);
        assertEquals(ydpi / tuned, firstUnitMark(again.binding.rulerView), 1.5f);
    }
}
