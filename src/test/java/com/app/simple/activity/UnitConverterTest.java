/*
 * Touches one conversion field and types into it, then checks that every other field shows the
 * same quantity in its own unit. It also checks that a non-number empties the rest and that the
 * clear button blanks every field.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    /**
     * The touch comes before the text so the screen takes this field as the one being edited.
     */
    private static void touchAndType(EditText edit, String text) {
        long now = SystemClock.uptimeMillis();
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        edit.setText(text);
    }

    /**
     * Compares the fields by position and names the failing index in the message.
     */
    private static void assertTexts(String[] expected, EditText... edits) {
        for (int i = 0; i < edits.length; i++) {
            assertEquals("field " + i, expected[i], edits[i].getText().toString());
        }
    }

    @Test
    public void lengthFieldsFollowTheTouchedOneAndClear() {
        LengthActivity a = Robolectric.buildActivity(LengthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LengthActivity.class).putExtra("", "")).setup().get();
        EditText[] edits = {a.binding.kmiEdit, a.binding.miEdit, a.binding.fenmiEdit, a.binding.limiEdit,
                a.binding.haomiEdit, a.binding.weimiEdit, a.binding.namiEdit};

        // Entering 1.5 in the first field scales down the row by ×1000, ×10, ×10, ×10, ×1000 and
        // ×1000, giving 1500 through 1500000000000. The values are written in plain digits, with
        // no exponent and no trailing .0.
        touchAndType(a.binding.kmiEdit, "1.5");
        assertTexts(new String[]{"1.5", "1500", "15000", "150000", "1500000", "1500000000", "1500000000000"}, edits);

        // With the fourth field as the source, 2.5 / 100000 gives 0.000025 in the first field, and
        // the other fields follow the same factors.
        touchAndType(a.binding.limiEdit, "2.5");
        assertTexts(new String[]{"0.000025", "0.025", "0.25", "2.5", "25", "25000", "25000000"}, edits);

        // Not a number: the other fields empty
        touchAndType(a.binding.namiEdit, ".");
        assertTexts(new String[]{"", "", "", "", "", "", "."}, edits);

        a.binding.button1.performClick();
        assertTexts(new String[]{"", "", "", "", "", "", ""}, edits);
    }

    @Test
    public void volumeFieldsFollowTheTouchedOneAndClear() {
        VolumeActivity a = Robolectric.buildActivity(VolumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VolumeActivity.class).putExtra("", "")).setup().get();
        EditText[] edits = {a.binding.mEdit, a.binding.dmEdit, a.binding.cmEdit, a.binding.mmEdit, a.binding.lEdit, a.binding.mlEdit};

        // Entering 2 in the fifth field gives 2 in the second field and 2000 in the sixth, which
        // matches the third; both cases keep those pairs equal.
        touchAndType(a.binding.lEdit, "2");
        assertTexts(new String[]{"0.002", "2", "2000", "2000000", "2", "2000"}, edits);

        touchAndType(a.binding.mlEdit, "750");
        assertTexts(new String[]{"0.00075", "0.75", "750", "750000", "0.75", "750"}, edits);

        // Clear blanks every field.
        a.binding.button1.performClick();
        assertTexts(new String[]{"", "", "", "", "", ""}, edits);
    }
}
