package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.app.simple.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

/** The local text tools, each opened as ItemOnClick.item opens it and driven through its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    // ItemOnClick.item passes the tool's title under the app's hidden extra name ("" here); the star menu
    // reads the favourites list the app keeps under its hidden preference names.
    static <T extends Activity> T open(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        // An empty JSON array is written before the activity is built, so the star menu finds a
        // readable favourites list from the start.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        // setup() runs the activity through create, start and resume, so the binding is ready when
        // it is returned. The title extra is "tool".
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("", "tool")).setup().get();
    }

    // The code asks for system services by hidden names (""): make that name give the service the code means.
    static <S> S serviceUnderHiddenName(Activity a, String realName) {
        // The real service is fetched under its platform name first. The same object is then
        // registered under the blank name, so the test and the activity hold one instance.
        Object service = a.getSystemService(realName);
        ((ShadowContextImpl) Shadow.extract(a.getBaseContext())).setSystemService("", service);
        // The caller chooses S. A wrong choice fails with ClassCastException where the caller
        // assigns the result, not here.
        @SuppressWarnings("unchecked") S s = (S) service;
        return s;
    }

    @Test
    public void specialTextShowsTheTextInTheChosenStyleAndAsksForTextWhenEmpty() {
        SpecialTextActivity a = open(SpecialTextActivity.class);
        // With no text, the tool shows exactly one toast and leaves the output view empty.
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", a.binding.textview.getText().toString());

        a.binding.textInputEditText.setText("abc");
        a.binding.button2.performClick();
        // the style names and their marks are hidden strings (""), so every style leaves the text as typed
        assertEquals("abc", a.binding.textview.getText().toString());
        // button1 clears both the input and the output.
        a.binding.button1.performClick();
        assertEquals("", a.binding.textInputEditText.getText().toString());
        assertEquals("", a.binding.textview.getText().toString());
    }

    @Test
    public void jsonFormatBreaksTheTextIntoIndentedLinesAndSurvivesATrailingEscape() throws Exception {
        JsonFormatActivity a = open(JsonFormatActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        a.binding.textInputEditText.setText("{\"a\": [1, 2], \"b\": \"x y\"}");
        a.binding.button2.performClick();
        // The result arrives later, so the wait dialog is still up right after the click.
        assertTrue(Utils.loadDialog.isShowing());
        String[] lines = waitForResult(a).split(System.lineSeparator());
        // one line per member/element; the indent is printed from a hidden format string (here its width alone)
        assertEquals(7, lines.length);
        assertEquals("{", lines[0]);
        assertTrue(lines[1].endsWith("\"a\":["));
        assertTrue(lines[2].endsWith("1,"));
        assertTrue(lines[5].endsWith("\"b\":\"x y\""));
        assertEquals("}", lines[6]);
        assertFalse(Utils.loadDialog.isShowing());

        // a text cut off after an escape inside a string
        a.binding.textview.setText("");
        // The Java literal is {"a\ : the backslash is the last character, so the escape has
        // nothing after it.
        a.binding.textInputEditText.setText("{\"a\\");
        a.binding.button2.performClick();
        assertTrue(waitForResult(a).startsWith("{"));
        assertFalse(Utils.loadDialog.isShowing());
    }

    private static String waitForResult(JsonFormatActivity a) throws InterruptedException {
        // This polls the main looper until the view has text. The view is cleared before the
        // second run, so it cannot return the first result.
        MediaTestSupport.idleUntil(() -> a.binding.textview.getText().length() > 0);
        return a.binding.textview.getText().toString();
    }

    @Test
    public void textReplaceReplacesEveryMatch() {
        TextReplaceActivity a = open(TextReplaceActivity.class);
        // The fab looks up the input method service by the blank name, so a real service must be
        // registered under that name first.
        serviceUnderHiddenName(a, Context.INPUT_METHOD_SERVICE);
        a.binding.textInputEditText1.setText("a-b-c");
        a.binding.textInputEditText2.setText("-");
        a.binding.textInputEditText3.setText("+");
        a.binding.fab.performClick();
        assertEquals("a+b+c", a.binding.textview.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void morseEncodesAndDecodesBackThroughItsButtons() {
        MorseActivity a = open(MorseActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        // characters outside the (hidden) code table are sent as their code point in dits and dahs
        a.binding.textInputEditText.setText("中文");
        a.binding.button2.performClick();
        String morse = a.binding.textview.getText().toString();
        // Two characters give two dit/dah groups, each closed by "/".
        assertTrue(morse, morse.matches("[.-]+/[.-]+/"));

        a.binding.textInputEditText.setText(morse);
        a.binding.button1.performClick();
        assertEquals("中文", a.binding.textview.getText().toString());
        // The service is registered before copy, so the clip lands in the ClipboardManager the
        // test reads.
        ClipboardManager clipboard = serviceUnderHiddenName(a, Context.CLIPBOARD_SERVICE);
        a.binding.copy.performClick();
        assertEquals("中文", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a token that is not Morse: the screen shows its own (hidden) message instead of a result
        a.binding.textInputEditText.setText("abc");
        a.binding.button1.performClick();
        assertEquals("", a.binding.textview.getText().toString());
    }

    @Test
    public void base64AsksForTextWhenEmptyAndStopsAtTheHiddenCharsetName() {
        Base64Activity a = open(Base64Activity.class);
        a.binding.button2.performClick();
        a.binding.button1.performClick();
        // One toast for the empty encode and one for the empty decode.
        assertEquals(2, ShadowToast.shownToastCount());

        // the charset name is a hidden string (""): no charset by that name, so the codec yields ""
        a.binding.textview.setText("old");
        a.binding.textInputEditText.setText("hello");
        a.binding.button2.performClick();
        assertEquals("", a.binding.textview.getText().toString());
        a.binding.textview.setText("old");
        a.binding.textInputEditText.setText("aGVsbG8=");
        a.binding.button1.performClick();
        assertEquals("", a.binding.textview.getText().toString());
    }

    @Test
    public void miniEnglishConvertsTheTypedText() {
        MiniEnglishActivity a = open(MiniEnglishActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        a.binding.textInputEditText.setText("Hello");
        a.binding.button2.performClick();
        // the small-caps letters are hidden strings, so the upper-cased text is what stays
        assertEquals("HELLO", a.binding.textview.getText().toString());
        // button1 clears the input field.
        a.binding.button1.performClick();
        assertEquals("", a.binding.textInputEditText.getText().toString());
    }
}
