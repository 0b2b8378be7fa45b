/*
 * Loads a page from the URL passed in the launching Intent, cuts a list of entries out of the text
 * response and shows them in a RecyclerView under a collapsing toolbar. The toolbar's title and
 * subtitle are also taken from the response. The request runs asynchronously, and its callback
 * fills listmap, builds an AvatarDetailsAdapter over it and wires each item click to a
 * three-button dialog. The dialog's buttons open the entry in BrowserActivity, queue it with Aria
 * for download to a time-stamped path, or copy it to the clipboard. Inside the callback,
 * unqualified stringDecrypt calls resolve to the callback's own method, not to the static one.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.view.View;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.AvatarDetailsAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ActivityAvatarDetailsBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class AvatarDetailsActivity extends BaseActivity<ActivityAvatarDetailsBinding> {

    /**
     * Working row holder; the parsing loop assigns a fresh map for each entry, so rows never share
     * one instance.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing data for the adapter; the code here only appends to it and never clears it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Pieces split out of the response; the whole list is replaced when a response is parsed.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        // The same extra is read again below as the request URL, so the toolbar shows it until a
        // successfully parsed response replaces the title.
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 113)));
        binding.ctl.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(v->{
            onBackPressed();
        });

        Utils.setBottomViewPadding(binding.rv, 10);
        // Keeps up to 999 off-screen item views bound, so scrolling back does not rebind rows.
        binding.rv.setItemViewCacheSize(999);
        HttpRequest d = LoadingDialogFactory.createLoadingDialog(context);
        d.url = getIntent().getStringExtra(stringDecrypt("", 113));
        // Enqueued asynchronously, so the callbacks below run later; both onError and onResponse
        // dismiss Utils.loadDialog.
        d.build().enqueue(new AvatarDetailsActivity$1() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                Utils.CopyDialog(context, "", response);
                try {
                    // Utils.JieQu takes the response and two delimiter arguments; its result is
                    // split into pieces, and each piece is trimmed again by JieQu in the loop
                    // below.
                    list = new ArrayList<>(Arrays.asList(Utils.JieQu(context, response,
                            stringDecrypt("", 125), stringDecrypt("", 125)).split(stringDecrypt("", 125))));
                 // One map per piece: three pieces from the split add three rows to listmap, each
                 // holding a prefix concatenated with that piece's extracted value under a single
                 // key.
                 for (int i = 0; i < list.size(); i++) {
                     map = new HashMap<>();
                     map.put(stringDecrypt("", 125),
                             stringDecrypt("", 125).concat(Utils.JieQu(context, list.get(i),
                                     stringDecrypt("", 125), stringDecrypt("", 125))));
                     listmap.add(map);
                 }

                    BaseAdapter<HashMap<String, Object>> adapter = new AvatarDetailsAdapter(listmap);
                    // The lambda's map parameter shadows the map field, so the clicked row's own
                    // map reaches the dialog.
                    adapter.setOnItemClickListener((view, map, position) -> showItemDialog(view, map, position));
                    // Started before the title, subtitle and adapter change so that all three
                    // updates animate together.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    binding.ctl.setSubtitle(Utils.JieQu(context, response, stringDecrypt("", 125), stringDecrypt("", 125)));
                    binding.ctl.setTitle(Utils.JieQu(context, response, stringDecrypt("", 125), stringDecrypt("", 125)));
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            void showItemDialog(View view, HashMap<String, Object> map, int position) {
                        MaterialAlertDialogBuilder d;
                        // The builder is given null listeners only so that all three buttons are
                        // created; their real handlers are attached once the dialog is showing.
                        d = new MaterialAlertDialogBuilder(context)
                                .setNeutralButton(stringDecrypt("", 125), null)
                                .setNegativeButton(stringDecrypt("", 125), null)
                                .setPositiveButton(stringDecrypt("", 125), null);
                        AlertDialog dialog = d.create();
                        dialog.setTitle(stringDecrypt("", 125));
                        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 125))));
                        // AlertDialog.getButton returns the buttons only after the dialog has been
                        // created and shown, so the handlers are attached in the show listener.
                        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, map, dialogInterface));
                        dialog.show();
            }

            void onDialogShow(AlertDialog dialog, HashMap<String, Object> map, DialogInterface dialogInterface) {
                            Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            // Positive copies, negative downloads, neutral opens the browser; each
                            // handler dismisses the dialog first.
                            positiveButton.setOnClickListener(view1 -> onCopyClick(dialog, map, view1));
                            negativeButton.setOnClickListener(view12 -> onDownloadClick(dialog, map, view12));
                            neutralButton.setOnClickListener(view13 -> onBrowseClick(dialog, map, view13));
            }

            void onBrowseClick(AlertDialog dialog, HashMap<String, Object> map, View view13) {
                                dialog.dismiss();
                                startActivity(new Intent(context, BrowserActivity.class)
                                        .putExtra(stringDecrypt("", 125),
                                                String.valueOf(map.get(stringDecrypt("", 125)))));
            }

            void onDownloadClick(AlertDialog dialog, HashMap<String, Object> map, View view12) {
                                dialog.dismiss();
                                // The same map value is used as both the download URL and Aria's
                                // extend field; the target file name includes the current time
                                // formatted by SimpleDateFormat.
                                Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 125))))
                                        .ignoreCheckPermissions()
                                        .ignoreFilePathOccupy()
                                        .setExtendField(String.valueOf(map.get(stringDecrypt("", 125))))
                                        .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 125)
                                                + getString(R.string.app_name) + stringDecrypt("", 125)
                                                + new SimpleDateFormat(stringDecrypt("", 125)).format(new Date())
                                                +stringDecrypt("", 125))
                                        .create();
                                // The Snackbar action leads to DownloadActivity, where the queued
                                // task can be followed.
                                Snackbar.make(binding.getRoot(), stringDecrypt("", 125),
                                                        Snackbar.LENGTH_LONG)
                                        .setAction(stringDecrypt("", 125),
                                                v -> onDownloadsClick(v))
                                        .show();
            }

            void onDownloadsClick(View v) {
                startActivity(new Intent(context, DownloadActivity.class));
            }

            void onCopyClick(AlertDialog dialog, HashMap<String, Object> map, View view1) {
                                dialog.dismiss();
                                // The system service is looked up by name and cast to
                                // ClipboardManager; the clip's text is the row's value.
                                ClipboardManager cmb = (ClipboardManager) context
                                        .getSystemService(stringDecrypt("", 125));
                                cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 125),
                                        String.valueOf(map.get(stringDecrypt("", 125)))));
                                Toast.makeText(context,
                                        stringDecrypt("", 125),
                                        Toast.LENGTH_SHORT).show();
            }

            // Decodes an obfuscated string literal with a rolling XOR key.
            public String stringDecrypt(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        // Each pair of characters becomes one byte: the first character's position
                        // in the lookup string gives the high nibble, the second's the low nibble;
                        // a trailing odd character is ignored.
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    // Constants differ from the static method's, so the same arguments decode
                    // differently here; with key 125 the mask is 0x7D ^ 0x49 = 0x34.
                    byte mask = (byte) (key ^ 0x49);
                    byte current = (byte) (bytes[0] ^ 0x17);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        // Each output byte is the previous output byte XOR the input byte XOR the
                        // mask, so changing one input byte changes every output byte after it.
                        current = (byte) (current ^ bytes[index] ^ mask);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Any exception during decoding is printed and produces an empty string
                    // instead of propagating.
                    e.printStackTrace();
                    return "";
                }
            }

        });
    }

    // Decodes an obfuscated string literal with a rolling XOR key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // The high nibble comes from the first character of the pair and the low nibble
                // from the second, both by position in the lookup string.
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With key 113 the mask is 0x71 ^ 0x7b = 0x0a; the first byte is XORed only with 0x2f.
            byte mask = (byte) (key ^ 0x7b);
            byte current = (byte) (bytes[0] ^ 0x2f);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // The chain runs forward from index 1, so decoding needs the bytes in order and
                // cannot start in the middle.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static so that it can be called with an explicit activity; it starts DownloadActivity from
     * that activity's context.
     */
    static void onViewClicked(AvatarDetailsActivity activity, View view) {
        activity.startActivity(new Intent(activity.context, DownloadActivity.class));
    }
}
