/*
 * Static helpers for an Android app, grouped around Material view styling, dialogs, network
 * fetches that lead to downloads, file and bitmap I/O, clipboard access and intents. Almost every
 * text constant is produced at run time by stringDecrypt. The anonymous request callbacks each
 * declare their own stringDecrypt with different XOR constants, and calls inside a callback
 * resolve to that nested copy. The static loadDialog is shared: LoadingDialog assigns it, and the
 * downMusic callbacks dismiss it, so it must be non-null before a response or error arrives.
 * Dialog methods size their windows only after show(), because the window attributes apply to the
 * shown window.
 */
package com.app.simple.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.activity.DownloadActivity;
import com.app.simple.activity.FirstActivity;
import com.app.simple.activity.LoadingDialogFactory;
import com.app.simple.adapter.DialogClickListener;
import com.app.simple.adapter.DispatchClickListener;
import com.app.simple.click.DialogShowListener;
import com.app.simple.click.DialogSwitchShowListener;
import com.app.simple.databinding.DialogEditTaskBinding;
import com.app.simple.databinding.DialogLoadBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import callback.StringCallback;

import request.HttpRequest;

import listener.ContextClickListener;
import listener.CopyAddressClickListener;

import okhttp3.Call;

import shape.CornerTreatmentFactory;

import theme.ThemeColors;

import com.google.android.material.transition.MaterialArcMotion;

public class Utils {
    /**
     * Holds one loading dialog at a time. A second LoadingDialog call overwrites the reference, so
     * only the newest dialog can then be dismissed through this field.
     */
    public static AlertDialog loadDialog;

    // Decodes an obfuscated hex string with a chained XOR key
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            // Each output byte consumes two input characters, so an odd-length input ignores its
            // last character.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] str = new byte[length];
            for (int i = 0; i < length; i++) {
                // The position of the first character in the lookup string gives the high nibble
                // and the position of the second gives the low nibble, combined with a shift of 4
                // and an OR.
                str[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The per-string key depends only on the seed. For example, seed 121 is 0x79, and 0x79
            // ^ 0x57 gives 0x2E.
            byte key = (byte) (seed ^ 0x57);
            // The first byte is unmasked with a fixed constant only. With a zero-length input,
            // str[0] throws ArrayIndexOutOfBoundsException, which the catch turns into an empty
            // result.
            byte prev = (byte) (str[0] ^ 0x77);
            str[0] = prev;
            for (int i = 1; i < length; i++) {
                // Chained unmasking: each byte is XORed with the previously decoded byte and the
                // key. Decoding must therefore run left to right, and changing one encoded byte
                // alters every byte after it.
                prev = (byte) (prev ^ str[i] ^ key);
                str[i] = prev;
            }
            // The bytes are decoded with the charset named by the second argument. Any failure
            // here, including an unsupported charset name, falls to the catch below.
            return new String(str, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure yields an empty string rather than null, so callers can concatenate or
            // compare the result without null checks.
            return "";
        }
    }
    /**
     * Rebuilds the card's current shape model so that its other settings are kept. Each corner
     * gets the treatment from CornerTreatmentFactory.createCornerTreatment(0) and a size converted
     * from dp with dp2px. For example, 16 dp at density 2.0 becomes 32 px.
     */
    public static void CardViewShape(Context context, MaterialCardView cardView,int topLeft,int topRight,int bottomLeft,int bottomRight) {
        ShapeAppearanceModel.Builder shapeAppearanceModel=
                cardView.getShapeAppearanceModel().toBuilder();

        shapeAppearanceModel.setTopLeftCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setTopLeftCornerSize(Utils.dp2px(context, topLeft));
        shapeAppearanceModel.setTopRightCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setTopRightCornerSize(Utils.dp2px(context, topRight));
        shapeAppearanceModel.setBottomLeftCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setBottomLeftCornerSize(Utils.dp2px(context, bottomLeft));
        shapeAppearanceModel.setBottomRightCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setBottomRightCornerSize(Utils.dp2px(context, bottomRight));
        // The builder only collects changes; the card does not change until the built model is
        // assigned on the next line.
        ShapeAppearanceModel shapeAppearanceModel1 = shapeAppearanceModel.build();
        cardView.setShapeAppearanceModel(shapeAppearanceModel1);
    }
    @SuppressLint("ResourceAsColor")
    public static MaterialContainerTransform buildContainerTransform(Context context) {
        MaterialContainerTransform t = new MaterialContainerTransform();
        // Resolves the theme's colorBackground attribute through ThemeColors, passing
        // R.color.md_theme_background as the resource alongside it.
        int md_theme_background = ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background);

        t.setContainerColor(md_theme_background);
        t.setStartContainerColor(md_theme_background);
        t.setEndContainerColor(md_theme_background);

        t.addTarget(android.R.id.content);
        t.setDuration(500);
        t.setScrimColor(0);
        t.setInterpolator(new FastOutSlowInInterpolator());
        t.setPathMotion(new MaterialArcMotion());
        return t;
    }

