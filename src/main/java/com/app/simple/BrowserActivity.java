/*
 * Hosts a full-screen in-app web page for a URL passed in the launching intent, using an AgentWeb
 * wrapper around an AgentWebView inside the bound layout. initActivity builds the browser, applies
 * zoom and layout settings, and installs a long-press handler for images. That handler shows a
 * dialog whose buttons are wired in onDialogShow to queue an Aria download or copy the image URL.
 * The toolbar title and subtitle follow the page title and URL. Toolbar menu items reload, copy,
 * share, or open the current URL externally. Every user-facing and key string comes from
 * stringDecrypt.
 */
package com.app.simple;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.activity.DownloadActivity;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityBrowserBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import theme.ThemeColors;

/**
 * Every callback reaches the page through mAgentWeb, so nothing here may run before initActivity
 * has assigned it.
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    private AgentWeb mAgentWeb;

    /**
     * An empty subclass, so page loading keeps the library's default client behavior.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
    };

    /**
     * Calls mAgentWeb when the first title arrives, which works because the browser is built
     * before any page can report a title.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    };

    /**
     * 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32), so dark status-bar and navigation
     * icons are used unless the configuration is exactly normal-type night mode. The bars are
     * styled, the toolbar becomes the action bar, and then the browser is built and loads the
     * intent's URL.
     */
    @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(R.string.app_name);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onCloseClicked);
        // Called before the browser is attached so that the container's bottom padding is already
        // set.
        Utils.setBottomViewPadding(binding.web, 0);
        mAgentWeb = AgentWeb.with((Activity) context)
                .setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ThemeColors.getColor(context, com.yalantis.ucrop.R.attr.colorPrimary, R.color.md_theme_primary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(new AgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 117)));
        // These settings are applied after go() has started the load, on the same WebView instance
        // that AgentWeb created.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // A scale of 1 percent, together with wide viewport and overview mode, makes the page open
        // fully zoomed out.
        mAgentWeb.getWebCreator().getWebView().setInitialScale(1);
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(v -> {
            WebView.HitTestResult result = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            // Only image hits are handled. Returning false for anything else leaves the default
            // long-press behavior, such as text selection, in place.
            if (result.getType() != WebView.HitTestResult.IMAGE_TYPE &&
                    result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }
            String imageUrl = result.getExtra();
            // Both buttons get null listeners here. Their real handlers are attached in
            // onDialogShow once the dialog exists on screen.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setNegativeButton(stringDecrypt("", 117), null)
                    .setPositiveButton(stringDecrypt("", 117), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 117));
            dialog.setMessage(imageUrl);
            dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, imageUrl, dialogInterface));
            dialog.show();
            // Returning true consumes the long press, so no other long-press handling runs for
            // images.
            return true;
        });
    }

    /**
     * Returns the default name when the header is null or the pattern does not match. Otherwise
     * the pattern's first group is URL-decoded. If decoding fails, the error is logged and the
     * undecoded match is returned.
     */
    private String extractFileName(String contentDisposition) {
        String fileName = stringDecrypt("", 117);
        if (contentDisposition != null) {
            Pattern pattern = Pattern.compile(stringDecrypt("", 117));
            Matcher matcher = pattern.matcher(contentDisposition);
            if (matcher.find()) {
                fileName = matcher.group(1);
                try {
                    fileName = URLDecoder.decode(fileName, stringDecrypt("", 117));
                } catch (Exception e) {
                    Log.e(stringDecrypt("", 117), stringDecrypt("", 117) + e.getMessage());
                }
            }
        }
        return fileName;
    }

    private void onDownloadClicked(View view) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    private void onCloseClicked(View view) {
        finish();
    }

    void onDialogShow(AlertDialog dialog, String imageUrl, DialogInterface dialogInterface) {
        // getButton returns the buttons only after the dialog is shown, which is why this runs
        // from the show listener.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // Each handler dismisses the dialog itself, because setting a listener on the button
        // directly bypasses the builder's auto-dismiss.
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            // The target path joins the external storage directory, the app name and the current
            // time formatted by SimpleDateFormat. Unique timestamps keep repeated saves apart, and
            // ignoreFilePathOccupy lets a clashing path proceed.
            Aria.download(context)
                    .load(imageUrl)
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(imageUrl)
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 117) + getString(R.string.app_name) + stringDecrypt("", 117) + new SimpleDateFormat(stringDecrypt("", 117)).format(new Date()) + stringDecrypt("", 117))
                    .create();
            // The snackbar action opens DownloadActivity so the queued task can be followed.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 117), Snackbar.LENGTH_LONG);
            snackbar.setAction(stringDecrypt("", 117), this::onDownloadClicked);
            snackbar.show();
        });
        negative.setOnClickListener(view -> {
            dialog.dismiss();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 117));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 117), imageUrl);
            cm.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 117), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Each pair of characters is turned into one byte, using the position of each character in the
     * lookup string as a 4-bit digit (high, then low). The first byte is XORed with 0x6f. Each
     * later byte is XORed with the already-decoded previous byte and with size ^ 0x29, which is
     * 0x5C for 117. Any exception prints its stack trace and yields "".
     */
    public static String stringDecrypt(String param, int size) {
        try {
            int length = param.length() / 2;
            char[] cs = param.toCharArray();
            byte[] bs = new byte[length];
            int i;
            for (i = 0; i < length; i++)
                bs[i] = (byte) (
                        ("".indexOf(cs[i * 2]) << 4) | "".indexOf(cs[i * 2 + 1])
                );
            byte b = (byte) (size ^ 0x29);
            bs[0] = (byte) (bs[0] ^ 0x6f);
            for (i = 1; i < length; i++)
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ b);
            return (new String(bs, ""));
        } catch (Exception unused) {
            unused.printStackTrace();
            return "";
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // back() returns true when AgentWeb handled the press, for example by going back in page
        // history. Only when it did not does the activity finish.
        if (this.mAgentWeb.back()) {
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // These are independent checks, so exactly one branch matches a given id and every path
        // still reaches super.
        if (id == R.id.refresh) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (id == R.id.copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(stringDecrypt("", 117));
            ClipData clip = ClipData.newPlainText(stringDecrypt("", 117), mAgentWeb.getWebCreator().getWebView().getUrl());
            cm.setPrimaryClip(clip);
            Toast.makeText(context, stringDecrypt("", 117), Toast.LENGTH_SHORT).show();
        }
        // A chooser wraps the intent so the user picks a target each time.
        if (id == R.id.share) {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 117));
            intent.putExtra(stringDecrypt("", 117), mAgentWeb.getWebCreator().getWebView().getUrl());
            intent.setType(stringDecrypt("", 117));
            startActivity(Intent.createChooser(intent, stringDecrypt("", 117)));
        }
        if (id == R.id.browser) {
            // If the current URL is null, Uri.parse throws, and startActivity throws if nothing
            // can handle the intent. The catch prints these errors so the menu press does not
            // crash the activity.
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 117));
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
