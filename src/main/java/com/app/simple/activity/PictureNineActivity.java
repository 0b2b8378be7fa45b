/*
 * Cuts a picked image into nine tiles and saves them. cutImage decodes the image with 2048 by 2048
 * bounds and crops a centred square whose side is a multiple of three. BitmapSlicer then splits
 * the square 3 x 3, and the first nine pieces are shown in a fixed grid of views. saveImages
 * writes the pieces one by one on a background thread, giving each saved File to a FileConsumer
 * and the first failure to an ItemResultListener. fileReady scans each file and collects its path,
 * and closes the loading dialog once nine paths have been collected. The star menu item works as
 * in the other picture screens.
 */
package com.app.simple.activity;

import android.graphics.Bitmap;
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
import androidx.core.util.Consumer;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureNineBinding;
import com.app.simple.utils.BitmapSlicer;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {// 九宫格切图

    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Tiles from the last successful cut. While this is null, saveImages shows a toast instead.
     */
    private List<Bitmap> pieces = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 91));
        binding.ctl.setSubtitle(stringDecrypt("", 91));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(8, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureNineListener(0, this));
        binding.button1.setOnClickListener(new DispatchClickListener(9, launcher));
        binding.button2.setOnClickListener(new ButtonClickListener(6, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 91)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 91))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 91));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 91)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 91), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 91)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 91), MODE_PRIVATE).edit(), stringDecrypt("", 91));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 91), MODE_PRIVATE).getString(stringDecrypt("", 91), stringDecrypt("", 91)), STAR_TYPE);
    }

    // 取图片居中的正方形，切成 3 x 3 九块
    private void cutImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap source = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 2048, 2048);
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 91), Toast.LENGTH_SHORT).show();
            return;
        }
        // Rounds the shorter side down to a multiple of 3 so the square splits into equal rows and
        // columns. For example, 1000x701 gives 701 / 3 * 3 = 699 and offsets (150, 1).
        int side = Math.min(source.getWidth(), source.getHeight()) / 3 * 3;
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        pieces = BitmapSlicer.slice(new BitmapSlicer(3, 3), square);
        ImageView[] views = {binding.ivImage1, binding.ivImage2, binding.ivImage3, binding.ivImage4, binding.ivImage5, binding.ivImage6, binding.ivImage7, binding.ivImage8, binding.ivImage9};
        // Piece i goes to view i, so the grid order follows the order that slice returns.
        for (int i = 0; i < views.length; i++) {
            views[i].setImageBitmap(pieces.get(i));
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.layoutImages.setVisibility(View.VISIBLE);
    }

    // 依次保存九张图，每保存一张交给 FileConsumer，失败交给 onError
    private void saveImages(View v) {
        if (pieces == null) {
            Toast.makeText(context, stringDecrypt("", 91), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // The list reference is taken on the UI thread before the worker starts.
        List<Bitmap> images = pieces;
        // A new empty list is made for each save, so the count of nine in fileReady applies only
        // to this batch.
        Consumer<Object> saved = new FileConsumer(this, new ArrayList<String>());
        Consumer<Object> failed = new ItemResultListener(0, this);
        new Thread(() -> {
            // One timestamp is shared by all tiles. They are told apart by the index suffix, 1 to
            // 9.
            String name = new SimpleDateFormat(stringDecrypt("", 91)).format(new Date());
            for (int i = 0; i < images.size(); i++) {
                String path = Utils.SaveImage(context, images.get(i), stringDecrypt("", 91) + getString(R.string.app_name) + stringDecrypt("", 91), stringDecrypt("", 91) + name + stringDecrypt("", 91) + (i + 1) + stringDecrypt("", 91));
                if (path == null) {
                    // Stops at the first failed save. Files already written stay on disk.
                    failed.accept(new IOException(stringDecrypt("", 91)));
                    return;
                }
                saved.accept(new File(path));
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void fileReady(File file, ArrayList list) {
        // Each file is scanned without a completion callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        list.add(file.getAbsolutePath());
        // Nine paths mean the whole batch is saved. Only then is the dialog closed and the folder
        // reported.
        if (list.size() == 9) {
            runOnUiThread(() -> {
                Utils.loadDialog.dismiss();
                Toast.makeText(context, stringDecrypt("", 91) + Utils.JieQu(context, file.getParent(), FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void saveFailed(Throwable throwable) {
        // Prints the stack trace, then closes the dialog and shows the failure toast on the UI
        // thread.
        throwable.printStackTrace();
        runOnUiThread(() -> {
            Utils.loadDialog.dismiss();
            Toast.makeText(context, stringDecrypt("", 91), Toast.LENGTH_SHORT).show();
        });
    }

    public static void onLaunchClick(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 91));
    }

    public static void onImagePicked(PictureNineActivity activity, Uri uri) {
        activity.cutImage(uri);
    }

    public static void onFileReady(PictureNineActivity activity, File file, ArrayList list) {
        activity.fileReady(file, list);
    }

    public static void onError(PictureNineActivity activity, Throwable throwable) {
        activity.saveFailed(throwable);
    }

    public static void onSaveClick(PictureNineActivity activity, View view) {
        activity.saveImages(view);
    }

    public static void onBackClick(PictureNineActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Same decoding steps as the other activities, with this class's own constants. It returns an
     * empty string on any exception.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x5d);
            byte pre = (byte) (data[0] ^ 0x0e);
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
