/*
 * Opens the RC4 tool with an empty favourites list seeded in preferences, presses its encrypt and
 * decrypt buttons, and checks the result text and the toast count.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Rc4ActivityTest {

    /**
     * Seeds the stored preference with an empty JSON array and commits it synchronously before the
     * screen is built.
     */
    private static Rc4Activity open() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        return Robolectric.buildActivity(Rc4Activity.class, new Intent(app, Rc4Activity.class).putExtra("", "rc4-tool")).setup().get();
    }

    @Test
    public void encryptAndDecryptReachTheCipherWithTheHiddenCharset() {
        Rc4Activity a = open();
        a.binding.textview.setText("before");
        a.binding.textInputEditText.setText("hello");
        a.binding.textInputEditText2.setText("key");
        a.binding.button2.performClick();
        // The charset name is hidden (blank here): RC4Util can't encode the text, and the screen shows its
        // own (hidden, so blank) failure text in place of the hex cipher. Decrypting takes the same path.
        assertEquals("", a.binding.textview.getText().toString());
        // Resetting to "before" means the blank result can only come from the decrypt click, not
        // from the encrypt result left behind.
        a.binding.textview.setText("before");
        // A hex string, the form the encrypt side is described as producing.
        a.binding.textInputEditText.setText("3a0b");
        a.binding.button1.performClick();
        assertEquals("", a.binding.textview.getText().toString());
    }

    @Test
    public void aMissingTextOrKeyOnlyShowsTheMessage() {
        Rc4Activity a = open();
        a.binding.textview.setText("before");
        a.binding.textInputEditText2.setText("key");
        // Only the key is filled, so the click shows one toast and leaves the result alone.
        a.binding.button2.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        a.binding.textInputEditText.setText("hello");
        a.binding.textInputEditText2.setText("");
        // Text without a key fails the same way: the count reaches two and the result still reads
        // "before", so neither click wrote to it.
        a.binding.button1.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("before", a.binding.textview.getText().toString());
    }
}
