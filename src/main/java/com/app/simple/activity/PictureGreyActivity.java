/*
 * Turns an image the user picks into greyscale, shows it, and saves the result to shared storage;
 * a toolbar star toggles whether this screen is in a favourites list. Setup in initActivity wires
 * the picker result to handlePickedImage, which decodes the file, converts it with convertGreyImg
 * and keeps the output in the bitmap field. saveImage checks that field first and then saves the
 * bitmap currently shown in the image view on a worker thread. The favourites list is a JSON array
 * of maps in SharedPreferences; it is read on every menu build and rewritten on every toggle.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureGreyBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import theme.ThemeColors;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {// 图片转灰色

    /**
     * Holds the last greyscale result. It stays null until a pick decodes successfully, and
     * saveImage uses it only to decide whether there is anything to save.
     */
    private Bitmap bitmap = null;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status and navigation icons are chosen unless uiMode equals 33 exactly. Any other
        // combination of mode bits counts as a light background.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 64));
        binding.toolbar.setSubtitle(stringDecrypt("", 64));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The listeners and launchers here receive this activity or the launcher and an int. The
        // public static forwarders further down are what give outside classes access to the
        // private handlers.
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(8, this));
        Utils.setShape(context, binding.bottom, ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), 0, 3, 0, 0, 0, 0, 0);
        Utils.setBottomViewPadding(binding.bottom, 10);
        // The launcher must be registered during setup, before the activity starts, so it is
        // created here and handed to the button listener rather than being created on click.
        ActivityResultLauncher<String> photoActivityLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new WordBoardListener(2, this));// 注册图片选择器
        binding.button1.setOnClickListener(new TertiaryActivityClickRouter(6, photoActivityLauncher));// 注册点击监听器
        binding.button2.setOnClickListener(new ActivityClickListener4(7, this));// 注册点击监听器
    }

    // 加载菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 获取本地喜欢数据
        SharedPreferences sharedPreferences = context.getSharedPreferences(stringDecrypt("", 64), MODE_PRIVATE);
        // The stored value is a JSON array of maps. It is parsed into a list so that membership
        // can be tested by the name passed in the launching intent.
        String jsonString = sharedPreferences.getString(stringDecrypt("", 64), stringDecrypt("", 64));
        Gson gson = GsonFactory.getSingletonGson();
        // 使用Gson解析JSON字符串
        Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType();
        ArrayList<HashMap<String, Object>> data = gson.fromJson(jsonString, type);

        // The menu holds one item with id 1, always shown as an action. The filled star is used
        // when the intent's name is already in the list, and the outline star otherwise.
        if (ItemOnClick.containsName(data, getIntent().getStringExtra(stringDecrypt("", 64)))) menu.add(0, 1, 0, stringDecrypt("", 64)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        else menu.add(0, 1, 0, stringDecrypt("", 64)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    // 获取Item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only id 1 toggles the favourite. Any other item, such as home, falls through to the
        // superclass.
        if (item.getItemId() == 1) {
            // 获取本地喜欢数据
            SharedPreferences sharedPreferences = context.getSharedPreferences(stringDecrypt("", 64), MODE_PRIVATE);
            String jsonString = sharedPreferences.getString(stringDecrypt("", 64), stringDecrypt("", 64));
            Gson gson = GsonFactory.getSingletonGson();
            // 使用Gson解析JSON字符串
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType();
            ArrayList<HashMap<String, Object>> data = gson.fromJson(jsonString, type);

            // Toggling works in both directions. If the name is present it is removed and the
            // outline star is shown; if not, a new one-entry map is added and the filled star is
            // shown.
            if (ItemOnClick.containsName(data, getIntent().getStringExtra(stringDecrypt("", 64)))) {
                ItemOnClick.removeItemByName(data, getIntent().getStringExtra(stringDecrypt("", 64)));
                item.setTitle(stringDecrypt("", 64));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 64), getIntent().getStringExtra(stringDecrypt("", 64)));
                // New favourites go in at index 0, so the most recently starred screen comes first
                // in the saved list.
                data.add(0, map);
                item.setTitle(stringDecrypt("", 64));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // 保存数据
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(data, context.getSharedPreferences(stringDecrypt("", 64), MODE_PRIVATE).edit(), stringDecrypt("", 64));
        }
        // The whole list is written back after either branch, so the next onCreateOptionsMenu
        // reads the updated state.
        return super.onOptionsItemSelected(item);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the system content picker using the given MIME filter string. The chosen Uri, or null
     * if the user cancels, comes back through the callback registered in initActivity.
     */
    private static void launchPicker(ActivityResultLauncher<String> photoActivityLauncher, View v) {
        photoActivityLauncher.launch(stringDecrypt("", 64));
    }

    private void handlePickedImage(Uri result) {
        // 检查返回的 Uri 是否为 null，如果不为 null 则表示图片已选择成功
        if (result != null) {
            // The layout change is animated before the result card is made visible.
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // 获取 ImageButton 并设置图片
            ImageView imageButton = binding.img;
            // 根据 Uri 获取文件路径，并解码出其中的 Bitmap 对象
            Bitmap sourceBitmap = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, result));
            // A null result from decodeFile means the path could not be read as an image. A toast
            // is shown and the field keeps its previous value.
            if (sourceBitmap == null) {
                Toast.makeText(context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
                return;
            }
            // 处理图片
            bitmap = convertGreyImg(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
            // 设置 ImageButton 使用处理后的 Bitmap 对象
            imageButton.setImageBitmap(bitmap);
        }
    }

    private void saveImage(View v) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog is shown here and must be dismissed on every path below: after
            // the media scan finishes, or right away if saving returns null.
            Utils.LoadingDialog(context);// 显示加载中
            new Thread(() -> {
                // The worker thread saves the bitmap held by the image view's drawable, which is
                // the same greyscale bitmap set in handlePickedImage.
                BitmapDrawable drawable = (BitmapDrawable) binding.img.getDrawable();
                // 将图像转化为位图
                Bitmap bitmap = drawable.getBitmap();
                // 调用 Utils.SaveImage() 保存图像
                String path = Utils.SaveImage(context, bitmap, stringDecrypt("", 64) + getString(R.string.app_name) + stringDecrypt("", 64), stringDecrypt("", 64) + new SimpleDateFormat(stringDecrypt("", 64)).format(new Date()) + stringDecrypt("", 64));
                // A non-null path is handed to MediaScannerConnection so the gallery indexes the
                // new file. Its callback broadcasts the scanned Uri, dismisses the dialog and then
                // posts the success toast to the UI thread.
                if (path != null) {
                    MediaScannerConnection.scanFile(context, new String[]{path}, null,
                            (filePath, uri) -> {
                                // 发送广播通知相册更新
                                Intent intent = new Intent(stringDecrypt("", 64));
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                                Utils.loadDialog.dismiss();
                                runOnUiThread(new StringTaskRunnable2(this, path, 1));
                            });
                } else {
                    Utils.loadDialog.dismiss();
                }
            }).start();
        }
    }

    /**
     * These static wrappers give outside classes access to the private handlers.
     */
    public static void forwardSaveClick(PictureGreyActivity pictureGreyActivity, View view) {
        pictureGreyActivity.saveImage(view);
    }

    public static void showSavedToast(PictureGreyActivity pictureGreyActivity, String str) {
        pictureGreyActivity.showSavedMessage(str);
    }

    private void showSavedMessage(String message) {
        Toast.makeText(context, stringDecrypt("", 64) + Utils.JieQu(context, message, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    public static void launchImagePicker(ActivityResultLauncher<String> launcher, View view) {
        launchPicker(launcher, view);
    }

    public static void loadGreyImage(PictureGreyActivity pictureGreyActivity, Uri uri) {
        pictureGreyActivity.handlePickedImage(uri);
    }

    public static void closeActivity(PictureGreyActivity pictureGreyActivity, View view) {
        pictureGreyActivity.onBackClick(view);
    }

    /**
     * Returns a new opaque ARGB_8888 bitmap of the same size and leaves the input untouched.
     */
    public static Bitmap convertGreyImg(Bitmap img) {
        // 获取图片的宽度和高度
        int width = img.getWidth();
        int height = img.getHeight();

        // 读取所有像素
        int[] pixels = new int[width * height];
        // The stride equals the width, so the pixel at (x, y) sits at index y * width + x.
        img.getPixels(pixels, 0, width, 0, 0, width, height);

        // 遍历所有像素，改用灰度值替换原始颜色
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                int index = y * width + x;
                // Each channel is masked and shifted out of the packed ARGB int; the source alpha
                // is read nowhere.
                int red = (pixels[index] & 0x00FF0000) >> 16;
                int green = (pixels[index] & 0x0000FF00) >> 8;
                int blue = pixels[index] & 0x000000FF;

                // The weights add up to 1.0, so grey stays within 0..255. For example, red 200,
                // green 100 and blue 50 give 60 + 59 + 5.5 = 124.5, which the cast truncates to
                // 124.
                int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);

                // 组合为新的像素值
                int newPixel = (0xFF << 24) | (gray << 16) | (gray << 8) | gray;
                // Alpha is forced to 0xFF and all three channels get the same grey, so transparent
                // areas become opaque.
                pixels[index] = newPixel;// 替换原始像素值
            }
        }

        // 创建新的灰度位图对象
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Each pair of input characters becomes one byte, with the high and low nibbles taken from the
     * positions of those characters in a lookup string. The bytes are then undone as an XOR chain
     * and decoded with the named charset.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = (text.length() / 2);
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            // With key 64, the value used throughout this class, the effective key is 64 ^ 68 = 4.
            key = key ^ 68;
            byte[] Decryptd = new byte[len];
            // The first byte is XORed only with 126. Each later byte is XORed with the previous
            // output byte and with the key, so every output byte depends on all the bytes before
            // it.
            byte pre = (byte) (126 ^ data[0]);
            Decryptd[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ key);
                Decryptd[i] = pre;
            }
            return new String(Decryptd, "");
        } catch (Exception e) {
            // Any failure prints the stack trace and returns an empty string, so callers always
            // get a non-null value.
            e.printStackTrace();
            return "";
        }
    }
}
