// Stand-in for AgentWeb (com.just.agentweb, not served here): puts a WebView with a progress indicator into a parent, with the given clients, and loads a URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class AgentWeb {

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final WebCreator webCreator;
    private final Map<String, Map<String, String>> headers;
    private boolean ready;

    private AgentWeb(Builder builder) {
        activity = builder.activity;
        parent = builder.parent;
        layoutParams = builder.layoutParams;
        headers = builder.headers;
        WebView webView = builder.webView != null ? builder.webView : new AgentWebView(activity);
        webCreator = new WebCreator(webView, builder.indicatorColor);
        android.webkit.WebChromeClient chrome = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webCreator.setProgress(newProgress);
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new DefaultWebClient(activity, builder.webViewClient != null ? builder.webViewClient : new WebViewClient(),
                builder.openOtherPageWays, builder.interceptUnknownUrl, headers));
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    /** Goes back in the page's history if it has one; whether it went back. */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    /** Sets the WebView up for pages and puts it into the parent. */
    public AgentWeb ready() {
        if (!ready) {
            ready = true;
            WebSettings settings = webCreator.getWebView().getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            parent.addView(webCreator.frame, layoutParams);
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (url != null) {
            Map<String, String> extra = headers.get(url);
            if (extra != null) {
                webCreator.getWebView().loadUrl(url, extra);
            } else {
                webCreator.getWebView().loadUrl(url);
            }
        }
        return this;
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebView webView;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links to other apps that are not opened are dropped instead of loaded as pages. */
        public Builder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public Builder additionalHttpHeader(String url, String name, String value) {
            Map<String, String> map = headers.get(url);
            if (map == null) {
                map = new HashMap<>();
                headers.put(url, map);
            }
            map.put(name, value);
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
