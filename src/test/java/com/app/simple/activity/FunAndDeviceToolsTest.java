/*
 * Drives six tool screens through Robolectric and checks what each one shows or changes after
 * simulated taps: the piano keyboard and its tune, the random number list, the clock, the system
 * font scale, the colour screen test and the empty-folder scan. Activities are built either
 * directly with Robolectric or through TextToolsTest.open. Work that finishes off the main thread
 * is awaited with waitFor, which keeps the main looper running until a condition holds. Toast
 * counts are compared against a count taken just before the action, so toasts shown earlier do not
 * upset the check.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.app.simple.R;
import com.app.simple.adapter.AbbreviationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/** Piano, random numbers, clock, font size, screen test, empty-folder cleaner. */
@RunWith(RobolectricTestRunner.class)
public class FunAndDeviceToolsTest {

    /**
     * Hands the condition to MediaTestSupport.idleUntil, which idles the main looper every 20 ms
     * and fails with "timed out" if the condition is still false after one minute.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        MediaTestSupport.idleUntil(done);
    }

    @Test
    public void pianoArrowsMoveTheKeyboardByOneScreenAndTheTuneButtonPlays() throws Exception {
        PianoActivity a = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // The arrow step is the visible width as a whole percentage of the full keyboard width,
        // using integer division. For example, a 1080-pixel view over a 5400-pixel keyboard gives
        // 20, so two right clicks should leave the seek bar at 40 and one left click should bring
        // it back to 20.
        int step = 100 * a.binding.pv.getLayoutWidth() / a.binding.pv.getPianoWidth();
        // A step of 0 would let the arrow checks pass with no movement at all, and a step of 100
        // would mean the whole keyboard already fits on one screen.
        assertTrue(step > 0 && step < 100);
        a.binding.ivRightArrow.performClick();
        a.binding.ivRightArrow.performClick();
        assertEquals(2 * step, a.binding.sb.getProgress());
        a.binding.ivLeftArrow.performClick();
        assertEquals(step, a.binding.sb.getProgress());

        // Waits until the two sound lists together hold 88 entries, one per key, so the playback
        // counts below are not cut short by sounds still loading.
        waitFor(() -> a.binding.pv.audioUtils.whiteKeyMusics.size() + a.binding.pv.audioUtils.blackKeyMusics.size() == 88);
        // Baseline for the toast count, so only the toasts that the tune itself shows are counted.
        int toasts = ShadowToast.shownToastCount();
        a.binding.ivMusic.performClick();
        assertTrue(a.binding.pv.isAutoPlaying);
        // The tune plays asynchronously. The flag stays set until it ends, so the looper is driven
        // until the flag clears.
        waitFor(() -> !a.binding.pv.isAutoPlaying);
        assertFalse(a.binding.pv.isAutoPlaying);
        // start and end of the tune are announced
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // the little star: middle C six times, G ten times, A four times
        File piano = new File(a.getCacheDir(), "piano");
        // The shadow sound pool records each play by file path, so the size of this list is the
        // number of times that note's file was played during the tune.
        assertEquals(6, shadowOf(a.binding.pv.audioUtils.pool).getPathPlaybacks(new File(piano, "60.wav").getPath()).size());
        assertEquals(10, shadowOf(a.binding.pv.audioUtils.pool).getPathPlaybacks(new File(piano, "67.wav").getPath()).size());
        assertEquals(4, shadowOf(a.binding.pv.audioUtils.pool).getPathPlaybacks(new File(piano, "69.wav").getPath()).size());
    }

    /**
     * Collects the distinct numbers in the adapter's rows. Each row map holds its value under the
     * blank key as a plain object, so the value goes through String.valueOf before parsing.
     * Repeated draws collapse into one entry of the set.
     */
    static Set<Integer> numbersShown(RandomActivity a) {
        Set<Integer> seen = new HashSet<>();
        for (HashMap<String, Object> item : ((AbbreviationAdapter) a.binding.rv.getAdapter()).getData()) {
            seen.add(Integer.parseInt(String.valueOf(item.get(""))));
        }
        return seen;
    }

