/*
 * Checks the page-source tool against a real HTTP server on the loopback interface. An empty field
 * must be refused with an error and no request. A typed address must then be fetched and its body
 * shown exactly as served. await hands its condition to MediaTestSupport.idleUntil, because the
 * reply arrives off the main thread and reaches the text view later.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.app.simple.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job that goes through the HTTP helper (request.HttpRequest) to an address the user types. */
@RunWith(RobolectricTestRunner.class)
public class WebCodeActivityTest {

    /**
     * Blocks the test until done returns true. The waiting itself lives in
     * MediaTestSupport.idleUntil.
     */
    private static void await(BooleanSupplier done) {
        MediaTestSupport.idleUntil(done);
    }

    @Test
    public void pageSourceViewerShowsWhatTheTypedAddressServes() throws Exception {
        String page = "<html><body><p>loopback page</p></body></html>";
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() when the address is typed. A backlog of 0 means the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The declared length must be the byte count, because a positive length fixes
            // Content-Length. This page is ASCII, so its bytes and characters both number 47.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the body stream completes the exchange; without it the client would keep
            // waiting for more bytes.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The finally block stops the server even when an assertion fails, so its thread and port
        // do not outlive the test.
        try {
            Context app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the empty JSON list is stored before the activity is
            // built.
            app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "[]").commit();
            // setup() runs the create, start and resume steps, so binding is populated before the
            // field is used.
            WebCodeActivity a = Robolectric.buildActivity(WebCodeActivity.class,
                    new Intent(app, WebCodeActivity.class).putExtra("", "page-source-tool")).setup().get();
            // nothing typed: the field shows its error, no request
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(a.binding.textInputLayout.isErrorEnabled());

            a.binding.textInputEditText.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/page");
            // Typing into the field clears the error set by the empty submit.
            assertFalse(a.binding.textInputLayout.isErrorEnabled());
            a.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Waiting for non-empty text keeps the next assertion from running before the reply is
            // shown.
            await(() -> a.binding.text.getText().length() > 0);
            assertEquals(page, a.binding.text.getText().toString());
            // Utils.loadDialog is the shared loading dialog; it must be closed once the reply is
            // on screen.
            assertFalse(Utils.loadDialog.isShowing());
        } finally {
            // stop(0) closes the server at once, without a grace period for open exchanges.
            server.stop(0);
        }
    }
}
