/*
 * Lets the user pick an image, uploads it as a multipart form POST, and offers the link found in
 * the reply through a dialog that can open, download or copy it. upload shows a preview and a
 * loading dialog, sends the file with OkHttp, and hands the reply back on the main thread to
 * showResult or uploadFailed. showResult pulls the link out of a nested JSON object and shows it;
 * the dialog's button handlers are attached only once the dialog is showing. A toolbar star stores
 * or removes the intent's name in a JSON list in shared preferences.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivitySearchPictureBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {// 以图搜图

    /**
     * Built once with getParameterized, giving the same ArrayList-of-maps type that an anonymous
     * TypeToken subclass would, and reused on every star read.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Type for one JSON object read as a HashMap, used for both levels of the reply.
     */
    private static final Type MAP_TYPE = TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 67));
        binding.ctl.setSubtitle(stringDecrypt("", 67));
        binding.toolbar.setNavigationOnClickListener(new ButtonClickListener(9, this));
        ViewUtils.doOnApplyWindowInsets(binding.fab, new PictureNineListener(0, this));
        // registerForActivityResult is called during setup, as the result API requires before the
        // activity starts; the launcher is then handed to the fab's listener.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemClickDispatcher(0, this));
        binding.fab.setOnClickListener(new ActivityClickListener4(10, launcher));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star icon starts filled when the name passed in the intent is already in the stored
        // list.
        menu.add(0, 1, 0, stringDecrypt("", 67)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 67))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 67));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                // The title is switched along with the icon, in both branches.
                item.setTitle(stringDecrypt("", 67)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 67), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 67)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 67), MODE_PRIVATE).edit(), stringDecrypt("", 67));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 67), MODE_PRIVATE).getString(stringDecrypt("", 67), stringDecrypt("", 67)), STAR_TYPE);
    }

    // 上传选中的图片，服务器返回以图搜图的结果链接
    private void upload(Uri uri) {
        // A null Uri comes back when the picker is closed without a choice.
        if (uri == null) {
            return;
        }
        String path = FileUtil.convertUriToFilePath(context, uri);
        // Some Uris cannot be mapped to a file path; those stop here with a toast before any view
        // changes.
        if (path == null) {
            Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        // The card with the chosen image is shown before the upload starts, so the user sees what
        // is being searched.
        binding.card.setVisibility(View.VISIBLE);
        Glide.with(context).load(file).into(binding.img);
        // uploadFailed and showResult both dismiss this dialog.
        Utils.LoadingDialog(context);
        Request request;
        try {
            // The file's bytes are read when OkHttp writes the body, not here.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(stringDecrypt("", 67), file.getName(), RequestBody.create(file, MediaType.parse(stringDecrypt("", 67))))
                    .build();
            request = new Request.Builder().url(stringDecrypt("", 67)).post(body).build();
        } catch (RuntimeException e) {
            uploadFailed(e);
            return;
        }
        // enqueue runs the call on OkHttp's worker thread, so the callbacks switch back with
        // runOnUiThread before touching views or the dialog.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> uploadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // string() reads the whole body and closes it. Any HTTP status reaches
                    // showResult, where a body that is not the expected JSON ends in the
                    // parse-failure toast.
                    text = response.body().string();
                } catch (IOException e) {
                    runOnUiThread(() -> uploadFailed(e));
                    return;
                }
                runOnUiThread(() -> showResult(text));
            }
        });
    }

    private void uploadFailed(Exception e) {
        e.printStackTrace();
        Utils.loadDialog.dismiss();
        Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
    }

    private void showResult(String response) {
        // The loading dialog is dismissed first so it also closes on a parse failure.
        Utils.loadDialog.dismiss();
        String link;
        try {
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, MAP_TYPE);
            // The nested field goes through JSON again so it arrives as a HashMap. If the field is
            // missing, data is null and data.get throws into the catch; a missing link key inside
            // it gives the text "null".
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 67))), MAP_TYPE);
            link = String.valueOf(data.get(stringDecrypt("", 67)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
            return;
        }
        // The buttons get null listeners here; their real handlers are set once the dialog is
        // shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 67), null)
                .setNegativeButton(stringDecrypt("", 67), null)
                .setNeutralButton(stringDecrypt("", 67), null)
                .create();
        dialog.setTitle(stringDecrypt("", 67));
        dialog.setMessage(link);
        // getButton only returns the buttons after show, so bindDialogButtons, reached through
        // onDialogShown, runs from the show listener.
        dialog.setOnShowListener(new DialogShowListener5(this, dialog, link, 1));
        dialog.show();
    }

    private void bindDialogButtons(AlertDialog dialog, String link) {
        // A View listener on the button replaces the dialog's own click handling, which would
        // otherwise dismiss it; for that reason each handler calls dismiss itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogSerializableClickListener(this, dialog, link, 3));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ConfirmDialogClickListener(this, dialog, link, 3));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogExtraClickListener(this, dialog, link, 2));
    }

    private void openLink(AlertDialog dialog, String link) {
        dialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 67), link));
    }

    private void downloadLink(AlertDialog dialog, String link) {
        dialog.dismiss();
        // isNetworkUrl accepts only http and https links; any other link ends in a toast, with the
        // dialog already closed.
        if (!URLUtil.isNetworkUrl(link)) {
            Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
            return;
        }
        Aria.download(context)
                .load(link)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(link)
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 67) + getString(R.string.app_name) + stringDecrypt("", 67) + URLUtil.guessFileName(link, null, null).replace('/', '_'))
                .create();
        Snackbar.make(binding.getRoot(), stringDecrypt("", 67), Snackbar.LENGTH_LONG)
                .setAction(stringDecrypt("", 67), new ActivityClickDispatcher(6, this))
                .show();
    }

    private void copyLink(AlertDialog dialog, String link) {
        dialog.dismiss();
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 67), link));
        Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: at density 3 the margin is 60 px, and with a 48 px bottom system inset the bottom
     * margin becomes 108 px; the insets are passed on unchanged.
     */
    private WindowInsetsCompat fabInsets(View view, WindowInsetsCompat insets) {
        int margin = (int) ViewUtils.dpToPx(context, 20);
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        return insets;
    }

    public static void launchFilePicker(ActivityResultLauncher<String> launcher, View view) {
        // Opens the system content picker with a MIME filter string; the chosen Uri comes back
        // through the callback registered in initActivity.
        launcher.launch(stringDecrypt("", 67));
    }

    /**
     * These static methods take the activity, and for the dialog cases the dialog and link, as
     * arguments and pass through to the private methods of the same purpose.
     */
    public static void uploadPickedFile(SearchPictureActivity activity, Uri uri) {
        activity.upload(uri);
    }

    public static void onDialogShown(SearchPictureActivity activity, AlertDialog dialog, String link, DialogInterface dialogInterface) {
        activity.bindDialogButtons(dialog, link);
    }

    public static void onDialogOptionClick(SearchPictureActivity activity, AlertDialog dialog, String link, View view) {
        activity.openLink(dialog, link);
    }

    public static void onDialogActionClick(SearchPictureActivity activity, AlertDialog dialog, String link, View view) {
        activity.downloadLink(dialog, link);
    }

    public static void copyLinkFromDialog(SearchPictureActivity activity, AlertDialog dialog, String link, View view) {
        activity.copyLink(dialog, link);
    }

    public static WindowInsetsCompat applyWindowInsets(SearchPictureActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return activity.fabInsets(view, insets);
    }

    public static void closeActivity(SearchPictureActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void openDownloadActivity(SearchPictureActivity activity, View view) {
        activity.startActivity(new Intent(activity.context, DownloadActivity.class));
    }

    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x4c);
            byte pre = (byte) (data[0] ^ 0x2f);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
