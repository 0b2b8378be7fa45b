/*
 * Shows one image fetched from a remote endpoint, lets the user reload it or save it to shared
 * storage, and offers a toolbar star that adds or removes the launching entry in a favorites list
 * stored as JSON in SharedPreferences. initActivity wires the buttons and starts the first fetch.
 * WelfareImageCallback puts the result into binding.img. Saving reads the bitmap back out of that
 * view on a worker thread and ends with a media scan and a toast.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityBuyerWeifareBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;
import theme.ThemeColors;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {
    /**
     * The fetch runs only when Utils.isVPNConnected is false; otherwise nothing happens and the
     * current image stays. WelfareImageCallback keeps this activity so it can reach the binding.
     */
    private void getImage() {
        if (!Utils.isVPNConnected(this)) {
            HttpRequest requestBuilder = RequestFactory.newRequest(context);
            requestBuilder.url = stringDecrypt("", 95);
            requestBuilder.build().execute(new WelfareImageCallback(this));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the star added in onCreateOptionsMenu; other items, such as the home arrow, go
        // straight to the superclass.
        if (item.getItemId() == 1) { // 检查菜单项目ID
            ArrayList<HashMap<String, Object>> listItems = GsonFactory.getSingletonGson().fromJson(
                    context.getSharedPreferences(stringDecrypt("", 95), Context.MODE_PRIVATE).getString(stringDecrypt("", 95), stringDecrypt("", 95)),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()
            );
            // If the intent's name extra is already listed, the entry is removed and the outline
            // star returns. Otherwise a one-field map is inserted at index 0, so the newest
            // favorite comes first, and the filled star is shown.
            if (ItemOnClick.containsName(listItems, getIntent().getStringExtra(stringDecrypt("", 95)))) {
                ItemOnClick.removeItemByName(listItems, getIntent().getStringExtra(stringDecrypt("", 95)));
                item.setTitle(stringDecrypt("", 95));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> itemAdd = new HashMap<>();
                itemAdd.put(stringDecrypt("", 95), getIntent().getStringExtra(stringDecrypt("", 95)));
                listItems.add(0, itemAdd);
                item.setTitle(stringDecrypt("", 95));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Writes the whole edited list back under the same key; without this only the icon
            // would change.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(
                    listItems,
                    context.getSharedPreferences(stringDecrypt("", 95), Context.MODE_PRIVATE).edit(),
                    stringDecrypt("", 95)
            );
        }
        return super.onOptionsItemSelected(item);
    }

    void onBackClick(View v){
        finish();
    }

    void onLoadClick(View v){
        getImage();
    }

    void showSavePath(String msg) {
        Toast.makeText(context, stringDecrypt("", 95) + Utils.JieQu(context, msg, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the MediaScannerConnection callback rather than the main thread, so the toast is
     * posted through runOnUiThread. This is also where the loading dialog closes after a
     * successful save.
     */
    void onMediaScanned(String msg, String path, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 95));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.loadDialog.dismiss();
        runOnUiThread(() -> showSavePath(msg));
    }

    /**
     * Runs on the thread started by onDownloadClick, which has already checked that the view holds
     * a BitmapDrawable. The file name includes the current time, so each save gets a time-based
     * name.
     */
    void saveImage() {
        Bitmap bitmap = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();
        String savePath = Utils.SaveImage(
                context,
                bitmap,
                stringDecrypt("", 95) + getString(R.string.app_name) + stringDecrypt("", 95),
                stringDecrypt("", 95) + new SimpleDateFormat(stringDecrypt("", 95)).format(new Date()) + stringDecrypt("", 95)
        );
        // A null path means Utils.SaveImage wrote nothing; no scan runs, and the dialog is closed
        // without a message.
        if (savePath != null) {
            MediaScannerConnection.scanFile(
                    context,  // 上下文
                    new String[]{savePath},  // 需要扫描的文件路径
                    null,  // MIME 类型，null 表示让系统自动检测
                    (path, uri) -> onMediaScanned(savePath, path, uri)
            );
        } else {
            Utils.loadDialog.dismiss();
        }
    }

    void onDownloadClick(View v){
        // Guards the cast in saveImage. If no image has loaded, or the view holds another drawable
        // type, the user gets a toast and nothing is saved.
        if (!(binding.img.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(context, stringDecrypt("", 95), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // The dialog is shown on the main thread and dismissed on both branches of saveImage,
        // while the file write runs off the main thread.
        new Thread(this::saveImage).start();
    }

    /**
     * Each pair of input characters becomes one byte: the high nibble is the first character's
     * index in the lookup alphabet and the low nibble the second's. An XOR chain is then applied.
     * An odd trailing character is ignored because len rounds down. Input shorter than two
     * characters throws at bytes[0]. Any exception is printed, and the empty string is returned.
     */
    public static String stringDecrypt(String input, int secretKey) {
        try {
            int len = input.length() / 2;
            char[] charArray = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(charArray[i * 2]) << 4;
                int low = "".indexOf(charArray[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // With secretKey 95 (0x5F) the key is 0x5F ^ 0x24 = 0x7B. Each later byte is XORed
            // with the already-decoded previous byte, so decoding must run left to right. For
            // example, 0x10, 0x20 become 0x10 ^ 0x2B = 0x3B, then 0x20 ^ 0x3B ^ 0x7B = 0x60.
            byte key = (byte) (secretKey ^ 0x24);
            bytes[0] = (byte) (bytes[0] ^ 0x2B);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES. Only that exact value
        // gets light bar icons; every other configuration gets dark ones.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.toolbar.setTitle(stringDecrypt("", 95));
        binding.toolbar.setSubtitle(stringDecrypt("", 95));
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists for the
        // up-arrow settings; the arrow's click then goes to onBackClick, which finishes the
        // activity.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        Utils.setShape(context,
                binding.bottom,
                ThemeColors.getColor(
                        context,
                        android.R.attr.colorBackground,
                        R.color.md_theme_background
                ),
                0,
                3,
                0,
                0,
                0,
                0,
                0
        );
        Utils.setBottomViewPadding(binding.bottom, 10);
        getImage();
        binding.button1.setOnClickListener(this::onLoadClick);
        binding.button2.setOnClickListener(this::onDownloadClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star is rebuilt from stored state on each menu creation: filled if the intent's name
        // is in the list, outline otherwise. Id 1 lets onOptionsItemSelected recognize it.
        ArrayList<HashMap<String, Object>> listItems = GsonFactory.getSingletonGson().fromJson(
                context.getSharedPreferences(stringDecrypt("", 95), Context.MODE_PRIVATE).getString(stringDecrypt("", 95), stringDecrypt("", 95)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()
        );
        if (ItemOnClick.containsName(listItems, getIntent().getStringExtra(stringDecrypt("", 95)))) {
            menu.add(0, 1, 0, stringDecrypt("", 95))
                    .setIcon(R.drawable.twotone_star_s_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 95))
                    .setIcon(R.drawable.twotone_star_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
