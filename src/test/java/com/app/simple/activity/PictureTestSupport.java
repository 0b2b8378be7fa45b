package com.app.simple.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.app.simple.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the picture-tool tests: the start Intent, a picked image, the picker's answer, waiting. */
public final class PictureTestSupport {

    private PictureTestSupport() {
    }

    /**
     * The Intent ItemOnClick starts a tool with: its title under the (hidden, so "") extra name.
     * The saved favourites (under hidden names too) start as the empty list the app keeps.
     */
    public static Intent start(Class<?> screen) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the seeded list is stored before the screen built from
        // this Intent reads it; apply() could still be pending.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
        // Utils.loadDialog is static and outlives a test, so it is cleared here and loading() then
        // reflects only the screen about to start.
        Utils.loadDialog = null;
        return new Intent(context, screen).putExtra("", "tool");
    }

    /** A w x h picture: left half one colour, right half another. */
    public static Bitmap twoTone(int w, int h, int left, int right) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(left);
        // The clip limits the second drawColor to x from w/2 to w. For w = 5 that is columns 2 to
        // 4, so the right colour gets three columns and the left colour two.
        canvas.clipRect(w / 2, 0, w, h);
        canvas.drawColor(right);
        return bm;
    }

    public static Bitmap redBlue(int w, int h) {
        return twoTone(w, h, Color.RED, Color.BLUE);
    }

    /** The bitmap saved as a PNG in the app's cache dir, as the Uri a picker hands back. */
    public static Uri png(String name, Bitmap bm) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so each pixel's colour survives the file; the quality argument is
            // ignored for PNG.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static byte[] pngBytes(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A server of the test's own on 127.0.0.1 answering each path with its bytes; stop it when done. */
    public static HttpServer serve(Map<String, byte[]> pages) throws Exception {
        // Port 0 lets the system pick a free port, which address() reads back. Backlog 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (Map.Entry<String, byte[]> page : pages.entrySet()) {
            // HttpServer matches contexts by path prefix, so a "/" entry would also answer every
            // path without a longer match.
            server.createContext(page.getKey(), exchange -> {
                // An empty page gives length 0, which HttpServer takes as a chunked reply; the
                // body is still empty.
                exchange.sendResponseHeaders(200, page.getValue().length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(page.getValue());
                }
            });
        }
        server.start();
        return server;
    }

    public static String address(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static Uri png(String name, int w, int h) throws Exception {
        return png(name, redBlue(w, h));
    }

    /** Answers the picker the screen has just started with the given Uri, as the system would. */
    public static void pick(Activity activity, Uri uri) {
        // This takes the recorded start, so each pick answers one request. If the screen started
        // nothing, the result is null and this line throws.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // The result is delivered through the main looper, so it must be idled before the screen
        // shows the picked image.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Bitmap shown(ImageView view) {
        // This is null when the view has no drawable or its drawable is not bitmap-backed.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    public static boolean loading() {
        return Utils.loadDialog != null && Utils.loadDialog.isShowing();
    }

    /** Records the states a refresh layout passes through (its refresh listener stays the screen's own). */
    public static List<RefreshState> recordStates(SmartRefreshLayout srl) {
        List<RefreshState> states = new ArrayList<>();
        srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                // States are kept in arrival order, repeats included.
                states.add(newState);
            }
        });
        return states;
    }

    /** A refresh that ran (its listener was called) and has finished, back at rest. */
    public static void waitForFinishedRefresh(SmartRefreshLayout srl, List<RefreshState> states) throws InterruptedException {
        // RefreshFinish alone is not enough, because the layout may still be animating back; it
        // must also be at None again.
        waitUntil(() -> states.contains(RefreshState.RefreshFinish) && srl.getState() == RefreshState.None);
        assertTrue(states.indexOf(RefreshState.Refreshing) < states.indexOf(RefreshState.RefreshFinish));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait is bounded by one minute of real time. Each round runs 20 ms of looper time and
        // then sleeps 20 ms, so background threads can post their results.
        for (long end = System.nanoTime() + Duration.ofMinutes(1).toNanos(); System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // After the deadline, the condition is checked once more, so a late success still passes
        // and anything else fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
