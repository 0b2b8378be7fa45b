/*
 * Drives four lookup screens the same way. An empty submit must show the field error without
 * opening any dialog. A real submit must end in the error dialog that loadingEndsInErrorDialog
 * checks, leaving the result view empty. HistoryActivity has no text field: it looks up once on
 * opening and again after a date is confirmed in its MaterialDatePicker.
 */
package com.app.simple.activity;

import static com.app.simple.NetSteps.loadingEndsInErrorDialog;
import static com.app.simple.NetSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.datepicker.MaterialDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Word and date lookups: the typed word (or picked date) goes to the hidden address; the failure is shown. */
@RunWith(RobolectricTestRunner.class)
public class WordLookupActivitiesTest {

    @Test
    public void abbreviationSearchesFromTheKeyboard() {
        AbbreviationActivity a = open(AbbreviationActivity.class);
        a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        // No dialog at all proves validation stopped before a loading dialog or request.
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("yyds");
        a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The request fails here, so the lookup must end in its error dialog.
        loadingEndsInErrorDialog();
        // The failed reply leaves the list without an adapter.
        assertNull(a.binding.rv.getAdapter());
    }

    @Test
    public void dictionaryLooksUpTheTypedWord() {
        DictionaryActivity a = open(DictionaryActivity.class);
        a.binding.fab.performClick();
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("word");
        a.binding.fab.performClick();
        loadingEndsInErrorDialog();
        assertNull(a.binding.rv.getAdapter());
    }

    @Test
    public void qqBindLooksUpTheTypedNumber() {
        QqBindActivity a = open(QqBindActivity.class);
        a.binding.fab.performClick();
        assertTrue(a.binding.textInputLayout.isErrorEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        a.binding.textInputEditText.setText("10001");
        a.binding.fab.performClick();
        loadingEndsInErrorDialog();
        // The failed reply leaves the result text empty.
        assertEquals("", a.binding.textview.getText().toString());
    }

    @Test
    public void historyLoadsTodayThenThePickedDate() {
        HistoryActivity a = open(HistoryActivity.class);
        // Opening the screen alone starts the lookup for the current day.
        loadingEndsInErrorDialog();
        // Closes the error dialog from the opening load before the second lookup.
        ShadowDialog.getLatestDialog().dismiss();

        a.binding.fab.performClick();
        // Showing the picker commits its fragment asynchronously; idling adds it before the lookup
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) a.getSupportFragmentManager().findFragmentByTag("");
        // Confirms the picker's preset selection, which starts the second lookup.
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        loadingEndsInErrorDialog();
        assertNull(a.binding.rv.getAdapter());
    }
}
