// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served here): keeps web pages in the WebView, handles links to other apps as set, and hands page events on.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultWebClient extends android.webkit.WebViewClient {

    /** What a link to another app (a non-web URL) does. */
    public enum OpenOtherPageWays {
        /** Asks before opening the other app. */
        ASK,
        /** Never opens other apps. */
        DISALLOW
    }

    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "about", "data", "file", "javascript", "blob");

    private final Activity activity;
    private final android.webkit.WebViewClient delegate;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private final Map<String, Map<String, String>> headers;

    DefaultWebClient(Activity activity, android.webkit.WebViewClient delegate, OpenOtherPageWays ways, boolean interceptUnknownUrl,
                     Map<String, Map<String, String>> headers) {
        this.activity = activity;
        this.delegate = delegate;
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.headers = headers;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(view, url);
    }

    private boolean handle(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
            Map<String, String> extra = headers.get(url);
            if (extra == null) {
                return false;
            }
            view.loadUrl(url, extra);
            return true;
        }
        if (ways != OpenOtherPageWays.ASK) {
            return interceptUnknownUrl;
        }
        new AlertDialog.Builder(activity)
                .setMessage(url)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> openOtherApp(url))
                .show();
        return true;
    }

    private void openOtherApp(String url) {
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        delegate.onLoadResource(view, url);
    }
}
