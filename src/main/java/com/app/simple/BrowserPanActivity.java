/*
 * Shows a web page in the same toolbar-and-web layout, loading a URL from the launching intent
 * with one extra HTTP header whose name and value are also built from intent extras. initActivity
 * styles the bars, wires the toolbar, then creates the AgentWeb browser and applies zoom and
 * layout settings. A WebViewClient keeps the toolbar title and subtitle in step with the page. The
 * menu offers reload, copy URL and open externally. Strings come from this class's own
 * stringDecrypt.
 */
package com.app.simple;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;

import java.util.Objects;

import theme.ThemeColors;

public class BrowserPanActivity extends BaseActivity<ActivityBrowserBinding> {

    private AgentWeb mAgentWeb;

    /**
     * Updates the toolbar on both start and finish. At start, view.getTitle may still hold the
     * previous page's title, and finish corrects it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            binding.toolbar.setTitle(view.getTitle());
            binding.toolbar.setSubtitle(view.getUrl());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.toolbar.setTitle(view.getTitle());
            binding.toolbar.setSubtitle(view.getUrl());
        }
    };

    /**
     * Unlike BrowserActivity, this does not make the toolbar a title bar, and it asks the user
     * before opening other apps (ASK rather than DISALLOW).
     */
    @SuppressLint("ResourceAsColor")

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onCloseClicked);
        // requireNonNull throws during startup if the header-value extra is missing. The header
        // value is that extra with one substring replaced.
        mAgentWeb = AgentWeb.with((Activity) context)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ThemeColors.getColor(context, com.yalantis.ucrop.R.attr.colorPrimary, R.color.md_theme_primary))
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .additionalHttpHeader(getIntent().getStringExtra(stringDecrypt("", 61)), stringDecrypt("", 61), Objects.requireNonNull(getIntent().getStringExtra(stringDecrypt("", 61))).replace(stringDecrypt("", 61), stringDecrypt("", 61)))
                .setWebView(new AgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 61)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
    }

    void onCloseClicked(View view) {
        finish();
    }

    /**
     * Decodes the same way as BrowserActivity.stringDecrypt, but XORs the first byte with 0x12 and
     * uses size ^ 0x2b as the running key, which is 0x16 for 61. Any exception yields "".
     */
    public static String stringDecrypt(String param, int size) {
        try {
            int length = param.length() / 2;
            char[] cs = param.toCharArray();
            byte[] bs = new byte[length];
            int i;
            for (i = 0; i < length; i++)
                bs[i] = (byte) (("".indexOf(cs[i * 2]) << 4) |
                        "".indexOf(cs[i * 2 + 1]));
            byte b = (byte) (size ^ 0x2b);
            bs[0] = (byte) (bs[0] ^ 0x12);
            for (i = 1; i < length; i++)
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ b);
            return (new String(bs, ""));
        } catch (Exception unused) {
            unused.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the superclass finishes destroying the activity.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Ids other than refresh, copy and browser fall through to super without any action here.
        if (id == R.id.refresh) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (id == R.id.copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(stringDecrypt("", 61));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 61), mAgentWeb.getWebCreator().getWebView().getUrl());
            cm.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 61), Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.browser) {
            // Exceptions from a null URL or from having no handler for the intent are printed and
            // swallowed.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 61));
                Uri content_url = Uri.parse(mAgentWeb.getWebCreator().getWebView().getUrl());
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
