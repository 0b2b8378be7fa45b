package com.app.simple;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Depth-first search for the first WebView in the tree. Returns null when the tree holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensTheGivenAddressAndHandsItOn() {
        String url = "http://127.0.0.1:8080/notice.html";
        // The address goes under the blank extra name; the assertion below shows the activity
        // loads exactly this string.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", url);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, start).setup().get();
        // binding.web may be the WebView itself or a container around it; find covers both cases.
        WebView web = find(activity.binding.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // "open in another browser" passes the page's address on
        shadowOf(activity).clickMenuItem(R.id.browser);
        // getNextStartedActivity removes the Intent it returns, so this checks the one started by
        // the menu click.
        assertEquals(url, String.valueOf(shadowOf(activity).getNextStartedActivity().getData()));
        // The copy item asks for the clipboard under its hidden (so blank) service name, which
        // gives no service here: it can't be pressed in this build.
    }
}
