/*
 * Shows a web page inside an AgentWeb view, starting at an address passed in the intent, and keeps
 * the toolbar title and subtitle in step with the page. The floating button appends the page
 * address to the first entry of FirstActivity.movies_api and sends the result as a request whose
 * reply VideoParseBrowserActivity$3 handles. Back first walks the web history and only then closes
 * the screen. The WebView is destroyed together with the activity.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityVideoParseBrowserBinding;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import request.HttpRequest;
import theme.ThemeColors;

// Browses a video site (picked in VideoParseActivity); the button parses the video of the page shown.
public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    private AgentWeb mAgentWeb;

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            // The subtitle reads the address from the WebView each time a title arrives, so it
            // follows navigation inside the view.
            binding.toolbar.setSubtitle(view.getUrl());
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared with 33, so dark status and navigation icons are used
        // for every other value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(13, this));
        Utils.setBottomViewPadding(binding.web, 0);
        // The web view fills the container, and the progress indicator uses the theme's primary
        // color. The other-page mode is set to DISALLOW and unknown URLs are intercepted. go loads
        // the address from the intent extra.
        mAgentWeb = AgentWeb.with((Activity) context)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ThemeColors.getColor(context, com.yalantis.ucrop.R.attr.colorPrimary, R.color.md_theme_primary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(new WebViewClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(new AgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 57)));
        // Turns off the overscroll effect of the underlying WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        binding.fab.setOnClickListener(new ToolClickRouter(12, this));
    }

    // Sends the address of the page shown to the first parse service.
    private void onParseClick(View view) {
        // With no parse service entry, get(0) below would throw, so the user gets a toast instead.
        if (FirstActivity.movies_api.isEmpty()) {
            Toast.makeText(context, stringDecrypt("", 57), Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
        // The first service entry's value, looked up by key, is joined with the current page
        // address as plain text: prefix P and page address A give PA. The same string goes to the
        // callback so that retries repeat it.
        request.url = FirstActivity.movies_api.get(0).get(stringDecrypt("", 57)) + mAgentWeb.getWebCreator().getWebView().getUrl();
        request.build().execute(new VideoParseBrowserActivity$3(this, request.url));
    }

    private void onViewClicked(View view) {
        finish();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // back() returns true when AgentWeb handled the press itself, for example by stepping back
        // in the page history. Only otherwise does the activity finish, with its transition; super
        // is deliberately not called.
        if (mAgentWeb.back()) {
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    public static void onViewClicked(VideoParseBrowserActivity activity, View view) {
        activity.onViewClicked(view);
    }

    public static void onParseClick(VideoParseBrowserActivity activity, View view) {
        activity.onParseClick(view);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        // Each pair of characters is looked up in an alphabet string to give the high and low
        // halves of one byte, so an odd trailing character is ignored. The first byte is XORed
        // with a fixed constant. Each later byte is XORed with the byte before it, already
        // decoded, and with a key taken from the seed. The bytes are then read in a named charset.
        // Any exception is printed and yields an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x44);
            bytes[0] ^= 0x7d;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
