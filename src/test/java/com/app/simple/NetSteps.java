package com.app.simple;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.utils.Utils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Shared steps of the network-screen tests: the start Intent, waiting for a request's answer, a loopback server. */
public final class NetSteps {

    private NetSteps() {
    }

    /**
     * The Intent ItemOnClick starts a tool with: its title under the (hidden, so "") extra name. The star
     * menu reads the favourites list the app keeps under its hidden preference names: an empty list.
     */
    public static Intent start(Class<?> screen) {
        Context context = RuntimeEnvironment.getApplication();
        // An empty JSON array, so the star menu finds no favourites.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        return new Intent(context, screen).putExtra("", "tool");
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, start(screen)).setup().get();
    }

    /** Runs the main looper (where requests answer) and its clock until the condition holds, for at most a minute. */
    public static void waitFor(BooleanSupplier done) {
        // nanoTime, because it measures elapsed time and is unaffected by wall-clock changes.
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // Advances the paused main looper's clock 50 ms per turn so delayed posts fire. The
            // sleep gives the network threads time to answer.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything posted after the final check. The assert then fails with
        // "timed out" if the condition still does not hold.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The request the screen has just sent ends (here: in its error path) and its loading dialog goes away. */
    public static void loadingEnds() {
        // The dialog must already be showing. Otherwise the wait below would pass at once without
        // any request having run.
        assertTrue("no loading dialog", ShadowDialog.getShownDialogs().contains(Utils.loadDialog));
        waitFor(() -> !Utils.loadDialog.isShowing());
    }

    /** As loadingEnds, then the code's error dialog shows the failure. */
    public static void loadingEndsInErrorDialog() {
        // Kept before waiting: the error dialog becomes the latest one, and this reference tells
        // the two apart.
        Dialog loading = Utils.loadDialog;
        loadingEnds();
        waitFor(() -> ShadowDialog.getLatestDialog() != loading && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Exception"));
    }

    /** The message text of a shown (androidx or platform) alert dialog. */
    public static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns an empty string when the dialog has no message view, so checks such as
        // contains() fail instead of throwing.
        return text == null ? "" : String.valueOf(text.getText());
    }

    /** Records, until closed, the refresh states each refresh layout created meanwhile goes through. */
    public static final class Refreshes implements AutoCloseable {
        private final Map<RefreshLayout, List<RefreshState>> seen = new ConcurrentHashMap<>();

        public Refreshes() {
            // The default initializer is static and applies to every layout created from now on.
            // close() must clear it, or later tests keep being recorded.
            SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
                // Copy-on-write, because waitFor's condition reads the list while the listener
                // adds to it.
                List<RefreshState> states = new CopyOnWriteArrayList<>();
                seen.put(layout, states);
                layout.setOnMultiListener(new SimpleMultiListener() {
                    @Override
                    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                        states.add(newState);
                    }
                });
            });
        }

        /** Waits until a refresh of the layout (its request answered) has run and is over. */
        public void ended(SmartRefreshLayout layout) {
            ended(layout, 1);
        }

        /** Waits until the layout has run and ended the given number of refreshes. */
        public void ended(SmartRefreshLayout layout, int times) {
            // The layout must have been created while this recorder was open; otherwise states is
            // null and the condition throws.
            List<RefreshState> states = seen.get(layout);
            // RefreshFinish is seen before the layout is back at rest, so both are required.
            waitFor(() -> Collections.frequency(states, RefreshState.RefreshFinish) >= times && layout.getState() == RefreshState.None);
            // Proves a refresh actually ran rather than the layout only passing through a finish.
            assertTrue(states.contains(RefreshState.Refreshing));
        }

        @Override
        public void close() {
            SmartRefreshLayout.setDefaultRefreshInitializer(null);
        }
    }

    /**
     * Plays the WebView engine for the page the view was last told to load: fetches it from its address,
     * reports the load as finished, and hands the page's HTML to the script the code evaluates on it.
     */
    public static void pageLoads(WebView view) throws Exception {
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        String html = fetch(url);
        // Must come first: the callback below belongs to the last script evaluated, so one must
        // have been evaluated by then.
        web.getWebViewClient().onPageFinished(view, url);
        // evaluateJavascript hands results over as JSON values, so the HTML arrives as a quoted
        // JSON string.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(html));
    }

    static String fetch(String url) throws Exception {
        // An error status such as 404 makes openStream throw instead of returning a body.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A loopback HTTP server: each path answers with its body; the requests it got are in requests (method, path, body). */
    public static final class Server implements AutoCloseable {
        public final List<String> requests = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        public Server(Map<String, String> bodies) throws Exception {
            // Port 0 takes a free port; url() reads the real one back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // For example "POST /list a=1". A request with no body still leaves a trailing
                // space.
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
                String reply = bodies.get(exchange.getRequestURI().getPath());
                byte[] bytes = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
                // Unknown paths get 404 with an empty body. A length of 0 makes HttpServer send
                // that empty body chunked.
                exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        /** No call to this server is running: OkHttp names a call's thread after its address while the call and its callback run. */
        public boolean answered() {
            String running = "OkHttp " + url("/");
            return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith(running));
        }

        @Override
        public void close() {
            // stop(0) closes at once, without waiting for exchanges still in progress.
            server.stop(0);
        }
    }

    /** The code names system services by hidden (so blank) names: serves the given one to the activity under "". */
    public static void serveUnderBlankName(Activity activity, Object service) {
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", service);
    }

    /** The first fragment of the type the activity holds, or null. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's order.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
