/*
 * Finds a media link by loading a page in an off-screen WebView and testing each resource address
 * it requests with the filter, reporting the first match through the callback. start builds a
 * fresh WebView, arms both timers and loads url; each requested address is posted to the
 * main-thread handler, so onResource, finish and release all run there. finish reports exactly one
 * outcome per start and tears the WebView down through release. Set timeout, idleTimeout (both in
 * milliseconds), url, filter and callback before start.
 */
package parser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import filter.VideoFilter;

// Sniffs a video link: loads the page in an off-screen WebView and reports the first loaded
// resource the filter accepts. Fails after timeout in all, or after idleTimeout without a new resource.
public class VideoParser {
    public static final int ERROR_TIMEOUT = 1;
    public static final int ERROR_IDLE = 2;
    public static final int ERROR_LOAD = 3;

    public static VideoParser instance;
    public static String userAgent;

    public long timeout;
    public long idleTimeout;
    public Callback callback;
    public VideoFilter filter;
    public String url;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = () -> finish(null, ERROR_TIMEOUT);
    private final Runnable idleTask = () -> finish(null, ERROR_IDLE);
    private WebView webView;
    /**
     * Starts true so a finish that arrives before any start, or after a report, reports nothing.
     */
    private boolean finished = true;

    public interface Callback {
        void onSuccess(ParseResult result);

        void onFailed(int code);
    }

    public VideoParser(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        // Clears a WebView and timers left from an earlier run before a new one begins.
        release();
        finished = false;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        // Captured so that posts from a replaced or destroyed WebView can be recognised and
        // dropped in onResource.
        final WebView view = webView;
        webView.setWebViewClient(new WebViewClient() {
            // Called on a background thread for every resource the page loads.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView v, WebResourceRequest request) {
                String link = request.getUrl().toString();
                // This callback runs off the main thread, so the work is posted to the main-thread
                // handler. Returning null lets the WebView load the resource as usual.
                handler.post(() -> onResource(view, link));
                return null;
            }

            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame error fails the run; errors on images, scripts and other
                // sub-resources are ignored.
                if (v == webView && request.isForMainFrame()) {
                    finish(null, ERROR_LOAD);
                }
            }
        });
        // Both timers are armed before loading, so a page that never requests anything still ends
        // with ERROR_IDLE or ERROR_TIMEOUT.
        handler.postDelayed(timeoutTask, timeout);
        handler.postDelayed(idleTask, idleTimeout);
        webView.loadUrl(url);
    }

    private void onResource(WebView view, String link) {
        // After release webView is null, so late posts from the old view never match it.
        if (finished || view != webView) {
            return;
        }
        // With a null filter nothing matches, and the run can only end by a timer or a load error.
        if (filter != null && filter.isVideo(link)) {
            finish(new ParseResult(link), 0);
        } else {
            // A rejected resource restarts the idle countdown. With idleTimeout 3000, a page
            // requesting something every second never goes idle.
            handler.removeCallbacks(idleTask);
            handler.postDelayed(idleTask, idleTimeout);
        }
    }

    // Ends the search and reports the result (or the failure code) once.
    private void finish(ParseResult result, int code) {
        // Runs before the check so that timers and the WebView are released on every call, even a
        // repeated one.
        release();
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }
    }

    /**
     * Setting webView to null is what makes onResource and onReceivedError ignore any callback
     * still queued from the destroyed view.
     */
    private void release() {
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(idleTask);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
