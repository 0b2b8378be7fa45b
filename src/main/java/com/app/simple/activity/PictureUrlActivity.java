/*
 * Handles images and links in both directions. A picked image is previewed and uploaded as a
 * multipart POST with OkHttp; the JSON reply is parsed and one nested field is written into the
 * text box. In the other direction, the text box is validated as an http(s) link, previewed with
 * Glide and queued for download with Aria into an app-named folder under external storage. The
 * link() validator is shared by the copy and download actions, and the loading dialog opened
 * before an upload is closed either by uploadFailed or by showLink. The star menu toggles this
 * screen in a JSON favourites list kept in shared preferences.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureUrlBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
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

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {// 图片转链接 / 链接存图片

    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Runtime type for a String-to-Object map, used for both the outer reply and its nested
     * object.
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
        binding.ctl.setTitle(stringDecrypt("", 84));
        binding.ctl.setSubtitle(stringDecrypt("", 84));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(7, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityCallbackListener(this, 0));
        binding.button1.setOnClickListener(new ButtonClickListener(7, launcher));
        binding.button2.setOnClickListener(new MultiActivityClickRouter(8, this));
        binding.copy.setOnClickListener(new DispatchClickListener(10, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 84)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 84))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 84));
            // Same toggle as the other screens: remove if present, otherwise insert at the front,
            // then save the full list.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 84)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 84), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 84)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 84), MODE_PRIVATE).edit(), stringDecrypt("", 84));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Parses the stored favourites JSON into a new list on every call.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 84), MODE_PRIVATE).getString(stringDecrypt("", 84), stringDecrypt("", 84)), STAR_TYPE);
    }

    // 上传选中的图片，把返回的图片链接填进输入框
    private void uploadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // A uri that cannot be resolved to a file path stops here with a toast, before any dialog
        // is opened.
        String path = FileUtil.convertUriToFilePath(context, uri);
        if (path == null) {
            Toast.makeText(context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        Glide.with(context).load(file).into(binding.img);
        // The dialog opened here is closed by uploadFailed or showLink, which are the only ways
        // this flow ends.
        Utils.LoadingDialog(context);
        Request request;
        // Building the request can throw unchecked exceptions, such as the
        // IllegalArgumentException that Request.Builder.url raises for a malformed URL; these take
        // the failure path.
        try {
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(stringDecrypt("", 84), file.getName(), RequestBody.create(file, MediaType.parse(stringDecrypt("", 84))))
                    .build();
            request = new Request.Builder().url(stringDecrypt("", 84)).post(body).build();
        } catch (RuntimeException e) {
            uploadFailed(e);
            return;
        }
        // enqueue calls back on OkHttp's worker threads, so every UI step is wrapped in
        // runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> uploadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read in full whatever the HTTP status; a reply of the wrong
                    // shape is handled by showLink's catch.
                    text = response.body().string();
                } catch (IOException e) {
                    runOnUiThread(() -> uploadFailed(e));
                    return;
                }
                runOnUiThread(() -> showLink(text));
            }
        });
    }

    /**
     * Must run on the main thread because it shows a toast and closes the dialog; all callers
     * shown here either are there already or post to it.
     */
    private void uploadFailed(Exception e) {
        e.printStackTrace();
        Utils.loadDialog.dismiss();
        Toast.makeText(context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
    }

    private void showLink(String response) {
        Utils.loadDialog.dismiss();
        try {
            // Gson reads nested objects as its own map type, so the inner value is serialized and
            // parsed again to get a HashMap. If the key is missing, toJson(null) yields "null",
            // data becomes null, and data.get throws a NullPointerException that the catch turns
            // into a toast.
            HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, MAP_TYPE);
            HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 84))), MAP_TYPE);
            // String.valueOf also renders non-string values, and a missing inner key shows up as
            // the text "null".
            binding.textInputEditText.setText(String.valueOf(data.get(stringDecrypt("", 84))));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
        }
    }

    private String link() {
        String url = String.valueOf(binding.textInputEditText.getText()).trim();
        // URLUtil.isNetworkUrl accepts only http and https. On failure the error is shown and null
        // is returned, and both callers stop on null.
        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            binding.textInputLayout.setError(stringDecrypt("", 84));
            binding.textInputLayout.setErrorEnabled(true);
            return null;
        }
        binding.textInputLayout.setErrorEnabled(false);
        return url;
    }

    /**
     * Copies only a link that passes link(), so invalid text shows the field error instead.
     */
    private void copyLink(View view) {
        String url = link();
        if (url != null) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 84), url));
            Toast.makeText(context, stringDecrypt("", 84), Toast.LENGTH_SHORT).show();
        }
    }

    // 把链接指向的图片下载到本应用的目录
    private void downloadImage(View view) {
        String url = link();
        if (url == null) {
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        // The Glide preview and the Aria download are started independently of each other.
        Glide.with(context).load(url).into(binding.img);
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 84) + getString(R.string.app_name) + stringDecrypt("", 84) + URLUtil.guessFileName(url, null, null).replace('/', '_'))
                .create();
        // The snackbar's action opens DownloadActivity, where the queued task can be followed.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 84), Snackbar.LENGTH_LONG)
                .setAction(stringDecrypt("", 84), v -> startActivity(new Intent(context, DownloadActivity.class)))
                .show();
    }

    /**
     * Static bridges take the launcher or activity explicitly and forward to the private handlers.
     */
    public static void launchImagePicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 84));
    }

    public static void onUriResult(PictureUrlActivity activity, Uri uri) {
        activity.uploadImage(uri);
    }

    public static void onDownloadClick(PictureUrlActivity activity, View view) {
        activity.downloadImage(view);
    }

    public static void onButtonClick(PictureUrlActivity activity, View view) {
        activity.copyLink(view);
    }

    public static void onNavigationClick(PictureUrlActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Decodes character pairs into bytes through a lookup string, then XOR-chains them with a mask
     * derived from key and this file's own constants. Any exception yields an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x26);
            byte pre = (byte) (data[0] ^ 0x59);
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