    /**
     * Reads a JSON list of maps from private shared preferences, parses it with Gson and inserts a
     * one-entry map holding fileName at index 0, so the newest entry comes first. The list is then
     * written back with ListPrefsOutline.saveJsonList. Nothing is deduplicated, so the same name
     * can appear several times. Stored text that is not valid JSON throws JsonSyntaxException,
     * which this method does not catch.
     */
    public static void collect(Context context,String fileName){
        String jsonString = context.getSharedPreferences(
                stringDecrypt("", 121),
                Context.MODE_PRIVATE
        ).getString(stringDecrypt("", 121),stringDecrypt("", 121));
        // When the key is absent, the decrypted default value passed to getString is what gets
        // parsed.
        ArrayList<HashMap<String, Object>> json=GsonFactory.getSingletonGson().fromJson(
                jsonString,
                new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        HashMap<String, Object> map=new HashMap<>();
        map.put(stringDecrypt("", 121),fileName);
        json.add(0,map);
        androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(
                json,context.getSharedPreferences(stringDecrypt("", 121), context.MODE_PRIVATE).edit(),stringDecrypt("", 121));
    }
    /**
     * Two chained requests. The first URL is a constant prefix plus url, sent with the WebView
     * default user agent as a header; its JSON reply offers up to four options in a single-choice
     * dialog. Confirming sends a second request derived from the chosen option and url. Its reply
     * supplies the download address and part of the file name, and Aria then queues the file under
     * an app-named folder in external storage.
     */
    public static void downMusic(Context context,String url,View view){
        HttpRequest httpRequest = LoadingDialogFactory.createLoadingDialog(context);
        httpRequest.url = stringDecrypt("", 121)+url;
        httpRequest.addHeader(stringDecrypt("", 121), WebSettings.getDefaultUserAgent(context));
        httpRequest.build().enqueue(new StringCallback() {

            // Shadows the outer stringDecrypt inside this callback with different constants (0x27
            // and 0x32). A string encoded for one variant will not decode with another, so
            // constants cannot be moved between scopes unchanged.
            public static String stringDecrypt(String encrypted, int seed) {
                try {
                    int length = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] str = new byte[length];
                    for (int i = 0; i < length; i++) {
                        str[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) (seed ^ 0x27);
                    byte prev = (byte) (str[0] ^ 0x32);
                    str[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ str[i] ^ key);
                        str[i] = prev;
                    }
                    return new String(str, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Only closes the loading dialog; the user gets no other signal that the request
                // failed.
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(String res, int id) {
                // The dialog is dismissed before parsing, so it closes even if parsing later
                // throws.
                loadDialog.dismiss();
                try {
                    HashMap json=GsonFactory.getSingletonGson().fromJson(
                            res,
                            new TypeToken<HashMap<String, Object> >() {}.getType());
                    // Gson first parses nested values as generic maps and lists. The
                    // toJson/fromJson round trip re-reads that one value as a typed list of maps.
                    ArrayList<HashMap<String,Object>> fileList=GsonFactory.getSingletonGson().fromJson(
                            GsonFactory.getSingletonGson().toJson(json.get(stringDecrypt("", 112))),
                            new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                    // Only the first list entry is used. An empty list throws
                    // IndexOutOfBoundsException, which the catch at the end of this method
                    // absorbs, and no dialog appears.
                    String jj=String.valueOf(fileList.get(0).get(stringDecrypt("", 112)));
                    ArrayList<String> arr=new ArrayList<>();
                    ArrayList<String> arr2=new ArrayList<>();
                    // Four separate ifs rather than else-ifs, so several options can be added. arr
                    // holds the visible labels and arr2 the matching tokens, filled in step so
                    // that dialog position i maps to arr2.get(i).
                    if(jj.contains(stringDecrypt("", 112))){
                        // JieQu extracts the text between two markers in jj. The result is placed
                        // between a fixed prefix and a fixed suffix to form the label.
                        arr.add(stringDecrypt("", 112)+JieQu(context,jj,stringDecrypt("", 112),stringDecrypt("", 112))+stringDecrypt("", 112));
                        arr2.add(stringDecrypt("", 112));
                    }if(jj.contains(stringDecrypt("", 112))){
                        arr.add(stringDecrypt("", 112)+JieQu(context,jj,stringDecrypt("", 112),stringDecrypt("", 112))+stringDecrypt("", 112));
                        arr2.add(stringDecrypt("", 112));
                    }if(jj.contains(stringDecrypt("", 112))){
                        arr.add(stringDecrypt("", 112)+JieQu(context,jj,stringDecrypt("", 112),stringDecrypt("", 112))+stringDecrypt("", 112));
                        arr2.add(stringDecrypt("", 112));
                    }if(jj.contains(stringDecrypt("", 112))){
                        arr.add(stringDecrypt("", 112)+JieQu(context,jj,stringDecrypt("", 112),stringDecrypt("", 112))+stringDecrypt("", 112));
                        arr2.add(stringDecrypt("", 112));
                    }
                    String[] fruit2 = arr.toArray(new String[0]);
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(stringDecrypt("", 112), (dialog2, which) -> {
                                // getCheckedItemPosition returns -1 when nothing is checked. With
                                // at least one option, item 0 is preselected, so a position
                                // normally exists. With no options the list is empty, and the
                                // check stops any request.
                                int checkedItemPosition = ((AlertDialog) dialog2).getListView().getCheckedItemPosition();
                                if (checkedItemPosition != -1) {
                                    HttpRequest httpRequest = LoadingDialogFactory.createLoadingDialog(context);
                                    // The second URL is a constant prefix followed by the result
                                    // of Shixin().shixin over a string that joins the chosen token
                                    // and the original url between constants.
                                    httpRequest.url = stringDecrypt("", 112)+ new Shixin().shixin(stringDecrypt("", 112) + arr2.get(checkedItemPosition) + stringDecrypt("", 112) + url);
                                    httpRequest.build().enqueue(new StringCallback() {
                                        // A third decrypt variant, with constants 0x6a and 0x3b,
                                        // that applies only inside this inner callback.
                                        public static String stringDecrypt(String encrypted, int seed) {
                                            try {
                                                int length = encrypted.length() / 2;
                                                char[] chars = encrypted.toCharArray();
                                                byte[] str = new byte[length];
                                                for (int i = 0; i < length; i++) {
                                                    str[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                                                }
                                                byte key = (byte) (seed ^ 0x6a);
                                                byte prev = (byte) (str[0] ^ 0x3b);
                                                str[0] = prev;
                                                for (int i = 1; i < length; i++) {
                                                    prev = (byte) (prev ^ str[i] ^ key);
                                                    str[i] = prev;
                                                }
                                                return new String(str, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            loadDialog.dismiss();
                                        }

                                        @Override
                                        public void onResponse(String res, int id) {
                                            // Both requests share the same static loadDialog
                                            // field, so each callback closes whichever dialog is
                                            // currently stored there.
                                            loadDialog.dismiss();
                                            // The name joins two fields of the first list entry,
                                            // each put through two substitutions and two
                                            // deletions. Separators are placed between them, and a
                                            // final part is cut out of the response with JieQu.
                                            String fileName=String.valueOf(fileList.get(0).get(stringDecrypt("", 9))).replace(stringDecrypt("", 9),stringDecrypt("", 9)).replace(stringDecrypt("", 9),stringDecrypt("", 9)).replace(stringDecrypt("", 9),"").replace(stringDecrypt("", 9),"")+stringDecrypt("", 9)+String.valueOf(fileList.get(0).get(stringDecrypt("", 9))).replace(stringDecrypt("", 9),stringDecrypt("", 9)).replace(stringDecrypt("", 9),stringDecrypt("", 9)).replace(stringDecrypt("", 9),"").replace(stringDecrypt("", 9),"")+stringDecrypt("", 9)+ JieQu(context,res,stringDecrypt("", 9),stringDecrypt("", 9));
                                            // The target folder is the external storage directory
                                            // plus the app name between separators.
                                            String dirPath=FileUtil.getExternalStorageDir()+stringDecrypt("", 9)+context.getString(R.string.app_name)+stringDecrypt("", 9);
                                            String filePath=dirPath+fileName;
                                            // Canonical-path containment check: a name that
                                            // resolves outside dirPath, for example one containing
                                            // "../", ends the callback here with no download and
                                            // no message.
                                            if (!Utils.isInsideDir(dirPath, filePath)) {
                                                return;
                                            }
                                            try {
                                                // The download address is cut out of the second
                                                // response by JieQu. setExtendField attaches a
                                                // constant tag to the queued task, and create()
                                                // starts it under filePath.
                                                Aria.download(context)
                                                        .load(JieQu(context,res,stringDecrypt("", 9),stringDecrypt("", 9)))
                                                        .ignoreCheckPermissions()
                                                        .ignoreFilePathOccupy()
                                                        .setExtendField(stringDecrypt("", 9))
                                                        .setFilePath(filePath)
                                                        .create();
                                                // The Snackbar action opens DownloadActivity so the
                                                // user can watch the queued task.
                                                Snackbar.make(view,stringDecrypt("", 9), Snackbar.LENGTH_LONG).setAction(stringDecrypt("", 9), v1 -> {
                                                    context.startActivity(new Intent(context, DownloadActivity.class));
                                                }).show();
                                            } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
                                                jsonSyntaxException.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(stringDecrypt("", 112), null).setSingleChoiceItems(fruit2, 0, null).create();
                    dialog.setTitle(stringDecrypt("", 112));
                    dialog.show();
                    // The width is set after show() so it applies to the shown window. It is 90%
                    // of the screen, divided before multiplying: 1080 px gives 108 * 9 = 972, and
                    // 1085 px also gives 972.
                    android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
                    dialog.getWindow().setAttributes(params);
                } catch (JsonSyntaxException|NumberFormatException|NullPointerException|IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Both paths are made canonical, which resolves "..", "." and symbolic links before comparing.
     * A separator is appended to the base so that "/x/app" does not accept "/x/application/f". A
     * target equal to the base itself returns false, and any IOException also returns false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Receives either the parsed payload map or an error message from getTask.
     */
    public interface DataCallback {
        void onSuccess(HashMap<String, Object> jsonData);
        void onError(String errorMessage);
    }
    /**
     * Fetches a constant URL with a plain HttpRequest, without a loading dialog. The reply is
     * unwrapped three map levels deep, and the value found there is itself JSON text that is
     * parsed once more. Parse errors in onResponse are not caught, so onError reports only
     * failures passed to the callback's onError.
     */
    public static void getTask(Context context,DataCallback callback){
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 121);
        httpRequest.build().enqueue(new StringCallback() {

            // Its own decrypt variant, with constants 0x5e and 0x32, used for the keys inside this
            // callback.
            public static String stringDecrypt(String encrypted, int seed) {
                try {
                    int length = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] str = new byte[length];
                    for (int i = 0; i < length; i++) {
                        str[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) (seed ^ 0x5e);
                    byte prev = (byte) (str[0] ^ 0x32);
                    str[0] = prev;
                    for (int i = 1; i < length; i++) {
                        prev = (byte) (prev ^ str[i] ^ key);
                        str[i] = prev;
                    }
                    return new String(str, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // getMessage() can be null for some exceptions, so implementations of
                // DataCallback.onError should accept null.
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String res, int id) {
                HashMap json=GsonFactory.getSingletonGson().fromJson(res,new TypeToken<HashMap<String, Object>>() {}.getType());
                // Each toJson/fromJson pair re-reads a nested generic value as a HashMap. A
                // missing key yields null, which serializes to "null" and parses back to null, so
                // the next get then throws NullPointerException.
                HashMap json2=GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(json.get(stringDecrypt("", 116))),
                        new TypeToken<HashMap<String, Object>>() {}.getType());
                HashMap json3=GsonFactory.getSingletonGson().fromJson(
                        GsonFactory.getSingletonGson().toJson(json2.get(stringDecrypt("", 116))),
                        new TypeToken<HashMap<String, Object>>() {}.getType());
                // String.valueOf turns an absent value into "null", which Gson parses to null, so
                // onSuccess can receive a null map.
                HashMap response=GsonFactory.getSingletonGson().fromJson(String.valueOf(json3.get(stringDecrypt("", 116))),new TypeToken<HashMap<String, Object>>() {}.getType());
                callback.onSuccess(response);
            }
        });
    }
    /**
     * Builds a MaterialShapeDrawable and sets it as the view's background, replacing any existing
     * one. Elevation is in dp and converted to px. StrokeColor becomes the shadow color, and
     * PaddingLeft is used as the shadow compat rotation in degrees. Mode 0 is the default shadow
     * compatibility mode, and initializeElevationOverlay lets the theme tint the fill by
     * elevation. Corners are built the same way as in CardViewShape.
     */
    public static void setShape(Context context, View view, int fillcolor, int StrokeColor, int elevation, int PaddingLeft, int topL, int topR, int bottomL, int bottomR) {
        MaterialShapeDrawable md = new MaterialShapeDrawable();
        md.setElevation(dp2px(context, elevation));
        md.setShadowColor(StrokeColor);
        md.setFillColor(ColorStateList.valueOf(fillcolor));
        md.setShadowCompatRotation(PaddingLeft);
        md.setShadowCompatibilityMode(0);
        md.initializeElevationOverlay(context);
        ShapeAppearanceModel.Builder shapeAppearanceModel =
                md.getShapeAppearanceModel()
                        .toBuilder();

        shapeAppearanceModel.setTopLeftCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setTopLeftCornerSize(Utils.dp2px(context, topL));
        shapeAppearanceModel.setTopRightCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setTopRightCornerSize(Utils.dp2px(context, topR));
        shapeAppearanceModel.setBottomLeftCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setBottomLeftCornerSize(Utils.dp2px(context, bottomL));
        shapeAppearanceModel.setBottomRightCorner(CornerTreatmentFactory.createCornerTreatment(0))
                .setBottomRightCornerSize(Utils.dp2px(context, bottomR));

        ShapeAppearanceModel shapeAppearanceModel1 = shapeAppearanceModel.build();
        md.setShapeAppearanceModel(shapeAppearanceModel1);
        ViewCompat.setBackground(view, md);
    }

    /**
     * duration is in milliseconds. Minutes come from integer division by 60000, and seconds from
     * the rounded remainder: 125400 ms gives minute 2 and 5400 / 1000 = 5.4, which rounds to 5.
     * Values under 10 get a decrypted prefix, and another constant separates the two fields.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = Math.round((float) (duration % 60000) / 1000);
        if (minute < 10) {
            time += stringDecrypt("", 121);
        }
        time += minute + stringDecrypt("", 121);
        if (seconds < 10) {
            time += stringDecrypt("", 121);
        }
        time += seconds;
        return time;
    }
    /**
     * Both buttons are created with null listeners. Their real click handling is attached by
     * DialogShowListener once the dialog is shown, because the button views exist only then.
     */
    public static void CopyDialog(final Context context, String title, final String address) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 121), null)
                .setNegativeButton(stringDecrypt("", 121), null)
                .create();
        dialog.setTitle(title);
        dialog.setMessage(address);
        dialog.setOnShowListener(new DialogShowListener(dialog, context, address));
        dialog.show();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 90% of the screen width, using the same divide-then-multiply order as the other dialogs.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * The thresholds are powers of 1024: 1024 (KB), 1048576 = 1024² (MB) and 1073741824 = 1024³
     * (GB). For example, 1536 bytes falls in the second branch as 1536 / 1024 = 1.5, formatted
     * with the decrypted DecimalFormat pattern plus a unit suffix. Zero returns the initial
     * constant, and negative sizes take the first branch because they are below 1024.
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat(stringDecrypt("", 121));
        String fileSizeString = stringDecrypt("", 121);
        if (fileS == 0) {
            return fileSizeString;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + stringDecrypt("", 121);
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + stringDecrypt("", 121);
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + stringDecrypt("", 121);
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + stringDecrypt("", 121);
        }
        return fileSizeString;
    }

    public static String JieQu(Context context,String text, String startString, String endString) {

        // Returns the text between the first startString and the next endString after it. For
        // example, text "ab[x]cd" with "[" and "]" gives startIndex 2, the remainder "x]cd",
        // endIndex 1 and the result "x".
        int startIndex = text.indexOf(startString);

        // If startString is absent, indexOf gives -1, so the cut begins at startString.length() -
        // 1 instead of failing. This line is outside the try, so an out-of-range cut throws to the
        // caller.
        String textAfterStart = text.substring(startIndex + startString.length());
        // An empty endString means "everything after the start marker".
        if (endString.equals("")) {
            return textAfterStart;
        }
        String extractedText = "";
        try {
            int endIndex = textAfterStart.indexOf(endString);
            // A missing endString gives endIndex -1, so substring throws; the catch leaves the
            // result as an empty string.
            extractedText = textAfterStart.substring(0, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extractedText;
    }

    /**
     * Hides the soft keyboard first. If context is not an Activity or nothing has focus, the
     * resulting exception is printed and the dialog is still shown. The new dialog is stored in
     * the static loadDialog for later dismissal, and its width is set after show() to 60%: 1080 /
     * 5 * 3 = 648 px.
     */
    public static void LoadingDialog(Context context) {
        try {
            final InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(stringDecrypt("", 121));
            inputmanger.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadDialog = new MaterialAlertDialogBuilder(context).create();
        DialogLoadBinding loadBinding = DialogLoadBinding.inflate(LayoutInflater.from(context));
        loadDialog.setView(loadBinding.getRoot());
        loadDialog.show();
        android.view.WindowManager.LayoutParams params = loadDialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        loadDialog.getWindow().setAttributes(params);
    }

    /**
     * filePath is appended to the external storage directory as is, so it must carry its own
     * separators, and the directory is created if missing. An existing file with the same name is
     * overwritten. Returns the absolute path on success, or null for a null bitmap or any write
     * failure. The stream is closed in finally on both paths.
     */
    public static String SaveImage(Context context,Bitmap finalBitmap,String filePath,String filename) {
        if (finalBitmap == null) return null;
        if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat(filePath))) {
            FileUtil.makeDir(FileUtil.getExternalStorageDir().concat(filePath));
        }
        File dir = new File(FileUtil.getExternalStorageDir().concat(filePath));
        File file = new File(dir, filename);
        FileOutputStream fout = null;
        try {

            fout = new FileOutputStream(file);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);

            fout.flush();

            return file.getAbsolutePath();

        } catch (final Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;


    }

    /**
     * Title, HTML message (compact mode), the three button labels and cancelability all come from
     * FirstActivity.config entries. The dialog can be cancelled unless a config value equals a
     * constant. Button handling is attached by DialogSwitchShowListener with mode 1 after show,
     * which is why the buttons are created with null listeners.
     */
    public static void ShiXin(final Context context) {
        final DialogEditTaskBinding dialogEditBinding = DialogEditTaskBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))
                .setMessage(HtmlCompat.fromHtml(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))), HtmlCompat.FROM_HTML_MODE_COMPACT))
                .setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))), null)
                .setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))), null)
                .setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))), null)
                .setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))).equals(stringDecrypt("", 121)))
                .create();
        dialog.setView(dialogEditBinding.getRoot());
        dialogEditBinding.textInputLayout.setHint(stringDecrypt("", 121));
        dialogEditBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogEditBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any error set by onShiXinConfirmClick as soon as the user edits the text.
                dialogEditBinding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.setOnShowListener(new DialogSwitchShowListener(dialog, dialogEditBinding, context, 1));
        dialog.show();
    }

    /**
     * The cast truncates toward zero. For example, 1.5 dp at density 1.5 is 2.25 px, which becomes
     * 2.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }
    public static Bitmap getVideoThumbnail(String url) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The header-map overload is the one used for network URLs; here the map is empty, so
            // no extra headers are sent.
            media.setDataSource(url, new HashMap());
            // Without a time argument, the retriever picks a representative frame. The result is
            // null if no frame can be extracted.
            bitmap = media.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release() runs in finally so the native retriever is freed even after a failure.
                // It is declared to throw IOException on newer SDKs, hence the extra catch type.
                media.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Reads the home-screen (FLAG_SYSTEM) wallpaper file and decodes it fully before closing the
     * descriptor.
     */
    public static Bitmap getWallpaper_1(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        ContextCompat.checkSelfPermission(context, stringDecrypt("", 121));
        ParcelFileDescriptor wallpaperFile = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(wallpaperFile.getFileDescriptor());
        try {
            wallpaperFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same as getWallpaper_1 but for the lock-screen wallpaper (FLAG_LOCK).
     */
    public static Bitmap getWallpaper_2(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        ContextCompat.checkSelfPermission(context, stringDecrypt("", 121));
        ParcelFileDescriptor wallpaperFile = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(wallpaperFile.getFileDescriptor());
        try {
            wallpaperFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void hideSoftInput(Context context, View view) {
        // Clearing focus first keeps the view from asking for the keyboard again right after it is
        // hidden.
        view.clearFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(stringDecrypt("", 121));
        // The application window token lets this work even when the view belongs to a sub-window
        // such as a dialog.
        if (imm.isActive()) imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


    /**
     * NameNotFoundException means the package is not visible to this app. On Android 11 and later,
     * that also covers installed packages hidden by package-visibility rules.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Collects the names of all interfaces that are up and reports true if either of two decrypted
     * names is among them. Any failure during enumeration leaves the list empty, so the result is
     * false.
     */
    public static boolean isVPNConnected(final Context context) {
        ArrayList<String> networkList = new ArrayList<String>();
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }
        } catch (Exception ignored) {
        }

        return networkList.contains(stringDecrypt("", 121)) || networkList.contains(stringDecrypt("", 121));
    }

    /**
     * Builds a URI from a constant prefix plus key and starts an intent with no explicit action.
     * If no app handles it, startActivity throws and the method returns false.
     */
    public static boolean joinQQGroup(Context context,String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringDecrypt("", 121) + key));
        try {
            context.startActivity(intent);
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dismisses the dialog, puts address on the clipboard as plain text under a decrypted label,
     * and confirms with a short toast.
     */
    public static void onCopyPositiveClick(AlertDialog dialog, Context context, String address, View view) {
        dialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 121))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 121), address));
        Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
    }

    public static void onCopyCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Must run after show(), because getButton returns null before the buttons exist. Setting
     * listeners directly on the button views replaces the dialog's built-in dismiss-on-click, so
     * dismissing is left to these listeners.
     */
    public static void onCopyDialogShow(AlertDialog alertDialog, Context context, String address, DialogInterface dialog) {
        View btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnPositive.setOnClickListener(new CopyAddressClickListener(alertDialog, context, address, 1));
        btnNegative.setOnClickListener(new com.app.simple.OnClickHandler(2, alertDialog));
    }


    /**
     * Empty input shows an inline error and keeps the dialog open. Input matching a config value,
     * when the configured package is installed, writes a marker file in the app's files directory
     * named from config, shows a toast and closes the dialog. Every other case ends at the final
     * toast with the dialog still open.
     */
    public static void onShiXinConfirmClick(DialogEditTaskBinding dialogEditBinding, Context context, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(dialogEditBinding.textInputEditText.getText())) {
            dialogEditBinding.textInputLayout.setError(stringDecrypt("", 121));
            dialogEditBinding.textInputLayout.setErrorEnabled(true);
        } else {
            String input;
            if (!String.valueOf(dialogEditBinding.textInputEditText.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))) {
                input = "";
            } else {
                input = "";
                if (isAppInstalled(context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))) {
                    // The file path is the internal files directory, then a decrypted separator,
                    // then a config value used as the file name.
                    FileUtil.writeFile(context.getFilesDir() + stringDecrypt("", 121) + FirstActivity.config.get(stringDecrypt("", 121)), "");
                    Toast.makeText(context, stringDecrypt("", 121), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
            }
            Toast.makeText(context,stringDecrypt(input, 121), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openConfigLink(Context context, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 121));
            // A missing config entry becomes the URI text "null". Failures such as having no
            // matching activity are only printed.
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121)))));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openConfigLinkFallback(Context context, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 121));
            // Same steps as openConfigLink. The config entry read here is chosen by the key passed
            // to stringDecrypt.
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121)))));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onShiXinDialogShow(AlertDialog alertDialog, DialogEditTaskBinding dialogEditBinding, Context context, DialogInterface dialog) {
        View btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        View btnNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        // A button is hidden when its config label is empty. String.valueOf turns a missing entry
        // into "null", which is not empty, so a missing key leaves the button visible.
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))) {
            btnPositive.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))) {
            btnNegative.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 121))))) {
            btnNeutral.setVisibility(View.GONE);
        }
        // Each button gets a listener class with a mode number. Like in onCopyDialogShow, these
        // replace the automatic dismiss on click.
        btnPositive.setOnClickListener(new DialogClickListener(dialogEditBinding, context, alertDialog, 1));
        btnNegative.setOnClickListener(new DispatchClickListener(3, context));

        btnNeutral.setOnClickListener(new ContextClickListener(2, context));
    }

    /**
     * Applies the same dp padding on all sides and adds the system bottom inset at the bottom. For
     * example, value 16 at density 2 gives 32 px on each side, and with a 48 px inset the bottom
     * becomes 80 px. The insets are returned unconsumed so children still receive them.
     */
    public static WindowInsetsCompat applyBottomPadding(View view, int value, View v, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        int padding = (int) ViewUtils.dpToPx(view.getContext(), value);
        v.setPadding(padding, padding, padding, windowInsets.getSystemWindowInsetBottom() + padding);
        return windowInsets;

    }

    public static void copyApkAndShare(Context context) {
        try {
            File file = new File(context.getApplicationInfo().sourceDir);//获取安装包
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            // The copy goes to the app's external cache directory under the app name plus a
            // decrypted suffix, replacing any earlier copy, with a 1 KB buffer.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 121))));
            byte[] bys = new byte[1024];
            int len = 0;
            while ((len = bis.read(bys)) > 0) {
                bos.write(bys, 0, len);
            }
            bos.close();
            bis.close();

            Uri uri;
        /**
        在android 7.0及其以上版本，直接使用本地真实路径的时候，会出现
        FileUriExposedException异常
        */
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decrypted suffix and must match a
                // FileProvider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + stringDecrypt("", 121), new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 121)));
            } else {
                uri = Uri.fromFile(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + stringDecrypt("", 121)));
            }
            Intent shareIntent = new Intent(stringDecrypt("", 121));
            shareIntent.putExtra(stringDecrypt("", 121), uri);
            shareIntent.setType(stringDecrypt("", 121));
            // NEW_TASK allows starting from a non-Activity context. The read grant added next lets
            // the chosen target open the content URI.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 121)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openFileNew(Context context, String filePath) {
        try {
            File file = new File(filePath);
            // The file must lie under a path configured for the FileProvider. Otherwise
            // getUriForFile throws, and the catch below only prints the exception.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + stringDecrypt("", 121), file);
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(stringDecrypt("", 121));
            intent.addCategory(stringDecrypt("", 121));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from AndroidFileUtil based on filePath, so the system can offer
            // matching viewer apps.
            String fileType = AndroidFileUtil.getMIMEtype(filePath);
            intent.setDataAndType(uri, fileType);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String paste(Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(stringDecrypt("", 121));
        // Returns the first clip item's text. An item without text gives "null" through
        // String.valueOf, and an empty or missing clipboard gives an empty string.
        if (clip != null && clip.hasPrimaryClip() && clip.getPrimaryClip().getItemCount() > 0) {
            return String.valueOf(clip.getPrimaryClip().getItemAt(0).getText());
        }
        return "";
    }

    public static Bitmap pictureDrawable2Bitmap(PictureDrawable pd) {
        Bitmap bm = null;
        int dex = 50;
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        // The bitmap takes the picture's intrinsic size. A drawable without one reports -1, and
        // createBitmap then throws IllegalArgumentException.
        bm = Bitmap.createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawRect(0, 0, bm.getWidth() + dex, bm.getHeight() + dex, paint);
        // The bounds cover the whole canvas, so the picture is drawn at the bitmap's full size.
        pd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        pd.draw(canvas);
        return bm;
    }

    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        // Only a FrameLayout parent is handled; a view inside any other parent type stays
        // attached, and a null view is ignored.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * doOnApplyWindowInsets is a restricted Material API, hence the lint suppression.
     * BottomInsetPaddingListener receives the dp value and the view.
     */
    @SuppressLint("RestrictedApi")
    public static void setBottomViewPadding(View view, int value) {
        ViewUtils.doOnApplyWindowInsets(view, new BottomInsetPaddingListener(value, view));
    }

    /**
     * beginDelayedTransition must run before the visibility changes so that the change is
     * animated. start becomes INVISIBLE rather than GONE, which keeps its layout space.
     * containerTransform must be a ViewGroup, or the cast throws. time is the duration in
     * milliseconds.
     */
    public static void setTransform(View containerTransform, View start, View end, int time) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
        transform.setElevationShadowEnabled(false);
        transform.setScrimColor(Color.TRANSPARENT);
        transform.setDuration(time);
        transform.setStartView(start);
        transform.setEndView(end);
        transform.addTarget(end);
        TransitionManager.beginDelayedTransition((ViewGroup) containerTransform, transform);
        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    /**
     * The work runs on a new background thread through NoticeOrShareRunnable with mode 2; nothing
     * here waits for it.
     */
    public static void shareApp(Context context) {
        Thread thread = new Thread(new androidx.appcompat.app.NoticeOrShareRunnable(context, 2));
        thread.start();
    }

    /**
     * The crop result is written to a fixed decrypted file name in the public Pictures directory,
     * which is created if missing, so each crop replaces the previous one. The aspect ratio is
     * max_x:max_y, for example 16 and 9. context must be an Activity, or the cast throws, and
     * UCrop returns its result to that Activity's onActivityResult.
     */
    public static void startUCrop(Context context,String filepath,float max_x,float max_y){
        Uri myUri = Uri.fromFile(new File(filepath));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File myfile = new File(dir, stringDecrypt("", 121));
        filepath = myfile.getAbsolutePath();
        Uri destinationUri = Uri.fromFile(new File(filepath));
        UCrop uCrop = UCrop.of(myUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        // The three values set the allowed gestures for the scale, rotate and aspect-ratio tabs in
        // that order.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(max_x, max_y);
        uCrop.start((Activity) context);
    }
}
