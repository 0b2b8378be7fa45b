/*
 * Builds a "hidden picture" PNG from two chosen images and can split such a picture back into two.
 * The tp1 and tp2 buttons set slot and open the picker, and selectImage stores the downsampled
 * result as surface or hidden. startHide guards against a second run and a missing image, then
 * starts PictureHideActivity$1 with both bitmaps and a mode from the toggle. That task reports
 * back through hideFinished. decodeImage runs eachPixel twice with PixelBlendHandler and posts
 * each result into slots 1 and 2, which replaces surface and hidden. The star menu item works as
 * in the other picture screens.
 */
package com.app.simple.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureHideBinding;
import com.app.simple.utils.BitmapPixelUtil;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.PixelBlendHandler;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {// 图片藏图（白底显示图一，黑底显示图二）

    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * The first and second images. The hide task receives these references when it starts.
     */
    Bitmap surface = null;
    Bitmap hidden = null;
    /**
     * Which image the pending pick fills: 1 for surface, 2 for hidden.
     */
    private int slot = 1;
    /**
     * Set while a hide task runs and cleared only in hideFinished, so a second tap on the button
     * is ignored.
     */
    private boolean working = false;
    private ActivityResultLauncher<String> pickLauncher;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 76));
        binding.ctl.setSubtitle(stringDecrypt("", 76));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ViewUtils.doOnApplyWindowInsets(binding.bottom, new ActivityClickHandler(this, 1));
        pickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemActivityResultListener(4, this));
        ActivityResultLauncher<String> decodeLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::decodeImage);
        binding.tp1.setOnClickListener(new ActivityClickRouter(6, this));
        binding.tp2.setOnClickListener(new ActivityClickRouter(6, this));
        binding.button1.setOnClickListener(new LauncherClickListener(decodeLauncher, 0));
        binding.button2.setOnClickListener(new MenuClickListener(10, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 76)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 76))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 76));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 76)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 76), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 76)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 76), MODE_PRIVATE).edit(), stringDecrypt("", 76));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 76), MODE_PRIVATE).getString(stringDecrypt("", 76), stringDecrypt("", 76)), STAR_TYPE);
    }

    // 逐个像素交给 handler，每处理完一行报告一次进度（0 到 1）
    static void eachPixel(Bitmap bitmap, BitmapPixelUtil.PixelColorHandler handler, BitmapPixelUtil.OnProgressUpdateListener listener) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] colors = new int[w * h];
        bitmap.getPixels(colors, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Index y * w + x is the pixel's position in the row-major array. For example, x =
                // 3, y = 2 and w = 10 give 23.
                handler.onHandle(colors[y * w + x], x, y, w, h, y * w + x);
            }
            if (listener != null) {
                // The fraction is (y + 1) / h, so after the last row it reaches exactly 1.
                listener.onUpdate((y + 1f) / h);
            }
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        String path = FileUtil.convertUriToFilePath(context, uri);
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles inSampleSize while the longer side, divided by the next sample size, is still at
        // least 1024. For example, 4000x3000 gives 2000 at size 2 and 1000 at size 4, so the size
        // stays 2 and the decode is about 2000x1500. An unreadable file reports a width of -1, so
        // the loop ends at 1 and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // ARGB_8888 keeps a full 8-bit alpha channel for the per-pixel work.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    private void selectImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the slot recorded by onSlotClick before the picker opened.
        setPicture(slot, bitmap);
    }

    void setPicture(int which, Bitmap bitmap) {
        // Any value other than 1 fills the hidden image.
        if (which == 1) {
            surface = bitmap;
            binding.image1.setImageBitmap(bitmap);
        } else {
            hidden = bitmap;
            binding.image2.setImageBitmap(bitmap);
        }
    }

    private void onSlotClick(View view) {
        // The slot is recorded before launching, because the result callback carries no hint of
        // which button started the pick.
        slot = view.getId() == R.id.tp1 ? 1 : 2;
        launchPicker(pickLauncher, view);
    }

    // 图一、图二合成一张带透明度的 PNG：放在白底上看到图一，黑底上看到图二
    private void startHide(View view) {
        if (working) {
            return;
        }
        if (surface == null || hidden == null) {
            Toast.makeText(context, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
            return;
        }
        working = true;
        binding.jdt.setProgressCompat(0, false);
        binding.jdt.setVisibility(View.VISIBLE);
        // Mode 1 when button b2 is checked, otherwise 0. The current bitmaps are passed in, so
        // later picks do not affect this run.
        new Thread(new PictureHideActivity$1(this, surface, hidden, binding.toggle.getCheckedButtonId() == R.id.b2 ? 1 : 0)).start();
    }

    void hideFinished(Bitmap result, String path) {
        // Runs on the UI thread. It shows the result card whenever a bitmap was built, even if
        // saving failed, and the toast text depends only on whether path is null.
        working = false;
        binding.jdt.setVisibility(View.GONE);
        if (result != null) {
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            binding.img.setImageBitmap(result);
        }
        Toast.makeText(context, path == null ? stringDecrypt("", 76) : stringDecrypt("", 76) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    // 还原：把藏好的图分别放到白底、黑底上，得到图一和图二
    private void decodeImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap source = loadBitmap(uri);
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(source);
        // Both passes run on one background thread. Pass 0 goes to slot 1 and pass 1 to slot 2.
        // Each bitmap is posted through runOnUiThread because setPicture touches views.
        new Thread(() -> {
            int w = source.getWidth();
            int h = source.getHeight();
            for (int mode = 0; mode < 2; mode++) {
                int[] pixels = new int[w * h];
                eachPixel(source, new PixelBlendHandler(mode, pixels), null);
                runOnUiThread(new TaskRouter(1, new DecodeCallback(this, mode + 1), Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)));
            }
        }).start();
    }

    private WindowInsetsCompat bottomInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Adds 16 to the bottom padding based on the insets, for the bottom bar.
        return Utils.applyBottomPadding(view, 16, view, insets, padding);
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 76));
    }

    /**
     * Does the same launch as launchPicker. The view is not used.
     */
    public static void onLaunchClick(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 76));
    }

    public static void onImageSelected(PictureHideActivity activity, Uri uri) {
        activity.selectImage(uri);
    }

    public static void onSelectClick(PictureHideActivity activity, View view) {
        activity.onSlotClick(view);
    }

    public static void handleHideClick(PictureHideActivity activity, View view) {
        activity.startHide(view);
    }

    public static WindowInsetsCompat applyInsets(PictureHideActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        return activity.bottomInsets(view, insets, padding);
    }

    // 把还原出的一张图放进图一（1）或图二（2）的位置
    static final class DecodeCallback {
        final PictureHideActivity activity;
        final int slot;

        DecodeCallback(PictureHideActivity activity, int slot) {
            this.activity = activity;
            this.slot = slot;
        }

        /**
         * Static entry that stores the bitmap in the callback's slot through setPicture.
         */
        public static void applyBitmap(DecodeCallback callback, Bitmap bitmap) {
            callback.activity.setPicture(callback.slot, bitmap);
        }
    }

    /**
     * Same decoding steps as in PictureCompressActivity, with this class's own constants for the
     * mask and the first byte. It returns an empty string on any exception.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x33);
            byte pre = (byte) (data[0] ^ 0x47);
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
