/*
 * Each test opens a lookup screen through NetSteps.open and first tries it with no input,
 * expecting only a toast or a field error and no dialog at all. It then fills in the field, starts
 * the request and waits with NetSteps.loadingEnds or loadingEndsInErrorDialog before checking what
 * the screen shows and that its clear button empties the field. The brain teaser, daily read and
 * news screens load on opening, so they are waited on before any tap. The translation panel's top
 * edge is also checked as geometry. The phone lookup is pointed at a local NetSteps.Server so that
 * a well-formed but empty answer is covered too.
 */
package com.app.simple.activity;

import static com.app.simple.NetSteps.loadingEnds;
import static com.app.simple.NetSteps.loadingEndsInErrorDialog;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.serveUnderBlankName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.app.simple.NetSteps;
import com.app.simple.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapePath;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The text lookups: each sends what the user typed to its (hidden, so blank) address; the request
 * fails and the screen takes its own error path. An empty input gets the screen's own message only.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupActivitiesTest {

    @Test
    public void translationTranslatesTypedOrPastedText() {
        TranslationActivity a = open(TranslationActivity.class);
        // The translate action is the TextInputLayout's end icon, found by Material's own view id.
        View translate = a.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        translate.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // No dialog of any kind appeared, so empty input never reached the loading step.
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("hello");
        translate.performClick();
        loadingEnds();
        // After the failed request, the result text stays empty.
        assertEquals("", a.binding.textview.getText().toString());

        // the fab pastes the clipboard into the field and translates it
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // The screen gets its clipboard under a blank service name, so this clipboard is
        // registered under that name before the clip is set.
        serveUnderBlankName(a, clipboard);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "world"));
        a.binding.fab.performClick();
        assertEquals("world", a.binding.textInputEditText.getText().toString());
        loadingEnds();
    }

    @Test
    public void translationPanelRisesAroundItsButtonAndNowhereBelow() {
        TranslationActivity a = open(TranslationActivity.class);
        MaterialShapeDrawable panel = (MaterialShapeDrawable) a.binding.linear.getBackground();
        ShapePath edge = new ShapePath(0, 0);
        // Builds the top edge over a length of 1000 with its centre at 500 and full interpolation
        // (1). In view coordinates y grows downward, so a negative top means the edge bulges
        // upward around the button. A bottom within 0.5 of 0 means the edge never dips below its
        // own line.
        panel.getShapeAppearanceModel().getTopEdge().getEdgePath(1000f, 500f, 1f, edge);
        Path drawn = new Path();
        edge.applyToPath(new Matrix(), drawn);
        RectF bounds = new RectF();
        drawn.computeBounds(bounds, true);
        assertTrue(bounds.top < 0);
        assertEquals(0f, bounds.bottom, 0.5f);
    }

    @Test
    public void idiomLooksUpTheTypedIdiom() {
        IdiomActivity a = open(IdiomActivity.class);
        a.binding.fab.performClick();
        // The idiom screen flags empty input as a field error.
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("idiom");
        // Typing clears that error right away, before any new click.
        assertFalse(a.binding.textInputLayout.isErrorEnabled());
        a.binding.fab.performClick();
        loadingEnds();
        // After the failed lookup, the result layout stays hidden.
        assertEquals(View.GONE, a.binding.layout.getVisibility());
    }

    @Test
    public void lyricsSearchShowsTheErrorAndClears() {
        LrcSearchActivity a = open(LrcSearchActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("song");
        a.binding.button2.performClick();
        loadingEndsInErrorDialog();
        // The first button clears the input after the error dialog.
        a.binding.button1.performClick();
        assertEquals("", a.binding.textInputEditText.getText().toString());
    }

    @Test
    public void brainTeaserLoadsOnOpenAndOnRefresh() {
        BrainsActivity a = open(BrainsActivity.class);
        loadingEnds();
        // The refresh button requests a new teaser, and the answer field stays empty after it
        // fails.
        a.binding.button1.performClick();
        loadingEnds();
        assertEquals("", a.binding.textInputEditText1.getText().toString());
    }

    @Test
    public void dailyReadLoadsOnOpenAndOnRefresh() {
        DayReadActivity a = open(DayReadActivity.class);
        loadingEnds();
        // The first menu item triggers a reload.
        shadowOf(a).clickMenuItem(0);
        loadingEnds();
        assertEquals("", a.binding.linear.getText().toString());
    }

    @Test
    public void newsLoadsOnOpenAndTheToggleSwitchesViews() {
        NewsActivity a = open(NewsActivity.class);
        loadingEnds();
        assertEquals("", a.binding.news.getText().toString());
        // The toggle shows only the view that matches the checked button.
        a.binding.toggle.check(R.id.b2);
        assertEquals(View.GONE, a.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, a.binding.linear2.getVisibility());
        a.binding.toggle.check(R.id.b1);
        assertEquals(View.VISIBLE, a.binding.linear1.getVisibility());
    }

    @Test
    public void rubbishSearchesFromTheKeyboard() {
        RubbishActivity a = open(RubbishActivity.class);
        // The keyboard's search action runs the same checks as a button would: empty input gets a
        // field error.
        a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        String shown = a.binding.textview1.getText().toString();
        a.binding.textInputEditText.setText("battery");
        a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loadingEnds();
        // A failed search leaves the earlier text unchanged.
        assertEquals(shown, a.binding.textview1.getText().toString());
    }

    @Test
    public void phoneAttributionShowsTheErrorAndClears() throws Exception {
        PhoneAttributionActivity a = open(PhoneAttributionActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("13800138000");
        a.binding.button2.performClick();
        loadingEndsInErrorDialog();
        a.binding.button1.performClick();
        assertEquals("", a.binding.textInputEditText.getText().toString());

        // the address is then the typed text: an answer without the result object shows nothing
        try (NetSteps.Server server = new NetSteps.Server(Collections.singletonMap("/phone", "{}"))) {
            a.binding.textInputEditText.setText(server.url("/phone"));
            a.binding.button2.performClick();
            loadingEnds();
            // The reply has no result object, so the text view stays empty.
            assertEquals("", a.binding.textview.getText().toString());
        }
    }

    @Test
    public void idCardQueryShowsTheErrorAndClears() {
        IdCardActivity a = open(IdCardActivity.class);
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // Same flow as the phone lookup: a toast on empty input, the error dialog on failure, then
        // clear.
        a.binding.textInputEditText.setText("110101199003070000");
        a.binding.button2.performClick();
        loadingEndsInErrorDialog();
        a.binding.button1.performClick();
        assertEquals("", a.binding.textInputEditText.getText().toString());
    }
}
