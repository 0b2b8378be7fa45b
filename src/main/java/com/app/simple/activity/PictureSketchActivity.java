/*
 * Lets the user pick an image, turns it into a grayscale pencil-sketch bitmap on a background
 * thread, shows it in a card, and saves it to storage on request. The field bitmap is the only
 * state shared between the two flows: selectImage fills it on the UI thread, and saveImage refuses
 * to run until it is set. A toolbar star item toggles this screen's name, taken from an intent
 * extra, in a favourites list that is kept as JSON in shared preferences. The public static
 * methods take the activity as an argument and forward to its private methods, so listener objects
 * can reach them.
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
import com.app.simple.databinding.ActivityPictureSketchBinding;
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

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {// 图片转素描

    /**
     * Gson needs a runtime Type for ArrayList<HashMap<String, Object>> because generic arguments
     * are erased, so the type is built once and reused by every starList call.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Holds the latest sketch result, or null until the first conversion finishes; it is only
     * assigned inside runOnUiThread.
     */
    private Bitmap bitmap = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 33 equals UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL, so dark status-bar text and
        // navigation icons are used for any uiMode value other than that exact combination.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(new ToolClickRouter(8, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it happens here; the launcher is then captured by button1's listener.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ItemActivityResultListener(3, this));
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickListener3(9, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filled icon is chosen once, when the menu is built, from whether the stored
        // favourites already contain this screen's name.
        menu.add(0, 1, 0, stringDecrypt("", 36)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 36))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 36));
            // Toggle: an existing entry is removed, otherwise a new one-key map is inserted at
            // index 0 so the newest favourite comes first; the icon is swapped to match.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 36)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 36), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 36)).setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is written back after either branch, because starList returns a
            // freshly parsed list and edits to it are otherwise lost.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 36), MODE_PRIVATE).edit(), stringDecrypt("", 36));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Parses the stored JSON (or the default string when nothing is stored) into a new list on
        // every call.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 36), MODE_PRIVATE).getString(stringDecrypt("", 36), stringDecrypt("", 36)), STAR_TYPE);
    }

    private void selectImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // Asks for a sampled decode bounded by 2048×2048, which caps the cost of the per-pixel
        // loops in sketch.
        Bitmap source = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 2048, 2048);
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // sketch walks every pixel several times, so it runs off the main thread; the views and
        // the bitmap field are only touched in the runOnUiThread block.
        new Thread(() -> {
            Bitmap result = sketch(source);
            runOnUiThread(() -> {
                Utils.loadDialog.dismiss();
                bitmap = result;
                androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                binding.card.setVisibility(View.VISIBLE);
                binding.img.setImageBitmap(bitmap);
            });
        }).start();
    }

    // 素描：灰度图与其反相模糊图做颜色减淡
    static Bitmap sketch(Bitmap src) {
        // Each of the three int arrays holds w*h entries; a 2048×2048 image needs 4,194,304 ints,
        // about 16 MB, per array.
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        int[] blur = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Integer luma with weights 0.299/0.587/0.114 scaled by 1000; pure red (255,0,0) gives
            // 255*299/1000 = 76, and white gives exactly 255, so results stay in 0..255. Alpha is
            // ignored.
            gray[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            blur[i] = 255 - gray[i];
        }
        // The radius grows with the longer side: 2048 px gives 6, and anything under 900 px gives
        // the minimum of 2.
        int radius = Math.max(2, Math.max(w, h) / 300);
        // Three box-blur passes approximate a Gaussian blur of the inverted image.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(blur, w, h, radius);
        }
        for (int i = 0; i < pixels.length; i++) {
            // Color dodge: gray*255/(255-blur), clamped to 255; blur of 255 would divide by zero,
            // so it maps straight to white. Example: gray 100 with blur 100 gives 25500/155 = 164;
            // gray 100 with blur 155 gives 255.
            int v = blur[i] >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - blur[i]));
            pixels[i] = Color.rgb(v, v, v);
        }
        // Color.rgb sets alpha to 255, so the result is an opaque gray image the same size as the
        // source.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // 横向、纵向各做一次半径为 r 的均值模糊（边缘取最近的像素）
    private static void boxBlur(int[] v, int w, int h, int r) {
        // Sized to the longer side so one buffer serves both the row pass (w entries) and the
        // column pass (h entries).
        int[] tmp = new int[Math.max(w, h)];
        int size = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int sum = 0;
            // The starting window for x = 0 clamps indices -r..0 to 0, so the edge pixel is
            // counted r+1 times; with r = 2 the window is 5 wide.
            for (int i = -r; i <= r; i++) {
                sum += v[y * w + Math.min(Math.max(i, 0), w - 1)];
            }
            for (int x = 0; x < w; x++) {
                tmp[x] = sum / size;
                // Sliding window: after writing the average, add the pixel entering at x+r+1 and
                // drop the one leaving at x-r, both clamped to the row; integer division truncates
                // toward zero.
                sum += v[y * w + Math.min(x + r + 1, w - 1)] - v[y * w + Math.max(x - r, 0)];
            }
            // The row is copied back only after it is finished, because the running sum must still
            // read that row's unblurred values.
            System.arraycopy(tmp, 0, v, y * w, w);
        }
        // The column pass reads the already row-blurred data, so the two passes together give a 2D
        // box blur.
        for (int x = 0; x < w; x++) {
            int sum = 0;
            for (int i = -r; i <= r; i++) {
                sum += v[Math.min(Math.max(i, 0), h - 1) * w + x];
            }
            for (int y = 0; y < h; y++) {
                tmp[y] = sum / size;
                sum += v[Math.min(y + r + 1, h - 1) * w + x] - v[Math.max(y - r, 0) * w + x];
            }
            // Same reason as the row pass: each column is written back only after all of its sums
            // have been computed.
            for (int y = 0; y < h; y++) {
                v[y * w + x] = tmp[y];
            }
        }
    }

    private void saveImage(View v) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // Copied to a local so the thread saves the bitmap that existed at click time, even if a
        // later selection replaces the field.
        Bitmap result = bitmap;
        new Thread(() -> {
            // The file name is built from the current date formatted with SimpleDateFormat; a null
            // path means the save failed, and only the dialog is closed.
            String path = Utils.SaveImage(context, result, stringDecrypt("", 36) + getString(R.string.app_name) + stringDecrypt("", 36), stringDecrypt("", 36) + new SimpleDateFormat(stringDecrypt("", 36)).format(new Date()) + stringDecrypt("", 36));
            if (path != null) {
                // Once saved, the file is handed to the media scanner; the listener receives this
                // activity and the path.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCoverListener(this, path, 1));
            } else {
                Utils.loadDialog.dismiss();
            }
        }).start();
    }

    private void notifyImageSaved(String path, String scanPath, Uri uri) {
        // Broadcasts the scanned uri, closes the loading dialog, then shows the message through
        // runOnUiThread, which runs at once on the main thread and posts otherwise.
        Intent intent = new Intent(stringDecrypt("", 36));
        intent.setData(uri);
        sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        runOnUiThread(new DispatchVideoSizeRunnable(0, this, path));
    }

    private void showSavedMessage(String path) {
        Toast.makeText(context, stringDecrypt("", 36) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static bridges such as this one take the activity or launcher explicitly and forward to
     * private logic.
     */
    public static void onLaunchClick(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 36));
    }

    public static void onImageSelected(PictureSketchActivity activity, Uri uri) {
        activity.selectImage(uri);
    }

    public static void handleResult(PictureSketchActivity activity, String path) {
        activity.showSavedMessage(path);
    }

    public static void onImageSaved(PictureSketchActivity activity, String path, String scanPath, Uri uri) {
        activity.notifyImageSaved(path, scanPath, uri);
    }

    public static void onSaveClick(PictureSketchActivity activity, View view) {
        activity.saveImage(view);
    }

    public static void onNavigationClick(PictureSketchActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Each pair of characters becomes one byte, whose high nibble is the first character's index
     * in a lookup string and whose low nibble is the second's. The first byte is XORed with a
     * constant, and every later byte with the previous result and mask, so bytes must be processed
     * in order. An odd trailing character is ignored, and any exception, including one from
     * too-short input, yields an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x17);
            byte pre = (byte) (data[0] ^ 0x6c);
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
