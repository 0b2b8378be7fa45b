/*
 * Handles the reply to a song-detail request made for downloading. It parses the nested JSON into
 * a song map and, when lyrics are present, builds their text into lrcString. It collects the
 * download options that the text in str contains and offers them in a single-choice dialog. The
 * positive button reopens the loading dialog and sends a request whose URL comes from Shixin over
 * the chosen quality and a song field. MusicSearchActivity$2$5 handles the reply to that request.
 */
package com.app.simple.activity;

import androidx.appcompat.app.AlertDialog;

import com.app.simple.utils.Shixin;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;
import okhttp3.Call;
import callback.StringCallback;

class MusicSearchActivity$2 extends StringCallback {
    /**
     * This is rebuilt only when a non-empty lyrics list arrives. Otherwise it keeps its previous
     * value, which starts as null.
     */
    private StringBuilder lrcString;
    final MusicSearchActivity activity;
    /**
     * Each option below is offered only when this text contains the matching marker. Parts of it
     * are cut out with JieQu to form the entries.
     */
    final String str;

    public MusicSearchActivity$2(MusicSearchActivity activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    // Turns the hex text into bytes and undoes the chained XOR with the seed-derived key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = ("".indexOf(chars[pos]) << 4);
                int low = "".indexOf(chars[pos + 1]);
                bytes[index] = (byte) (high | low);
            }
            byte key = (byte) (seed ^ 0xd);
            byte prev = (byte) (bytes[0] ^ 0x73);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ key ^ bytes[index]);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Utils.loadDialog.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        // The dialog closes before parsing, so bad JSON does not leave it showing.
        Utils.loadDialog.dismiss();
        try {
            HashMap data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Each nested level is turned back into JSON and parsed again to get a typed map out
            // of an untyped value.
            HashMap data1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(MusicSearchActivity$2.stringDecrypt("", 114))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            HashMap songInfo = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data1.get(MusicSearchActivity$2.stringDecrypt("", 114))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The lyrics list is parsed only when this field differs from a fixed marker value.
            if (!String.valueOf(data1.get(MusicSearchActivity$2.stringDecrypt("", 114))).equals(MusicSearchActivity$2.stringDecrypt("", 114))) {
                ArrayList<HashMap<String, Object>> lyricsList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data1.get(MusicSearchActivity$2.stringDecrypt("", 114))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                // With an empty list no builder is created, and lrcString keeps its old value.
                if (lyricsList.size() != 0) {
                    this.lrcString = new StringBuilder();
                    for (int index = 0; index < lyricsList.size(); index++) {
                        // The time field is parsed as a double, truncated to whole seconds and
                        // multiplied by 1000 for timeParse. For example, "12.7" becomes 12, then
                        // 12000 ms. A text without a number throws NumberFormatException, which
                        // the catch below does not cover.
                        this.lrcString.append(MusicSearchActivity$2.stringDecrypt("", 114)).append(Utils.timeParse(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf(lyricsList.get(index).get(MusicSearchActivity$2.stringDecrypt("", 114)))) * 1000))));
                        // Each lyric line gets a prefix, the formatted time, a separator, the line
                        // text and a terminator.
                        this.lrcString.append(MusicSearchActivity$2.stringDecrypt("", 114)).append(lyricsList.get(index).get(MusicSearchActivity$2.stringDecrypt("", 114)));
                        this.lrcString.append(MusicSearchActivity$2.stringDecrypt("", 114));
                    }
                }
            }
            // The two lists are parallel: every branch adds to both together, so index i in each
            // refers to the same option.
            ArrayList downloadUrl = new ArrayList<>();
            ArrayList quality = new ArrayList<>();
            // The four checks are independent, so the dialog shows between zero and four options
            // in this fixed order.
            if (this.str.contains(MusicSearchActivity$2.stringDecrypt("", 114))) {
                downloadUrl.add(MusicSearchActivity$2.stringDecrypt("", 114) + Utils.JieQu(this.activity.context, this.str, MusicSearchActivity$2.stringDecrypt("", 114), MusicSearchActivity$2.stringDecrypt("", 114)) + MusicSearchActivity$2.stringDecrypt("", 114));
                quality.add(MusicSearchActivity$2.stringDecrypt("", 114));
            }
            if (this.str.contains(MusicSearchActivity$2.stringDecrypt("", 114))) {
                downloadUrl.add(MusicSearchActivity$2.stringDecrypt("", 114) + Utils.JieQu(this.activity.context, this.str, MusicSearchActivity$2.stringDecrypt("", 114), MusicSearchActivity$2.stringDecrypt("", 114)) + MusicSearchActivity$2.stringDecrypt("", 114));
                quality.add(MusicSearchActivity$2.stringDecrypt("", 114));
            }
            if (this.str.contains(MusicSearchActivity$2.stringDecrypt("", 114))) {
                downloadUrl.add(MusicSearchActivity$2.stringDecrypt("", 114) + Utils.JieQu(this.activity.context, this.str, MusicSearchActivity$2.stringDecrypt("", 114), MusicSearchActivity$2.stringDecrypt("", 114)) + MusicSearchActivity$2.stringDecrypt("", 114));
                quality.add(MusicSearchActivity$2.stringDecrypt("", 114));
            }
            if (this.str.contains(MusicSearchActivity$2.stringDecrypt("", 114))) {
                downloadUrl.add(MusicSearchActivity$2.stringDecrypt("", 114) + Utils.JieQu(this.activity.context, this.str, MusicSearchActivity$2.stringDecrypt("", 114), MusicSearchActivity$2.stringDecrypt("", 114)) + MusicSearchActivity$2.stringDecrypt("", 114));
                quality.add(MusicSearchActivity$2.stringDecrypt("", 114));
            }
            // The entries of downloadUrl become both the dialog items and the strings that $2$5
            // later cuts a file-name piece from.
            String[] qualityArray = (String[]) downloadUrl.toArray(new String[0]);
            AlertDialog dialog = new MaterialAlertDialogBuilder(this.activity.context).setPositiveButton(MusicSearchActivity$2.stringDecrypt("", 114), (dialogInterface, which) -> {
                // The result is -1 when no item is checked, for example when the list is empty,
                // and then nothing is sent.
                int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                if (checkedItemPosition != -1) {
                    Utils.LoadingDialog(activity.context);
                    HttpRequest request = new HttpRequest();
                    // quality.get uses the same index as the dialog item because the two lists
                    // were filled in step.
                    request.url = MusicSearchActivity$2.stringDecrypt("", 114) + new Shixin().shixin(MusicSearchActivity$2.stringDecrypt("", 114) + ((String) quality.get(checkedItemPosition)) + MusicSearchActivity$2.stringDecrypt("", 114) + songInfo.get(MusicSearchActivity$2.stringDecrypt("", 114)) + MusicSearchActivity$2.stringDecrypt("", 114));
                    // Passing this as parent lets $2$5 reach the activity and its context.
                    request.build().enqueue(new MusicSearchActivity$2$5(this, songInfo, qualityArray, checkedItemPosition));
                }
            }).setNegativeButton(MusicSearchActivity$2.stringDecrypt("", 114), null).setSingleChoiceItems(qualityArray, 0, null).create();
            dialog.setTitle(MusicSearchActivity$2.stringDecrypt("", 114));
            dialog.show();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
