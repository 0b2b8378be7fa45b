/*
 * Shows the details of one shared app and lets the user fetch its package. On start it requests
 * the page address passed in the intent, sending the device's default WebView user agent as a
 * header. It cuts the name, size, description and icon path out of the HTML reply and fills the
 * views with them. The button resolves a direct link through LanzouUrlActivity, caches it in link,
 * and opens a dialog whose two buttons either queue a download with Aria or copy the link.
 * Listener objects outside this class reach the private handlers through public static bridges.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityAppDetailsBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// Details of one app shared on the cloud disk (opened from AppListFragment), with its download.
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Page address taken from the intent; both the details request and the link resolution use it.
     */
    private String url;
    /**
     * Resolved direct link, null until a resolution succeeds; it is both the dialog message and
     * the download source.
     */
    private String link;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 18));
        binding.ctl.setSubtitle(stringDecrypt("", 18));
        binding.toolbar.setNavigationOnClickListener(new MultiActivityClickRouter(1, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button.setOnClickListener(new DispatchClickListener(1, this));

        url = getIntent().getStringExtra(stringDecrypt("", 18));
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
        request.url = url;
        request.addHeader(stringDecrypt("", 18), WebSettings.getDefaultUserAgent(context));
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Utils.loadDialog is dismissed on both outcomes, and the error text goes to a
                // dialog that lets the user copy it.
                Utils.loadDialog.dismiss();
                Utils.CopyDialog(context, stringDecrypt("", 18), String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // Animates the view changes made below.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // Each field is the text Utils.JieQu finds between two markers; a
                    // RuntimeException stops the filling partway and leaves the later views as
                    // they were.
                    binding.name.setText(Utils.JieQu(context, response, stringDecrypt("", 18), stringDecrypt("", 18)).trim());
                    // The collapsing title takes the name only after it has been extracted into
                    // the view.
                    binding.ctl.setTitle(binding.name.getText());
                    binding.size.setText(Utils.JieQu(context, response, stringDecrypt("", 18), stringDecrypt("", 18)).trim());
                    binding.content.setText(HtmlCompat.fromHtml(Utils.JieQu(context, response, stringDecrypt("", 18), stringDecrypt("", 18)), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    // The extracted icon path is appended to a fixed prefix before Glide loads it.
                    Glide.with(context).load(stringDecrypt("", 18) + Utils.JieQu(context, response, stringDecrypt("", 18), stringDecrypt("", 18))).into(binding.imageview1);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Resolves the direct link of the package, then offers to download or copy it.
    private void onButtonClick(View view) {
        // A link already resolved is reused, so later taps skip the network.
        if (!TextUtils.isEmpty(link)) {
            showLinkDialog();
            return;
        }
        Utils.LoadingDialog(context);
        LanzouUrlActivity.post(context, url, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
                Utils.CopyDialog(context, stringDecrypt("", 18), String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                // A null or empty result leaves link unusable, so the next tap runs the resolution
                // again.
                link = LanzouUrlActivity.directLink(response);
                if (TextUtils.isEmpty(link)) {
                    Toast.makeText(context, stringDecrypt("", 18), Toast.LENGTH_SHORT).show();
                } else {
                    showLinkDialog();
                }
            }
        });
    }

    private void showLinkDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(binding.name.getText())
                .setMessage(link)
                .setPositiveButton(stringDecrypt("", 18), null)
                .setNegativeButton(stringDecrypt("", 18), null)
                .create();
        // Listeners go on the buttons once the dialog is shown and its buttons exist; setting them
        // directly replaces the builder's auto-dismiss, so each handler dismisses the dialog
        // itself.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(2, this, dialog));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener4(1, this, dialog));
        });
        dialog.show();
    }

    // Downloads the package into the app's folder.
    private void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // ignoreCheckPermissions skips Aria's storage permission check and ignoreFilePathOccupy
        // lets the task target a path already in use; the extend field carries the displayed app
        // name.
        Aria.download(context).load(link)
                .ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(String.valueOf(binding.name.getText()))
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 18) + getString(R.string.app_name) + stringDecrypt("", 18) + URLUtil.guessFileName(link, null, null))
                .create();
        // The snackbar action opens DownloadActivity so the queued task can be followed.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 18), Snackbar.LENGTH_LONG)
                .setAction(stringDecrypt("", 18), v -> startActivity(new Intent(context, DownloadActivity.class)))
                .show();
    }

    // Copies the direct link.
    private void onDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 18), link));
        Toast.makeText(context, stringDecrypt("", 18), Toast.LENGTH_SHORT).show();
    }

    /**
     * Toolbar navigation simply goes back.
     */
    private void onActionClick(View view) {
        onBackPressed();
    }

    /**
     * Static bridges used by listener classes outside this activity.
     */
    public static void onActionClick(AppDetailsActivity activity, View view) {
        activity.onActionClick(view);
    }

    public static void onButtonClick(AppDetailsActivity activity, View view) {
        activity.onButtonClick(view);
    }

    public static void onDialogButtonClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.onDialogButtonClick(dialog, view);
    }

    public static void onDialogClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.onDialogClick(dialog, view);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        // Same chained scheme as the other screens; seed 18 (0x12) gives the key 0x12 ^ 0x75 =
        // 0x67, and the first byte is unmasked with 0x0e.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x75);
            bytes[0] ^= 0x0e;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            // On any failure the trace is printed and an empty string is returned.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
