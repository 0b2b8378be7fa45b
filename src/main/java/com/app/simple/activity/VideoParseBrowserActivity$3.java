/*
 * Handles the reply to a parse request from VideoParseBrowserActivity. The reply text is cut down
 * to one link, and a dialog then offers to play it in PlayerActivity or copy it to the clipboard.
 * An empty link or a failed request both end in onError, which closes the shared loading dialog
 * and shows a snackbar whose action can send the stored request again. The static entry points
 * take an instance as their first argument and forward to the private methods, so listener objects
 * that hold this callback can reach them.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import callback.StringCallback;
import okhttp3.Call;
import parser.ParseResult;
import request.HttpRequest;

// Reply of the parse service: the video link it gives is offered to play or copy; a failure offers a retry.
class VideoParseBrowserActivity$3 extends StringCallback {
    final VideoParseBrowserActivity activity;
    /**
     * The full request address, made of the service prefix and the page address, kept so that a
     * retry sends exactly the same request.
     */
    final String url;

    VideoParseBrowserActivity$3(VideoParseBrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
        // Also reached from onResponse when no link is found, and then call is null; nothing here
        // reads call or e.
        Snackbar.make(activity.binding.getRoot(), VideoParseBrowserActivity.stringDecrypt("", 58), Snackbar.LENGTH_LONG)
                .setAction(VideoParseBrowserActivity.stringDecrypt("", 58), new ActivityDialogClickListener(0, this, this))
                .show();
    }

    @Override
    public void onResponse(String response, int id) {
        // Utils.JieQu gets the reply and two further strings; its result is trimmed so that a
        // result of only whitespace counts as empty below.
        String link = Utils.JieQu(activity.context, response, VideoParseBrowserActivity.stringDecrypt("", 58), VideoParseBrowserActivity.stringDecrypt("", 58)).trim();
        if (TextUtils.isEmpty(link)) {
            // Going through onError means the loading dialog is dismissed in one place and the
            // retry snackbar appears; the return keeps the success path from running.
            onError(null, new IllegalStateException(), id);
            return;
        }
        Utils.loadDialog.dismiss();
        ParseResult result = new ParseResult(link);
        // Both buttons start with null listeners. Their real listeners are attached in the show
        // listener, because getButton returns the buttons only once the dialog is shown. A
        // listener set directly on a button does not close the dialog, so play and copy dismiss it
        // themselves.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setPositiveButton(VideoParseBrowserActivity.stringDecrypt("", 58), null)
                .setNegativeButton(VideoParseBrowserActivity.stringDecrypt("", 58), null)
                .create();
        dialog.setTitle(VideoParseBrowserActivity.stringDecrypt("", 58));
        dialog.setMessage(link);
        dialog.setOnShowListener(new DialogShowListener3(this, dialog, result, 1));
        dialog.show();
    }

    // Sends the same request again, to the given reply handler.
    private void retry(StringCallback callback, View view) {
        // A fresh request with a new loading dialog; the stored url is reused unchanged, and the
        // callback passed in receives the reply.
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(activity.context);
        request.url = url;
        request.build().execute(callback);
    }

    private void bindButtons(AlertDialog dialog, ParseResult result, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenLinkDialogClickListener(this, dialog, result, 1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogOptionClickListener(this, dialog, result, 1));
    }

    // Plays the parsed video.
    private void play(AlertDialog dialog, ParseResult result, View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity.context, PlayerActivity.class);
        // The player gets the parsed link, the browser's toolbar title (String.valueOf turns a
        // null title into the text "null"), and a boolean set to false.
        intent.putExtra(VideoParseBrowserActivity.stringDecrypt("", 58), result.getUrl());
        intent.putExtra(VideoParseBrowserActivity.stringDecrypt("", 58), String.valueOf(activity.binding.toolbar.getTitle()));
        intent.putExtra(VideoParseBrowserActivity.stringDecrypt("", 58), false);
        activity.startActivity(intent);
    }

    private void copy(AlertDialog dialog, ParseResult result, View view) {
        dialog.dismiss();
        // Replaces the clipboard's content with the parsed link as plain text, then confirms with
        // a short toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(VideoParseBrowserActivity.stringDecrypt("", 58), result.getUrl()));
        Toast.makeText(activity.context, VideoParseBrowserActivity.stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
    }

    public static void onCallbackClick(VideoParseBrowserActivity$3 self, StringCallback callback, View view) {
        self.retry(callback, view);
    }

    public static void onDialogShow(VideoParseBrowserActivity$3 self, AlertDialog dialog, ParseResult result, DialogInterface dialogInterface) {
        self.bindButtons(dialog, result, dialogInterface);
    }

    public static void openParsedVideo(VideoParseBrowserActivity$3 self, AlertDialog dialog, ParseResult result, View view) {
        self.play(dialog, result, view);
    }

    public static void copyLink(VideoParseBrowserActivity$3 self, AlertDialog dialog, ParseResult result, View view) {
        self.copy(dialog, result, view);
    }
}