    @Test
    public void randomChecksItsFieldsThenDrawsTheCountAskedForFromTheWholeRange() {
        RandomActivity a = TextToolsTest.open(RandomActivity.class);
        // With both fields empty, the first field is the one that shows the error.
        a.binding.button1.performClick();
        assertTrue(a.binding.textInputLayout1.isErrorEnabled());
        a.binding.textInputEditText1.setText("5");
        a.binding.button1.performClick();
        assertTrue(a.binding.textInputLayout2.isErrorEnabled());
        a.binding.textInputEditText2.setText("2");
        // Typing into the second field clears its error straight away, with no new click.
        assertFalse(a.binding.textInputLayout2.isErrorEnabled());
        // A lower bound of 5 above an upper bound of 2 is refused. The error returns and no
        // adapter is ever attached.
        a.binding.button1.performClick();
        assertTrue(a.binding.textInputLayout2.isErrorEnabled());
        assertNull(a.binding.rv.getAdapter());

        a.binding.textInputEditText1.setText("-3");
        a.binding.button1.performClick();
        // With a valid range of -3 to 2, the number of rows equals the seek bar's current value.
        assertEquals((int) a.binding.seekbar1.getValue(), a.binding.rv.getAdapter().getItemCount());
        assertTrue(a.binding.rv.getAdapter().getItemCount() > 0);
        a.binding.seekbar1.setValue(100);
        a.binding.button1.performClick();
        assertEquals(100, a.binding.rv.getAdapter().getItemCount());
        // From 100 draws over the six values -3 to 2, the chance that some value never appears is
        // about 6 × (5/6)^100, roughly 7 in 100 million. So the set check below shows that both
        // bounds are inclusive without the test being flaky.
        Set<Integer> seen = numbersShown(a);
        assertEquals(Set.of(-3, -2, -1, 0, 1, 2), seen);

        // The reset button empties the field and leaves an empty adapter in place, not a null one.
        a.binding.button2.performClick();
        assertEquals("", a.binding.textInputEditText1.getText().toString());
        assertEquals(0, a.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void randomTellsOfABoundItCannotUse() {
        RandomActivity a = TextToolsTest.open(RandomActivity.class);
        a.binding.textInputEditText1.setText("1");
        a.binding.textInputEditText2.setText("9");
        a.binding.button1.performClick();
        // Idling lets the RecyclerView lay out, so rows exist as child views.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.binding.rv.getChildCount() > 0);
        // past the integer range: the list empties and the field says so
        a.binding.textInputEditText2.setText("99999999999");
        a.binding.button1.performClick();
        assertTrue(a.binding.textInputLayout2.isErrorEnabled());
        // Idled again so that the cleared list is reflected in the laid-out children, not only in
        // the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.binding.rv.getAdapter().getItemCount());
        assertEquals(0, a.binding.rv.getChildCount());
        // a lone minus sign is no number either
        a.binding.textInputEditText1.setText("-");
        a.binding.textInputEditText2.setText("9");
        a.binding.button1.performClick();
        assertTrue(a.binding.textInputLayout2.isErrorEnabled());
    }

    @Test
    public void clockSizeButtonsAndTapToHideTheControls() throws Exception {
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<TimeActivity> controller = Robolectric.buildActivity(TimeActivity.class).setup();
        TimeActivity a = controller.get();
        float size = a.binding.tickerView.getTextSize();
        a.binding.add.performClick();
        // Each plus tap adds 10 to the text size and each minus tap takes 10 away, so the sizes go
        // size, size + 10, size, size − 10.
        assertEquals(size + 10, a.binding.tickerView.getTextSize(), 0.01f);
        a.binding.minus.performClick();
        a.binding.minus.performClick();
        assertEquals(size - 10, a.binding.tickerView.getTextSize(), 0.01f);

        // The starting visibility is not assumed. Each tap on the root flips the controls between
        // GONE and VISIBLE, and two taps restore the start.
        int shown = a.binding.layout.getVisibility();
        a.binding.getRoot().performClick();
        assertEquals(shown == View.GONE ? View.VISIBLE : View.GONE, a.binding.layout.getVisibility());
        a.binding.getRoot().performClick();
        assertEquals(shown, a.binding.layout.getVisibility());

        // Each tap on the colour button swaps the icon between the two drawables, starting with
        // the low-brightness one.
        a.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_low_24, shadowOf(a.binding.colorImg.getDrawable()).getCreatedFromResId());
        a.binding.color.performClick();
        assertEquals(R.drawable.twotone_brightness_4_24, shadowOf(a.binding.colorImg.getDrawable()).getCreatedFromResId());

        // leaving the clock stops its ticking
        Timer timer = (Timer) BoardAndLedTest.field(a, "timer");
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled.
        // That exception shows that destroying the activity stopped the clock's timer.
        controller.destroy();
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void fontSizeIsWrittenOnlyWithThePermissionAndShownWhenOpenedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FontSizeActivity a = TextToolsTest.open(FontSizeActivity.class);
        // Before the permission is granted, the explanation card is shown.
        assertEquals(View.VISIBLE, a.binding.qxCard.getVisibility());
        a.binding.toggle.check(R.id.b4);
        // Without the permission, applying shows one toast. The stored value stays at the default
        // of -1, so nothing was written.
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // the setting's and the permission's names are hidden strings ("")
        assertEquals(-1f, Settings.System.getFloat(app.getContentResolver(), "", -1f), 0f);

        shadowOf(app).grantPermissions("");
        a.binding.button2.performClick();
        // With the permission granted, the b4 option is written as a scale of 1.15.
        assertEquals(1.15f, Settings.System.getFloat(app.getContentResolver(), ""), 0f);
        // A newly opened screen hides the card and checks the button that matches the stored
        // scale.
        FontSizeActivity again = TextToolsTest.open(FontSizeActivity.class);
        assertEquals(View.GONE, again.binding.qxCard.getVisibility());
        assertEquals(R.id.b4, again.binding.toggle.getCheckedButtonId());
        // applying the shown size as it is keeps it
        again.binding.button2.performClick();
        assertEquals(1.15f, Settings.System.getFloat(app.getContentResolver(), ""), 0f);

        // The first button puts the scale back to 1.0.
        again.binding.button1.performClick();
        assertEquals(1.0f, Settings.System.getFloat(app.getContentResolver(), ""), 0f);
    }

    @Test
    public void screenTestStepsThroughItsColoursThenCloses() {
        ScreenActivity a = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View root = a.binding.getRoot();
        // The three backgrounds, in the order the taps bring them. The fourth tap closes the
        // screen instead of changing the colour.
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        for (int colour : colours) {
            root.performClick();
            assertEquals(colour, ((ColorDrawable) root.getBackground()).getColor());
            assertFalse(a.isFinishing());
        }
        root.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void folderCleanRunsItsScanAndReportsTheCount() throws Exception {
        File empty = new File(Environment.getExternalStorageDirectory(), "empty/inner");
        // mkdirs only returns true if it created the folders, so the nested empty folders are
        // known to be new for this test.
        assertTrue(empty.mkdirs());
        FolderCleanActivity a = TextToolsTest.open(FolderCleanActivity.class);
        a.binding.button1.performClick();
        // The button stays disabled while the scan runs. Its being enabled again marks the end of
        // the scan, which is the condition waited on below.
        assertFalse(a.binding.button1.isEnabled());
        waitFor(() -> a.binding.button1.isEnabled());
        assertTrue(a.binding.button1.isEnabled());
        // the folders the scan skips are named by hidden strings (""), and every path ends with "":
        // the scan stops at the storage root, so nothing is removed and the count shown is 0
        assertEquals("0", a.binding.now.getText().toString());
        assertTrue(empty.exists());
    }
}
