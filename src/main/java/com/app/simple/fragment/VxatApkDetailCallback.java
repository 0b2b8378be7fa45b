/*
 * Handles the detail-page response for a tapped list item. It closes the shared loading dialog,
 * pulls a description and a list of link entries out of the page text with Utils.JieQu, and shows
 * them in a Material alert dialog whose title comes from the item's map. The positive button is
 * labelled from the first link entry and opens it in BrowserActivity, and the neutral button only
 * closes the dialog. Context and startActivity come from the fragment of the
 * VxatApkRefreshCallback that created this callback.
 */
package com.app.simple.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.app.simple.BrowserActivity;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;

class VxatApkDetailCallback extends StringCallback {
    /**
     * Creator of this callback; its fragment supplies the context for the dialog and the
     * startActivity call.
     */
    final VxatApkRefreshCallback refreshCallback;

    /**
     * Map of the tapped list item; one of its entries becomes the dialog title.
     */
    final HashMap itemData;

    // Decodes the string constants used by this callback
    public static String stringDecrypt(String str, int xor) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baks = new byte[len];
            for (int i = 0; i < len; i++) {
                int siz = "".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]);
                baks[i] = (byte) siz;
            }
            byte bak = (byte) (xor ^ 38);
            baks[0] = (byte) (baks[0] ^ 10);
            for (int i = 1; i < len; i++) {
                baks[i] = (byte) (baks[i] ^ baks[i - 1] ^ bak);
            }
            return new String(baks, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public VxatApkDetailCallback(VxatApkRefreshCallback vxatApkRefreshCallback, HashMap map) {
        refreshCallback = vxatApkRefreshCallback;
        itemData = map;
    }

    private void openUrl(AlertDialog dialog, String[] urls, View view) {
        // Only urls[0] is used, run through UrlUtil.getUrl and passed as the BrowserActivity
        // extra.
        dialog.dismiss();
        refreshCallback.fragment.startActivity(new Intent(refreshCallback.fragment.context, BrowserActivity.class)
                .putExtra(stringDecrypt("", 64), UrlUtil.getUrl(urls[0])));
    }

    /**
     * Static way into the private openUrl for code outside this class.
     */
    public static void openBrowser(VxatApkDetailCallback callback, AlertDialog dialog, String[] urls, View view) {
        callback.openUrl(dialog, urls, view);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure only the loading dialog closes; no message is shown and no detail dialog is
        // built.
        Utils.loadDialog.dismiss();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResponse(String response, int id) {
        Utils.loadDialog.dismiss();
        //点击跳转
        AlertDialog updateDialog = new MaterialAlertDialogBuilder(refreshCallback.fragment.context).setNeutralButton(stringDecrypt("", 64), null).setPositiveButton(stringDecrypt("", 64), null).create();

        updateDialog.setTitle(HtmlCompat.fromHtml(String.valueOf(itemData.get(stringDecrypt("", 64))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Message is a constant prefix plus the HTML-rendered result of two nested JieQu
        // extractions from the response.
        updateDialog.setMessage(HtmlCompat.fromHtml(stringDecrypt("", 64) + Utils.JieQu(refreshCallback.fragment.context, Utils.JieQu(refreshCallback.fragment.context, response, stringDecrypt("", 64), stringDecrypt("", 64)), stringDecrypt("", 64), stringDecrypt("", 64)), HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Buttons are fetched here because AlertDialog creates them only when shown; setting their
        // click listeners directly replaces the default dismiss-on-click, so each handler below
        // dismisses the dialog itself.
        updateDialog.setOnShowListener((dialog1) -> {
            // Same two-step extraction as the message, but ending on an empty end marker; the
            // result is split into link entries that both button handlers share.
            String str = Utils.JieQu(refreshCallback.fragment.context, Utils.JieQu(refreshCallback.fragment.context, response, stringDecrypt("", 64), stringDecrypt("", 64)), stringDecrypt("", 64), "");
            final String[] UrlUtilStr = str.split(stringDecrypt("", 64));
            Button neutral = updateDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            Button positive = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);

            // Label is taken from inside the first link entry and trimmed before HTML rendering.
            positive.setText(HtmlCompat.fromHtml(Utils.JieQu(refreshCallback.fragment.context, UrlUtilStr[0], stringDecrypt("", 64), stringDecrypt("", 64)).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));

            neutral.setOnClickListener(view -> {
                updateDialog.dismiss();
            });

            positive.setOnClickListener(view -> openUrl(updateDialog, UrlUtilStr, view));
        });

        updateDialog.show();
    }

}
