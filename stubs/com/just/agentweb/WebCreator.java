// Stand-in for AgentWeb's WebCreator (com.just.agentweb, not served here): the WebView with its progress bar on top, in one frame.
package com.just.agentweb;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebCreator {
    final FrameLayout frame;
    final ProgressBar indicator;
    private final WebView webView;

    WebCreator(WebView webView, Integer indicatorColor) {
        this.webView = webView;
        frame = new FrameLayout(webView.getContext());
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicatorColor == null) {
            indicator = null;
            return;
        }
        indicator = new ProgressBar(webView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, webView.getResources().getDisplayMetrics());
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public WebView getWebView() {
        return webView;
    }

    void setProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
