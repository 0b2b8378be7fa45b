/*
 * Hosts an AgentWeb browser that loads one URL and watches every resource the page loads. Each
 * resource URL is requested again on a worker thread, and the callback, run on the UI thread,
 * sorts it into the image, video or audio list by checking the first response string. Each
 * addition also updates the badge count on tabs 1, 2 or 3 of the host SniffActivity and hands the
 * entry to the matching sibling fragment. A new page start clears all three lists and hides the
 * badges. Downloads the page starts open a dialog showing the file name and link.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.SniffActivity;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentSniffWebBinding;
import com.app.simple.utils.TypeCallback;
import com.app.simple.utils.Utils;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.yalantis.ucrop.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

import okhttp3.Call;
import request.HttpRequest;

/**
 * Must be hosted by SniffActivity: the callbacks cast requireActivity() to it and reach its tab
 * bar, search field and the three sniff fragments.
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {
    private String url;
    /**
     * Created in onInitView and null before it runs.
     */
    public AgentWeb mAgentWeb;
    /**
     * The three lists are changed only inside runOnUiThread or in onPageStarted, so worker threads
     * never touch them directly.
     */
    private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    /**
     * Needed when the system recreates the fragment; url then stays null and is read back from the
     * arguments in onInitView.
     */
    public SniffWebFragment() {
    }

    /**
     * Stores url both in the field and in the arguments Bundle, so it survives recreation through
     * the no-argument constructor.
     */
    public SniffWebFragment(String url) {
        super();
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        // requireArguments() throws IllegalStateException if the fragment was built without
        // arguments.
        if (url == null) {
            url = requireArguments().getString("url");
        }
        Utils.setBottomViewPadding(binding.getRoot(), 0);
        // The layout params of -1, -1 are MATCH_PARENT in both directions, so the web view fills
        // the binding root.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(
                        theme.ThemeColors.getColor(context,
                                R.attr.colorPrimary, com.app.simple.R.color.md_theme_primary)
                )
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(new AgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The lambda's url parameter is the download link and shadows the field; the dialog shows
        // and copies this link, not the page URL.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The buttons get null listeners here and real ones in the show listener below.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setNeutralButton(stringDecrypt("", 1), null)
                    .setNegativeButton(stringDecrypt("", 1), null)
                    .setPositiveButton(stringDecrypt("", 1), null)
                    .create();
            try {
                // The guessed file name is URL-decoded so escapes such as %20 show as spaces.
                dialog.setTitle(URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimetype), stringDecrypt("", 1)));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                // URLDecoder throws IllegalArgumentException on a malformed escape such as a lone
                // %, so the undecoded name is shown instead.
                dialog.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
            dialog.setMessage(url);
            // The buttons are wired after showing because getButton returns them only then.
            // Replacing the listeners also stops the automatic dismiss, so each handler closes the
            // dialog itself.
            dialog.setOnShowListener(dialogInterface -> {
                Button dialogNeutralBtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button dialogNegativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button dialogPositiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Neutral button copies the download link to the clipboard
                dialogNeutralBtn.setOnClickListener(v -> onDialogItemClick(dialog, url, v));
                dialogNegativeBtn.setOnClickListener(v -> dialog.dismiss());
                dialogPositiveBtn.setOnClickListener(v -> dialog.dismiss());
            });
            // The width is changed after show() because getWindow() is checked right after it with
            // requireNonNull.
            dialog.show();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer division runs first: a 1080-pixel screen gives 1080 / 10 * 9 = 972, and 1085
            // also gives 972 because the remainder is dropped.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
        });
    }

    /**
     * Dismisses the dialog first, then puts the link on the clipboard as a labelled plain-text
     * clip and shows a short toast. The service and label strings come from stringDecrypt.
     */
    void onDialogItemClick(AlertDialog dialog, String url, View v) {
                    dialog.dismiss();
                    ClipboardManager clipboardManager =
                            (ClipboardManager) context.getSystemService(stringDecrypt("", 1));
                    ClipData clipData = ClipData.newPlainText(stringDecrypt("", 1), url);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, stringDecrypt("", 1), Toast.LENGTH_SHORT).show();
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page URL from view.getUrl(), not the received title, is written into the
            // activity's search field, so that field follows every navigation.
            super.onReceivedTitle(view, title);
            ((SniffActivity) Objects.requireNonNull(requireActivity())).getBinding().searchEdit.setText(view.getUrl());
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {
        // Each loaded resource is requested in the background and, by the returned type,
        // added to the image, video or audio list with its tab badge updated.
        @Override
        public void onLoadResource(WebView view, String imgUrl) {
            // Each loaded resource gets its own task on a new cached thread pool, so
            // onLoadResource returns to the WebView without waiting for the request.
            Runnable r = () -> {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.url = imgUrl;
                httpRequest.build().execute(new TypeCallback() {
                    @Override
                    @SuppressLint({"", "NotifyDataSetChanged"})
                    public void onResponse(String[] response, int id) {
                        // context must be an Activity for runOnUiThread; the lists, badges and
                        // sibling fragments are touched only on the UI thread.
                        context.runOnUiThread(() -> {
                            // The catch covers a detached fragment, where requireActivity() throws
                            // IllegalStateException, and a response array shorter than two
                            // entries.
                            try {
                                if (!TextUtils.isEmpty(response[0])) {
                                    // The checks run in order and the first match wins, so a
                                    // resource lands in at most one list.
                                    if (response[0].contains(stringDecrypt("", 71))) {
                                        HashMap<String, Object> list = new HashMap<>();
                                        list.put(stringDecrypt("", 71), imgUrl);
                                        list.put(stringDecrypt("", 71), response[1]);
                                        // The entry is appended before the badge is set, so the
                                        // third image found gives a badge of 3.
                                        imageList.add(list);
                                        BadgeDrawable badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(1)).getOrCreateBadge();
                                        badge.setVisible(true);
                                        // clearNumber before setNumber resets the badge before the
                                        // new count replaces it.
                                        badge.clearNumber();
                                        badge.setNumber(imageList.size());
                                        ((SniffActivity) requireActivity()).sniffImageFragment.addImages(list);
                                    } else if (response[0].contains(stringDecrypt("", 71))) {
                                        HashMap<String, Object> list = new HashMap<>();
                                        list.put(stringDecrypt("", 71), imgUrl);
                                        list.put(stringDecrypt("", 71), response[0]);
                                        list.put(stringDecrypt("", 71), response[1]);
                                        videoList.add(list);
                                        BadgeDrawable badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(2)).getOrCreateBadge();
                                        badge.setVisible(true);
                                        badge.clearNumber();
                                        badge.setNumber(videoList.size());
                                        ((SniffActivity) requireActivity()).sniffVideoFragment.addImages(list);
                                    } else if (response[0].contains(stringDecrypt("", 71))) {
                                        HashMap<String, Object> list = new HashMap<>();
                                        list.put(stringDecrypt("", 71), imgUrl);
                                        list.put(stringDecrypt("", 71), response[0]);
                                        list.put(stringDecrypt("", 71), response[1]);
                                        audioList.add(list);
                                        BadgeDrawable badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(3)).getOrCreateBadge();
                                        badge.setVisible(true);
                                        badge.clearNumber();
                                        badge.setNumber(audioList.size());
                                        ((SniffActivity) requireActivity()).sniffAudioFragment.addImages(list);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    // Failed requests are dropped without a trace, so such resources never reach
                    // any list.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    // Same routine as the outer stringDecrypt, but with constants 0x39 and 0x74;
                    // for seed 71 the XOR key is 0x47 ^ 0x39 = 0x7E.
                    public static String stringDecrypt(String key, int seed1) {
                        try {
                            int length = key.length() / 2;
                            char[] chars = key.toCharArray();
                            byte[] bArr = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int offset = i * 2;
                                int high = "".indexOf(chars[offset]) << 4;
                                int low = "".indexOf(chars[offset + 1]);
                                bArr[i] = (byte) (high | low);
                            }
                            // Every byte after the first is XORed with the previous output byte
                            // and with b, so the bytes must be processed in order.
                            byte b = (byte) (seed1 ^ 0x39);
                            byte e = (byte) (bArr[0] ^ 0x74);
                            bArr[0] = e;
                            for (int i = 1; i < length; i++) {
                                e = (byte) (e ^ bArr[i] ^ b);
                                bArr[i] = e;
                            }
                            return new String(bArr, "");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return "";
                        }
                    }
                });
            };
            Executors.newCachedThreadPool().execute(r);
        }

        // Runs on each navigation: each list is cleared before its sibling fragment is emptied and
        // its badge is set, so every badge is hidden with a count of 0.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            imageList.clear();
            ((SniffActivity) requireActivity()).sniffImageFragment.removeDataAll();
            BadgeDrawable badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(1)).getOrCreateBadge();
            badge.setVisible(false);
            badge.clearNumber();
            badge.setNumber(imageList.size());

            videoList.clear();
            ((SniffActivity) requireActivity()).sniffVideoFragment.removeDataAll();
            badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(2)).getOrCreateBadge();
            badge.setVisible(false);
            badge.clearNumber();
            badge.setNumber(videoList.size());

            audioList.clear();
            ((SniffActivity) requireActivity()).sniffAudioFragment.removeDataAll();
            badge = Objects.requireNonNull(((SniffActivity) requireActivity()).getBinding().tab.getTabAt(3)).getOrCreateBadge();
            badge.setVisible(false);
            badge.clearNumber();
            badge.setNumber(audioList.size());
        }

        // Nothing happens at page end; sniffed entries stay until the next page starts.
        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };


    /**
     * Turns each pair of key characters into one byte. The high four bits come from the first
     * character's position in a lookup string and the low four bits from the second's. An odd
     * trailing character is ignored.
     */
    public static String stringDecrypt(String key, int seed1){
        try {
            int length = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] bArr =  new byte[length];
            for (int i = 0; i < length; i++){
                int offset = i * 2;
                int high = "".indexOf(chars[offset]) << 4;
                int low = "".indexOf(chars[offset + 1]);
                bArr[i] = (byte) (high | low);
            }
            // For seed 1 the XOR key is 0x01 ^ ']' (0x5D) = 0x5C.
            byte b = (byte) (seed1 ^ ']');
            // The first byte is XORed only with 'S'. Each later byte becomes previous output ^
            // current byte ^ b, so one byte depends on all bytes before it.
            byte e = (byte) ('S' ^ bArr[0]);
            bArr[0] = e;
            for (int i = 1; i < length; i++){
                e = (byte) (e ^ bArr[i] ^ b);
                bArr[i] = e;
            }
            // The bytes are turned into a String using the named charset.
            String str = new String(bArr, "");
            return str;
        } catch (Exception e2){
            e2.printStackTrace();
            return "";
        }
    }
}
