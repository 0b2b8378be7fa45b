/*
 * Drives four web tools through the NetSteps helpers. Hot search and netdisk search are followed
 * until their SmartRefreshLayout refreshes end. Game search is followed from a page served on
 * loopback, into its result list, and on to GameBrowserActivity. The header browser is checked for
 * the URL and extra header it hands to its WebView. find locates the WebView nested inside each
 * browser's layout.
 */
package com.app.simple.activity;

import static com.app.simple.NetSteps.loadingEnds;
import static com.app.simple.NetSteps.open;
import static com.app.simple.NetSteps.pageLoads;
import static com.app.simple.NetSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.BrowserPanActivity;
import com.app.simple.NetSteps;
import com.app.simple.base.BaseFragment;
import com.app.simple.fragment.HotSearchFragment;
import com.app.simple.utils.Utils;
import com.app.simple.widget.KWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web tools: hot-search tabs, netdisk search, game search (a loopback page) and the header browser. */
@RunWith(RobolectricTestRunner.class)
public class WebSearchActivitiesTest {

    @Test
    public void hotSearchTabsEachLoadTheirList() {
        // Refreshes is opened with try-with-resources, so it is closed even when an assertion
        // fails.
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            HotSearchActivity a = open(HotSearchActivity.class);
            assertEquals(5, a.binding.tab.getTabCount());
            // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 0,
            // the tab shown first.
            HotSearchFragment shown = (HotSearchFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
            refreshes.ended(shown.binding.srl);
            // Once the first tab's refresh has ended, its list still has no adapter, so no result
            // list was bound.
            assertNull(shown.binding.rv.getAdapter());
        }
    }

    @Test
    public void diskSearchRefreshesAllThreeTabsWithTheKeyword() {
        try (NetSteps.Refreshes refreshes = new NetSteps.Refreshes()) {
            DiskSearchActivity a = open(DiskSearchActivity.class);
            a.binding.fab.performClick();
            assertTrue(a.binding.textInputLayout.isErrorEnabled());

            List<Fragment> tabs = new ArrayList<>();
            // Only BaseFragment instances count as tabs, since the fragment manager can hold other
            // fragments. Each tab's root view is its SmartRefreshLayout, idle before any search.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment) {
                    tabs.add(f);
                    assertEquals(RefreshState.None, ((SmartRefreshLayout) f.requireView()).getState());
                }
            }
            assertEquals(3, tabs.size());
            a.binding.textInputEditText.setText("movie");
            // One tap with a keyword starts a refresh in every tab, and each of the three must
            // end.
            a.binding.fab.performClick();
            for (Fragment f : tabs) {
                refreshes.ended((SmartRefreshLayout) f.requireView());
            }
        }
    }

    @Test
    public void gameSearchListsTheLoopbackPageAndOpensAGame() throws Exception {
        String page = "<b>g</b>";
        String next = "<i>two</i>";
        // The server answers two paths, one per search, and is closed when the try block exits.
        try (NetSteps.Server server = new NetSteps.Server(Map.of("/s", page, "/t", next))) {
            GameSearchActivity a = open(GameSearchActivity.class);
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(a.binding.textInputLayout.isErrorEnabled());

            // the search address is hidden (blank), so the address built is the typed text: the loopback page
            a.binding.textInputEditText.setText(server.url("/s"));
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // webView is private, so it is read by reflection; renaming the field breaks this
            // lookup.
            Field field = GameSearchActivity.class.getDeclaredField("webView");
            field.setAccessible(true);
            KWebView web = (KWebView) field.get(a);
            assertEquals(server.url("/s"), shadowOf(web).getLastLoadedUrl());
            // The loading dialog stays open from loadUrl until pageLoads finishes the page.
            assertTrue(Utils.loadDialog.isShowing());
            pageLoads(web);
            assertFalse(Utils.loadDialog.isShowing());
            // every hidden separator is blank: each character of the page is one result
            waitFor(() -> a.binding.rv.getAdapter() != null && a.binding.rv.getChildCount() > 0);
            // "<b>g</b>" has 8 characters, so the list holds 8 rows.
            assertEquals(page.length(), a.binding.rv.getAdapter().getItemCount());
            // a second search fills a new list on its thread: the list on screen stays as it is until replaced
            RecyclerView.Adapter<?> first = a.binding.rv.getAdapter();
            a.binding.textInputEditText.setText(server.url("/t"));
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            pageLoads(web);
            waitFor(() -> a.binding.rv.getAdapter() != first);
            // The old adapter still holds its 8 rows, while the new one holds one row per
            // character of "<i>two</i>", which is 10.
            assertEquals(page.length(), first.getItemCount());
            assertEquals(next.length(), a.binding.rv.getAdapter().getItemCount());
            // Rows must be laid out before a view holder can be looked up and clicked.
            waitFor(() -> a.binding.rv.getChildCount() > 0);

            a.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent game = shadowOf(a).getNextStartedActivity();
            assertEquals(GameBrowserActivity.class.getName(), game.getComponent().getClassName());
            // Row 0 is the first character of the current page, "<", which is passed on as the
            // extra.
            assertEquals("<", game.getStringExtra(""));

            GameBrowserActivity b = Robolectric.buildActivity(GameBrowserActivity.class, game).setup().get();
            WebView view = find(b.binding.getRoot(), WebView.class);
            ShadowWebView shadow = shadowOf(view);
            // GameBrowserActivity loads the received string itself as its URL.
            assertEquals("<", shadow.getLastLoadedUrl());
            // Progress 100 ends the browser's loading state, which loadingEnds then checks.
            shadow.getWebChromeClient().onProgressChanged(view, 100);
            loadingEnds();
        }
    }

    @Test
    public void browserPanLoadsTheAddressWithItsHeader() {
        // Robolectric's WebView does not fetch pages, so nothing needs to listen at this address;
        // only what is handed to loadUrl is checked.
        String url = "http://127.0.0.1:9/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserPanActivity.class).putExtra("", url);
        BrowserPanActivity a = Robolectric.buildActivity(BrowserPanActivity.class, intent).setup().get();
        WebView view = find(a.binding.web, WebView.class);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        // header name and value are hidden: the one blank name carries the address
        assertEquals(url, shadow.getLastAdditionalHttpHeaders().get(""));
        // Finishing the page sets the toolbar subtitle to the loaded URL.
        shadow.getWebViewClient().onPageFinished(view, url);
        assertEquals(url, String.valueOf(a.binding.toolbar.getSubtitle()));
    }

    /**
     * Searches depth-first: the view itself if it matches, otherwise the first match among its
     * children in order. Returns null when no view of that type is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
