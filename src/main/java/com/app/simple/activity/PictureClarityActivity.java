/*
 * Lets the user pick an image and sharpens it on a background thread with a four-neighbour
 * Laplacian whose strength comes from the slider; the result can be saved to storage. source holds
 * the picked image and bitmap holds the latest sharpened copy, while the jobs counter ties each
 * background run to the settings that started it, so only the newest result is shown. Saving also
 * runs off the UI thread and hands the written path to the media scanner. The star menu item adds
 * or removes this page's name in a JSON list kept in shared preferences.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureClarityBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PictureClarityActivity extends BaseActivity<ActivityPictureClarityBinding> {// 图片变清晰（锐化）

    /**
     * TypeToken keeps the type arguments that a plain class literal would lose, so Gson builds a
     * HashMap for each list element.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * The picked image. Every sharpen run starts from it, so changing the strength never sharpens
     * an already sharpened copy.
     */
    private Bitmap source = null;
    /**
     * Written by the worker thread and read by showResult and saveImage. It stays null until the
     * first run publishes a result.
     */
    private Bitmap bitmap = null;
    /**
     * Each startSharpen takes the next number, and a worker publishes only if its number is still
     * the latest. Example: runs 3 and 4 overlap and 3 finishes last; since 3 != 4, run 3 is
     * dropped.
     */
    private volatile int jobs = 0;
    /**
     * A single shared instance, so removeCallbacks in the slider listener can find and cancel the
     * post that is still pending.
     */
    private final Runnable refresh = new SingleArgRunnable(1, this);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 47));
        binding.ctl.setSubtitle(stringDecrypt("", 47));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter2(6, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new AdapterItemAndResultRouter(2, this));
        binding.button1.setOnClickListener(new LauncherClickDispatcher(launcher, 0));
        binding.button2.setOnClickListener(new ActivityClickDispatcher2(7, this));
        // 拖动强度后稍等再重新计算
        binding.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Removing the pending post first keeps at most one recompute queued: changes less
            // than 300 ms apart keep restarting the wait and lead to one run.
            binding.seekbar.removeCallbacks(refresh);
            binding.seekbar.postDelayed(refresh, 300);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The name comes from the launching intent. The _s drawable marks a name that is already
        // in the star list.
        menu.add(0, 1, 0, stringDecrypt("", 47)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 47))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 47));
            // This is a toggle: a present name is removed, otherwise a new one-entry map goes to
            // index 0 so the newest star comes first; either way the whole list is saved.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 47)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 47), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 47)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 47), MODE_PRIVATE).edit(), stringDecrypt("", 47));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // The list is parsed again on every call, so each menu build or toggle sees the stored
        // state, not a cached copy.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 47), MODE_PRIVATE).getString(stringDecrypt("", 47), stringDecrypt("", 47)), STAR_TYPE);
    }

    private void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        source = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 2048, 2048);
        // If decoding yields no bitmap, a toast is shown and the card and the shown image are left
        // as they were.
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 47), Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        // The unsharpened image appears at once; startSharpen replaces it when its run completes.
        binding.img.setImageBitmap(source);
        startSharpen();
    }

    // 在后台按滑块的强度锐化原图，完成后回到界面线程显示
    private void startSharpen() {
        if (source == null) {
            return;
        }
        // The input image and the strength are captured on the UI thread, so the worker never
        // reads the slider and a later pick does not change this run's input.
        Bitmap input = source;
        float amount = binding.seekbar.getValue();
        int job = ++jobs;
        new Thread(() -> {
            Bitmap result = sharpen(input, amount);
            // The check comes after the work, so a run superseded while it computed discards its
            // result instead of overwriting a newer one.
            if (job == jobs) {
                bitmap = result;
                runOnUiThread(new ActivityRunnableDispatcher(this, 1));
            }
        }).start();
    }

    private void showResult() {
        binding.img.setImageBitmap(bitmap);
    }

    // 拉普拉斯锐化：每个通道加上 amount 倍的（中心 - 四邻均值）差值
    static Bitmap sharpen(Bitmap src, float amount) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        // Reads only from in and writes only to out, so sharpened pixels never feed their
        // neighbours. At an edge the clamped index repeats the pixel itself: at x = 0 the west
        // sample is c. Alpha is copied unchanged.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                int n = in[Math.max(y - 1, 0) * w + x];
                int s = in[Math.min(y + 1, h - 1) * w + x];
                int e = in[y * w + Math.min(x + 1, w - 1)];
                int west = in[y * w + Math.max(x - 1, 0)];
                out[y * w + x] = Color.argb(Color.alpha(c),
                        channel(Color.red(c), Color.red(n) + Color.red(s) + Color.red(e) + Color.red(west), amount),
                        channel(Color.green(c), Color.green(n) + Color.green(s) + Color.green(e) + Color.green(west), amount),
                        channel(Color.blue(c), Color.blue(n) + Color.blue(s) + Color.blue(e) + Color.blue(west), amount));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int channel(int center, int neighbourSum, float amount) {
        // Example: center 100, four neighbours of 80 (sum 320), amount 1.5 gives 100 + 1.5 × (100
        // − 80) = 130. Amount 0 returns the center, and the clamp stops a bright pixel next to
        // dark ones from going past 255.
        return Math.max(0, Math.min(255, Math.round(center + amount * (center - neighbourSum / 4f))));
    }

    private void saveImage(View v) {
        // There is nothing to save until a sharpen run has published a result.
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 47), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Captured before the thread starts, so a sharpen run that finishes during the save does
        // not change what is written.
        Bitmap result = bitmap;
        new Thread(() -> {
            String path = Utils.SaveImage(context, result, stringDecrypt("", 47) + getString(R.string.app_name) + stringDecrypt("", 47), stringDecrypt("", 47) + new SimpleDateFormat(stringDecrypt("", 47)).format(new Date()) + stringDecrypt("", 47));
            // A null path means the image was not written. The loading dialog is closed here
            // because no scan is started.
            if (path != null) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanClarityListener(this, path, 0));
            } else {
                Utils.loadDialog.dismiss();
            }
        }).start();
    }

    private void notifyImageSaved(String path, String scanPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 47));
        intent.setData(uri);
        sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        // The toast is posted to the UI thread because this method may be called from another
        // thread.
        runOnUiThread(new DelayedTaskRunnable(0, this, path));
    }

    private void showSavedMessage(String path) {
        Toast.makeText(context, stringDecrypt("", 47) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 47));
    }

    /**
     * Each static method from here to onImageSaved takes the activity as a parameter and calls one
     * of its methods, private ones included.
     */
    public static void onClarityImagePicked(PictureClarityActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void onClarityClick(PictureClarityActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onActionClick(PictureClarityActivity activity, View view) {
        activity.saveImage(view);
    }

    public static void refreshClarity(PictureClarityActivity activity) {
        activity.startSharpen();
    }

    public static void updateResult(PictureClarityActivity activity) {
        activity.showResult();
    }

    public static void handleResult(PictureClarityActivity activity, String path) {
        activity.showSavedMessage(path);
    }

    public static void onImageSaved(PictureClarityActivity activity, String path, String scanPath, Uri uri) {
        activity.notifyImageSaved(path, scanPath, uri);
    }

    /**
     * Each pair of characters becomes one byte from two 4-bit positions in a lookup string. The
     * first byte is XORed with a fixed constant, and each later byte with the previous output and
     * a mask made from key. Any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x2b);
            byte pre = (byte) (data[0] ^ 0x51);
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
