package com.app.simple.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.StringReader;

/**
 * A WebView, usually kept off screen, that loads a page (running its scripts) and hands the
 * page's rendered HTML to an {@link HtmlCallback}.
 */
public class KWebView extends WebView {

    /** Receives the HTML of a loaded page; returning true ends delivery for that load. */
    public interface HtmlCallback {
        boolean onHtmlGet(String html);
    }

    private HtmlCallback htmlCallback;
    // Set once the callback has taken the page of the current load
    private boolean delivered;

    @SuppressLint("SetJavaScriptEnabled")
    public KWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once per load. The delivered flag keeps the
                // callback from taking a second page.
                readHtml();
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    @Override
    public void loadUrl(String url) {
        // Only loads started through this method reopen delivery.
        delivered = false;
        super.loadUrl(url);
    }

    private void readHtml() {
        if (htmlCallback == null || delivered) {
            return;
        }
        evaluateJavascript("document.documentElement.outerHTML", value -> {
            // Checked again because the callback may have been cleared, or a page accepted, while
            // the script ran.
            if (htmlCallback == null || delivered) {
                return;
            }
            // Returning false keeps delivery open, so a later onPageFinished for the same load
            // tries again.
            delivered = htmlCallback.onHtmlGet(decodeJsString(value));
        });
    }

    /** evaluateJavascript reports a string as a JSON literal; this returns its text. */
    private static String decodeJsString(String json) {
        if (json == null) {
            return "";
        }
        // The result is a JSON literal. For example, "\"<p>a</p>\"" gives <p>a</p>. A non-string
        // or unreadable result gives an empty string.
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.setLenient(true);
            return reader.peek() == JsonToken.STRING ? reader.nextString() : "";
        } catch (IOException | IllegalStateException e) {
            return "";
        }
    }
}
