/*
 * Robolectric tests for the app-store tabs and the page sniffer, using NetSteps helpers to open
 * screens, register services and wait. The first test checks that the three store lists finish
 * loading and that a search needs a keyword. The second serves a small site from a local
 * NetSteps.Server and drives the sniff screen's WebView callbacks by hand. It then checks that
 * every resource is requested, and that a typed address loads in the page tab.
 */
package com.app.simple;

import static com.app.simple.NetSteps.fragment;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.serveUnderBlankName;
import static com.app.simple.NetSteps.start;
import static com.app.simple.NetSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.app.simple.base.BaseFragment;
import com.app.simple.fragment.SniffAudioFragment;
import com.app.simple.fragment.SniffImageFragment;
import com.app.simple.fragment.SniffVideoFragment;
import com.app.simple.fragment.SniffWebFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app-store tabs and the page sniffer. */
@RunWith(RobolectricTestRunner.class)
public class ApkSniffActivitiesTest {

    @Test
    public void apkTabsLoadAndSearchTheTypedKeyword() {
        // Refreshes is closed by the try block when the test ends.
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            ApkActivity a = open(ApkActivity.class);
            assertEquals(3, a.binding.tab.getTabCount());
            serveUnderBlankName(a, a.getSystemService(InputMethodManager.class));
            List<SmartRefreshLayout> lists = new ArrayList<>();
            // Each BaseFragment's root view is taken as its SmartRefreshLayout; the cast fails if
            // a page's root is something else.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment) {
                    lists.add((SmartRefreshLayout) f.requireView());
                }
            }
            assertEquals(3, lists.size());
            for (SmartRefreshLayout srl : lists) {
                // Waits until each list's first load has ended before searching.
                refreshes.ended(srl);
            }

            // An empty keyword only marks the input with an error.
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(a.binding.textInputLayout.isErrorEnabled());
            a.binding.textInputEditText.setText("player");
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Typing a keyword clears the error and starts a search on every list.
            assertFalse(a.binding.textInputLayout.isErrorEnabled());
            // the list addresses are hidden (blank): each tab's search ends without a list
            for (SmartRefreshLayout srl : lists) {
                refreshes.ended(srl, 2);
                // A list whose load returned nothing keeps a null adapter.
                assertEquals(null, ((androidx.recyclerview.widget.RecyclerView) srl.findViewById(R.id.rv)).getAdapter());
            }
        }
    }

    @Test
    public void sniffRequestsEachResourceTheLoopbackPageLoads() throws Exception {
        Map<String, String> site = new HashMap<>();
        // The page references one image, one video and one audio file; each path maps to a short
        // body.
        site.put("/page", "<img src=\"/a.png\"><video src=\"/b.mp4\"></video><audio src=\"/c.mp3\"></audio>");
        site.put("/a.png", "png");
        site.put("/b.mp4", "mp4");
        site.put("/c.mp3", "mp3");
        try (NetSteps.Server server = new NetSteps.Server(site)) {
            // the sniff dialog of ItemOnClick starts the screen with the typed address under the hidden (blank) extra name
            Intent intent = start(SniffActivity.class).putExtra("", server.url("/page"));
            SniffActivity a = Robolectric.buildActivity(SniffActivity.class, intent).setup().get();
            assertEquals(4, a.binding.tab.getTabCount());
            serveUnderBlankName(a, a.getSystemService(InputMethodManager.class));
            assertEquals(server.url("/page"), a.binding.searchEdit.getText().toString());
            SniffWebFragment web = fragment(a, SniffWebFragment.class);
            WebView view = web.mAgentWeb.getWebCreator().getWebView();
            // The WebView was told to load the page's address.
            assertEquals(server.url("/page"), shadowOf(view).getLastLoadedUrl());

            // the engine loads the page and its three resources
            WebViewClient client = shadowOf(view).getWebViewClient();
            client.onPageStarted(view, server.url("/page"), null);
            for (String path : new String[]{"/a.png", "/b.mp4", "/c.mp3"}) {
                client.onLoadResource(view, server.url(path));
            }
            // the three answers have reached the screen
            waitFor(() -> server.requests.size() == 3 && server.answered());
            // the type header's name is hidden (blank): no resource gets a type, so none is listed
            assertEquals(0, fragment(a, SniffImageFragment.class).binding.rv.getAdapter().getItemCount());
            assertEquals(0, fragment(a, SniffVideoFragment.class).binding.rv.getAdapter().getItemCount());
            assertEquals(0, fragment(a, SniffAudioFragment.class).binding.rv.getAdapter().getItemCount());

            // a typed address loads in the page tab
            a.binding.viewPager.setCurrentItem(2);
            a.binding.searchEdit.setText(server.url("/a.png"));
            a.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertEquals(0, a.binding.viewPager.getCurrentItem());
            // The typed address is loaded in the same WebView.
            assertEquals(server.url("/a.png"), shadowOf(view).getLastLoadedUrl());
        }
    }
}
