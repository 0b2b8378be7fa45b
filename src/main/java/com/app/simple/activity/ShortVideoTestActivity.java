/*
 * Screen where the user pastes or types a link, chooses one of two parse modes and sees the
 * results in a RecyclerView. Choosing a mode clears the adapter, resolves the link off the main
 * thread with UrlUtil.getRedirectUrl, then posts back to send a POST through RequestBuilder. The
 * request goes with ShortVideoTestActivity$2 as the callback for mode 0, or
 * ShortVideoTestActivity$3 for mode 1. Both callbacks reach this activity's adapter and listmap
 * through the static getters. Tapping a mode-0 result opens a dialog to browse, download or copy
 * it.
 */
package com.app.simple.activity;

import androidx.core.view.WindowInsetsCompat;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.ParseAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityShortVideoTestBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import request.RequestBuilder;

/**
 * 短视频解析页面
 */
public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {

    /**
     * 适配器
     */
    private ParseAdapter adapter;

    /**
     * 列表数据
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // 供回调类访问适配器
    public static ParseAdapter getAdapter(ShortVideoTestActivity activity) {
        return activity.adapter;
    }

    // 供回调类访问列表数据
    public static ArrayList getListmap(ShortVideoTestActivity activity) {
        return activity.listmap;
    }

    /**
     * Decodes each pair of characters into a byte using positions in strKey, undoes a chained XOR
     * seeded from key and returns the String; exceptions are printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            String strKey = "";
            int dataLen = str.length() / 2;
            char[] data = str.toCharArray();
            byte[] result = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                result[i] = (byte) (strKey.indexOf(data[i * 2]) << 4 |
                        strKey.indexOf(data[i * 2 + 1]));
            }
            // With DECRYPT_KEY 21 (0x15), preKey is 0x15 ^ 0x2c = 0x39, and every later byte is
            // previous output ^ input ^ 0x39.
            byte preKey = (byte) (key ^ 0x2c);
            byte preTemp = (byte) (result[0] ^ 0x65);
            result[0] = preTemp;
            for (int i = 1; i < dataLen; i++) {
                preTemp = (byte) (preTemp ^ result[i] ^ preKey);
                result[i] = preTemp;
            }
            return new String(result, strKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static final int DECRYPT_KEY = 21;

    /**
     * Sends the mode-0 request: four headers, the third carrying the resolved link, and a JSON
     * body of a Utils.JieQu slice of the link plus a false flag. The reply goes to
     * ShortVideoTestActivity$2.
     */
    void submitParseRequest(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));
        params.put(stringDecrypt("", DECRYPT_KEY), url);
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));

        HashMap<String, Object> jsonMap = new HashMap<>();
        // Utils.JieQu cuts the part of the link between two markers, so only that slice goes into
        // the body, not the whole link.
        jsonMap.put(stringDecrypt("", DECRYPT_KEY), Utils.JieQu(context, url, stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY)));
        jsonMap.put(stringDecrypt("", DECRYPT_KEY), false);

        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.headers = params;
            requestBuilder.content = GsonFactory.getSingletonGson().toJson(jsonMap);
            // The url field gets a fixed address, while serverUrl gets a MediaType parsed from a
            // fixed string; the body content is the Gson JSON built above.
            requestBuilder.url = stringDecrypt("", DECRYPT_KEY);
            requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", DECRYPT_KEY));
            requestBuilder.build().enqueue(new ShortVideoTestActivity$2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built exactly like submitParseRequest; only the callback differs, ShortVideoTestActivity$3,
     * which reads the reply as JSON describing an image set.
     */
    private void submitAtlasRequest(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));
        params.put(stringDecrypt("", DECRYPT_KEY), url);
        params.put(stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY));

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put(stringDecrypt("", DECRYPT_KEY), Utils.JieQu(context, url, stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY)));
        jsonMap.put(stringDecrypt("", DECRYPT_KEY), false);

        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.headers = params;
            requestBuilder.content = GsonFactory.getSingletonGson().toJson(jsonMap);
            requestBuilder.url = stringDecrypt("", DECRYPT_KEY);
            requestBuilder.serverUrl = MediaType.parse(stringDecrypt("", DECRYPT_KEY));
            requestBuilder.build().enqueue(new ShortVideoTestActivity$3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status-bar text and navigation icons are dark unless the configuration's uiMode equals
        // exactly 33.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", DECRYPT_KEY));
        binding.ctl.setSubtitle(stringDecrypt("", DECRYPT_KEY));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Adds 10 to the list's bottom padding through Utils so the last items are not hidden.
        Utils.setBottomViewPadding(binding.rv, 10);
        // Reapplied whenever window insets change, keeping the floating button above the system
        // bars.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, relativePadding) -> applyFabInsets(v, insets, relativePadding));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears the empty-input error set by showParseOptions.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        (binding.textInputEditText).setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        (binding.textInputLayout).setEndIconOnClickListener(view -> paste(view));
        // The adapter wraps listmap itself, the same list getListmap hands to
        // ShortVideoTestActivity$3.
        adapter = new ParseAdapter(listmap);
        adapter.setOnItemClickListener((view, map, position) -> showLinkDialog(view, map, position));
        binding.rv.setAdapter(adapter);
        (binding.fab).setOnClickListener(view -> showParseOptions(view));
    }

    /**
     * Sets 20dp margins on all sides and adds the bottom system inset to the bottom margin; at
     * density 3 with a 48px inset the bottom margin is 60 + 48 = 108px. The insets are returned
     * unchanged so other views still receive them.
     */
    WindowInsetsCompat applyFabInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding relativePadding) {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                    (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            return insets;
    }

    /**
     * Titles the dialog with a file name guessed by URLUtil.guessFileName from one map value and
     * shows another value as the message.
     */
    void showLinkDialog(View view, HashMap<String, Object> map, int position) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setNeutralButton(stringDecrypt("", DECRYPT_KEY), null)
                .setNegativeButton(stringDecrypt("", DECRYPT_KEY), null)
                .setPositiveButton(stringDecrypt("", DECRYPT_KEY), null)
                .create();
        alertDialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))), null, null));
        alertDialog.setMessage(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))));
        // Buttons can only be fetched once the dialog is shown, so they are bound here.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                bindDialogButtons(alertDialog, map, dialog);
            }
        });
        alertDialog.show();
    }

    /**
     * Replacing the button listeners stops the automatic dismiss, so each handler dismisses the
     * dialog itself.
     */
    void bindDialogButtons(AlertDialog alertDialog, HashMap<String, Object> map, DialogInterface dialog) {
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        button.setOnClickListener(v -> openInBrowser(alertDialog, map, v));
        button1.setOnClickListener(v -> downloadMedia(alertDialog, map, v));
        button2.setOnClickListener(v -> copyLinkToClipboard(alertDialog, map, v));
    }

    /**
     * Copies one map value as plain text to the clipboard service fetched by name, then shows a
     * toast.
     */
    void copyLinkToClipboard(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
        alertDialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", DECRYPT_KEY));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", DECRYPT_KEY), String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", DECRYPT_KEY), Toast.LENGTH_SHORT).show();
    }

    /**
     * The three checks are separate ifs, so a value matching several substrings starts several
     * downloads, and a value matching none starts nothing; the Snackbar is shown in every case.
     */
    void downloadMedia(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
        alertDialog.dismiss();
        if (String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))).contains(stringDecrypt("", DECRYPT_KEY))) {
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", DECRYPT_KEY) + getResources().getString(R.string.app_name) + stringDecrypt("", DECRYPT_KEY) + new SimpleDateFormat(stringDecrypt("", DECRYPT_KEY)).format(new Date()) + stringDecrypt("", DECRYPT_KEY))
                    .create();
        }
        // Unlike the first branch, this one sets a fixed extend field instead of a value from the
        // map.
        if (String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))).contains(stringDecrypt("", DECRYPT_KEY))) {
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(stringDecrypt("", DECRYPT_KEY))
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", DECRYPT_KEY) + getResources().getString(R.string.app_name) + stringDecrypt("", DECRYPT_KEY) + new SimpleDateFormat(stringDecrypt("", DECRYPT_KEY)).format(new Date()) + stringDecrypt("", DECRYPT_KEY))
                    .create();
        }
        // Same as the previous branch but with its own substring, extend field and file suffix.
        if (String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))).contains(stringDecrypt("", DECRYPT_KEY))) {
            Aria.download(context)
                    .load(String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY))))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(stringDecrypt("", DECRYPT_KEY))
                    .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", DECRYPT_KEY) + getResources().getString(R.string.app_name) + stringDecrypt("", DECRYPT_KEY) + new SimpleDateFormat(stringDecrypt("", DECRYPT_KEY)).format(new Date()) + stringDecrypt("", DECRYPT_KEY))
                    .create();
        }
        // Anchored to the floating button, with an action that opens DownloadActivity.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", DECRYPT_KEY), Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.fab);
        snackbar.setAction(stringDecrypt("", DECRYPT_KEY), v1 -> openDownloads(v1));
        snackbar.show();
    }

    /**
     * Opens BrowserActivity with one map value as a string extra.
     */
    void openInBrowser(AlertDialog alertDialog, HashMap<String, Object> map, View v) {
        alertDialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", DECRYPT_KEY), String.valueOf(map.get(stringDecrypt("", DECRYPT_KEY)))));
    }

    void openDownloads(View view) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * With empty input, only an error is set on the input layout; otherwise a single-choice dialog
     * offers two modes, with the first preselected.
     */
    void showParseOptions(View view) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            String[] strings = new String[]{stringDecrypt("", DECRYPT_KEY), stringDecrypt("", DECRYPT_KEY)};
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", DECRYPT_KEY), (dialog, i) -> {
                        // -1 means nothing is checked, and the dialog closes without doing
                        // anything.
                        int checkedItem = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (checkedItem != -1) {
                            // Mode 0 runs resolveInputUrl, which ends in submitParseRequest; mode
                            // 1 runs parseTypedUrl, which ends in submitAtlasRequest. Both show
                            // the loading dialog and clear the adapter first.
                            if (checkedItem == 0) {
                                Utils.LoadingDialog(context);
                                adapter.removeDataAll();
                                // Each tap creates a new cached thread pool just to run this one
                                // task off the main thread.
                                Executors.newCachedThreadPool().execute(() -> resolveInputUrl());
                            }
                            if (checkedItem == 1) {
                                Utils.LoadingDialog(context);
                                adapter.removeDataAll();
                                Executors.newCachedThreadPool().execute(() -> parseTypedUrl());
                            }
                        }
                    })
                    .setNegativeButton(stringDecrypt("", DECRYPT_KEY), null)
                    .setSingleChoiceItems(strings, 0, null)
                    .create();
            // Sets a title on the mode dialog, then shows it.
            alertDialog.setTitle(stringDecrypt("", DECRYPT_KEY));
            alertDialog.show();
        } else {
            (binding.textInputLayout).setErrorEnabled(true);
            (binding.textInputLayout).setError(stringDecrypt("", DECRYPT_KEY));
        }
    }

    /**
     * Replaces the input with whatever Utils.paste returns for the clipboard.
     */
    void paste(View view) {
        (binding.textInputEditText).setText(Utils.paste(context));
    }

    //请求接口
    void parseTypedUrl() {
        // Runs on a pool thread; the redirect is resolved here and the request is then posted back
        // to the UI thread.
        String url = UrlUtil.getRedirectUrl(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> submitAtlasRequest(url));
    }

    //请求接口
    void resolveInputUrl() {
        // Same as parseTypedUrl but hands the resolved link to submitParseRequest.
        String url_ = UrlUtil.getRedirectUrl(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> submitParseRequest(url_));
    }
}
