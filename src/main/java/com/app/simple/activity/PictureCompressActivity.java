/*
 * Lets the user pick an image, re-encodes it as JPEG at the quality set by a slider, shows the
 * re-encoded image with the sizes before and after, and saves those bytes to external storage. A
 * picked Uri goes to onImagePicked, which decodes a bitmap into source and calls compress.
 * Releasing the slider also calls compress. Each compress run encodes on its own thread and uses
 * the jobs counter so only the newest run updates the preview and the compressed field. saveImage
 * writes that field to a file on another thread and registers the file with the media scanner. The
 * star menu item adds or removes this screen's intent name in a JSON list kept in shared
 * preferences.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.app.simple.databinding.ActivityPictureCompressBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {// 图片压缩

    /**
     * Gson target type for the star list, ArrayList<HashMap<String, Object>>, built once and
     * shared by starList.
     */
    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Decoded picked image. It stays null until a pick succeeds, and compress returns at once
     * while it is null.
     */
    private Bitmap source = null;
    /**
     * Length in bytes of the picked file on disk, shown as the before size.
     */
    private long sourceSize = 0;
    /**
     * JPEG bytes from the newest finished compress run. saveImage shows a toast instead of saving
     * while this is null.
     */
    private byte[] compressed = null;
    /**
     * Each compress call takes the next number from this counter. A result is applied only if its
     * number still equals the counter. For example, two slider releases give runs 1 and 2; if run
     * 1 finishes last it sees 1 != 2 and is dropped.
     */
    private volatile int jobs = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 53));
        binding.ctl.setSubtitle(stringDecrypt("", 53));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter2(7, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        // The launcher is registered here, during initialisation, because the Activity Result API
        // requires registration before the activity is started.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new AdapterItemAndResultRouter(3, this));
        binding.button1.setOnClickListener(new LauncherClickDispatcher(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickDispatcher2(8, this));
        // Compressing only when a touch ends starts one encode per drag, not one per value change.
        binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                compress();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star icon is filled when the intent name is already in the stored star list.
        menu.add(0, 1, 0, stringDecrypt("", 53)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 53))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the star item added in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 53));
            // Toggles the star: a present name is removed, otherwise a new map is inserted at
            // index 0, so the newest star comes first.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 53)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 53), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 53)).setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole edited list is written back, replacing the stored JSON.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 53), MODE_PRIVATE).edit(), stringDecrypt("", 53));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Reads the stored JSON, falling back to a default string when the key is missing, and
        // parses it with STAR_TYPE.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 53), MODE_PRIVATE).getString(stringDecrypt("", 53), stringDecrypt("", 53)), STAR_TYPE);
    }

    private void onImagePicked(Uri uri) {
        // GetContent delivers null when the picker is cancelled, and the current image is then
        // kept.
        if (uri == null) {
            return;
        }
        String path = FileUtil.convertUriToFilePath(context, uri);
        // A failed path lookup or decode sets source to null, so slider moves do nothing until the
        // next successful pick.
        source = path == null ? null : FileUtil.decodeSampleBitmapFromPath(path, 4096, 4096);
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
            return;
        }
        // The size is taken from the file, not the bitmap, so it stays the original size even when
        // the decode was downsampled.
        sourceSize = new File(path).length();
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        compress();
    }

    // 按滑块的质量把原图压成 JPEG，显示压缩后的图和前后大小
    private void compress() {
        if (source == null) {
            return;
        }
        // The bitmap and quality are copied on the UI thread before the worker starts, so a later
        // pick or slider move cannot change what this run encodes.
        Bitmap input = source;
        // The slider value is truncated to an int for the JPEG quality argument of
        // Bitmap.compress.
        int quality = (int) binding.seekbar.getValue();
        int job = ++jobs;
        new Thread(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input.compress(Bitmap.CompressFormat.JPEG, quality, out);
            byte[] bytes = out.toByteArray();
            // The bytes are decoded again so the preview shows the JPEG result itself, not the
            // source bitmap.
            Bitmap preview = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            runOnUiThread(() -> {
                // Skips a run that a newer compress call has superseded.
                if (job != jobs) {
                    return;
                }
                compressed = bytes;
                binding.img.setImageBitmap(preview);
                binding.textview.setText(stringDecrypt("", 53) + Utils.FormetFileSize(sourceSize) + stringDecrypt("", 53) + Utils.FormetFileSize(bytes.length));
            });
        }).start();
    }

    private void saveImage(View v) {
        if (compressed == null) {
            Toast.makeText(context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // The array reference is taken on the UI thread, so a compress run finishing during the
        // write does not change what is saved.
        byte[] bytes = compressed;
        new Thread(() -> {
            String dir = FileUtil.getExternalStorageDir() + stringDecrypt("", 53) + getString(R.string.app_name) + stringDecrypt("", 53);
            FileUtil.makeDir(dir);
            // The file name embeds the current time formatted by SimpleDateFormat, so each save
            // gets a name of its own.
            File file = new File(dir, stringDecrypt("", 53) + new SimpleDateFormat(stringDecrypt("", 53)).format(new Date()) + stringDecrypt("", 53));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                Utils.loadDialog.dismiss();
                return;
            }
            // After the scan, the returned uri is broadcast and the dialog is dismissed. The toast
            // is posted to the UI thread because this callback can arrive on another thread.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (scanPath, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 53));
                intent.setData(uri);
                sendBroadcast(intent);
                Utils.loadDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", 53) + Utils.JieQu(context, file.getAbsolutePath(), FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
            });
        }).start();
    }

    /**
     * Static entry point that launches the content picker. The view argument is not used.
     */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 53));
    }

    public static void onCompressImagePicked(PictureCompressActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void onCompressClick(PictureCompressActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onActionClick(PictureCompressActivity activity, View view) {
        activity.saveImage(view);
    }

    /**
     * Turns each pair of characters into one byte from their positions in a lookup string. The
     * first byte is XORed with a fixed constant, and each later byte is XORed with the previous
     * output and a mask derived from key. Any exception yields an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x62);
            byte pre = (byte) (data[0] ^ 0x1e);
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
