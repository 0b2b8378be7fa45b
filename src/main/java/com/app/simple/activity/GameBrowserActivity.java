/*
 * Shows a full-screen web page in an AgentWeb-managed WebView, with the address taken from a
 * string extra of the launching intent. A shared loading dialog from Utils is prepared in
 * initActivity before the page starts loading. The custom chrome client closes that dialog once
 * progress reaches 100. stringDecrypt turns encoded constants into the text the activity needs,
 * such as the extra's key.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityGameBrowserBinding;
import com.app.simple.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
    private AgentWeb mAgentWeb;
    /**
     * Kept as a field so the same client instance is handed to AgentWeb in initActivity.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // A failing dismiss is printed and swallowed so it cannot escape the WebView
                // callback.
                try {
                    Utils.loadDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.transparentBar();
        immersionBar.init();
        // Runs before the page load starts, so the dialog that onProgressChanged dismisses already
        // exists.
        Utils.LoadingDialog(this);
        // The transparent indicator colour hides AgentWeb's progress bar, and go() starts loading
        // right after the view is built.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setWebView(new AgentWebView(context))
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 67)));
        // These tweaks go through the WebView that AgentWeb created, so they can only run after
        // createAgentWeb.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setScrollBarSize(0);
        // Replaces the user agent AgentWeb configured with the platform's default WebView user
        // agent.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Decodes a string made of character pairs. Each pair gives one byte: the high nibble is the
     * first character's position in a lookup alphabet and the low nibble is the second's. The
     * first byte is XORed with a fixed constant. Each later byte is XORed with a key-derived byte
     * and with the byte decoded before it. Any exception is printed and produces an empty result.
     */
    public static String stringDecrypt(String enc, int key) {
        try {
            byte[] bytes = new byte[enc.length() / 2];
            char[] chars = enc.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            // The cast keeps only the low 8 bits. For example, key 67 (0x43) XOR 0x26 gives k =
            // 0x65.
            byte k = (byte) (key ^ 0x26);
            bytes[0] ^= 0x3d;
            // each byte is chained to the previously decoded byte and the key
            for (int i = 1; i < bytes.length; i++) {
                // The loop must run forward, because bytes[i - 1] has already been decoded when
                // byte i reads it.
                bytes[i] ^= k ^ bytes[i - 1];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also asks to finish with any pending shared-element return transition.
        supportFinishAfterTransition();
    }
}
