/*
 * Checks the word board and LED input screens end to end. Each test first taps the action button
 * with no text and expects an error and no new screen. It then types text and moves the size
 * slider with a synthetic tap; the LED test also moves the speed slider. The word board test picks
 * a colour. Each test then reads the size from the launch intent and builds the full-screen
 * activity from that same intent to check the text size it draws with.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.widget.MarqueeView;
import com.google.android.material.slider.Slider;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The word board and the LED marquee: the input screen hands its text, size and colours on to the full-screen one. */
@RunWith(RobolectricTestRunner.class)
public class BoardAndLedTest {

    /** A tap in the middle of the slider's track, as a finger gives it: start and stop of tracking, new value. */
    static float tapMiddle(Slider slider) {
        // The down and up events share one down time, and the up comes 50 ms later, so the slider
        // treats them as one tap at the centre and jumps to the middle of its range rather than
        // keeping its starting value.
        long t = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f;
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return slider.getValue();
    }

    /**
     * Reads a private field by reflection; getDeclaredField searches only the object's own class,
     * so a field declared in a superclass throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Converts scaled pixels to pixels with the application's display metrics, the same unit
     * TextView.getTextSize and Paint.getTextSize report in, so an expected sp size can be compared
     * with a drawn one.
     */
    static float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void wordBoardNeedsTextThenOpensTheBoardWithTheChosenSizeAndColour() {
        WordBoardActivity a = TextToolsTest.open(WordBoardActivity.class);
        a.binding.fab.performClick();
        // With the input still empty, the button only turns on the error state, and the null check
        // below proves no activity was started.
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.binding.textInputEditText.setText("hi");
        // Typing text clears the error again, so the error follows the input's current content.
        assertFalse(a.binding.textInputLayout.isErrorEnabled());
        int size = (int) tapMiddle(a.binding.seekbar1);
        // Excluding 120 makes the later size checks prove that the tapped value reached the board,
        // not the value 120.
        assertTrue(size > 0 && size != 120);

        // the text colour: the picker opens, the user picks red and confirms
        a.binding.selectColor1.performClick();
        // Runs the pending main-thread work so the colour picker fragment is committed before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) a.getSupportFragmentManager().findFragmentByTag("");
        picker.onColorChanged(Color.RED);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((ColorDrawable) a.binding.textColor.getBackground()).getColor());

        a.binding.fab.performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(WordBoardShowActivity.class.getName(), show.getComponent().getClassName());
        // the extras' names are hidden strings (all ""), so the last one put, the size, is what arrives
        assertEquals(size, show.getIntExtra("", -1));
        WordBoardShowActivity board = Robolectric.buildActivity(WordBoardShowActivity.class, show).setup().get();
        // The board built from the intent sets its text size in sp, so in pixels it equals
        // sp(size).
        assertEquals(sp(size), board.binding.txt.getTextSize(), 0.01f);
    }

    @Test
    public void ledPreviewsTheTypedTextSizeAndSpeedThenOpensTheMarquee() throws Exception {
        LedActivity a = TextToolsTest.open(LedActivity.class);
        a.binding.button.performClick();
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());

        MarqueeView mv = a.binding.mv;
        a.binding.textInputEditText.setText("hello");
        assertEquals("hello", field(mv, "content"));
        int size = (int) tapMiddle(a.binding.seekbar1);
        assertTrue(size > 0);
        // The preview draws at half the chosen size, using integer halving: a size of 61 gives 61
        // >> 1 = 30, so the paint holds sp(30).
        assertEquals(sp(size >> 1), ((Paint) field(mv, "paint")).getTextSize(), 0.01f);
        float speed = tapMiddle(a.binding.seekbar2);
        // Ruling out 12 ensures the tap actually moved the speed slider, so the next check shows
        // the marquee took the slider's new value.
        assertNotEquals(12f, speed, 0f);
        assertEquals(speed, (float) field(mv, "speed"), 0f);

        a.binding.button.performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(LedShowActivity.class.getName(), show.getComponent().getClassName());
        // hidden extra names (all ""): the size, put last, is what arrives
        assertEquals(size, show.getIntExtra("", -1));
        LedShowActivity led = Robolectric.buildActivity(LedShowActivity.class, show).setup().get();
        // The full-screen marquee draws at the whole chosen size, not the halved preview size.
        assertEquals(sp(size), ((Paint) field(led.binding.mv, "paint")).getTextSize(), 0.01f);
    }
}
