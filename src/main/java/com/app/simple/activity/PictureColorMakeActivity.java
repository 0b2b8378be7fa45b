/*
 * Builds a solid-colour image: two sliders set the width and height, a colour picker sets the
 * colour, and a scaled preview follows every change. The colour starts as the theme's primary
 * colour, or black if that attribute cannot be resolved. Saving draws a full-size bitmap on a
 * background thread, writes it, and on success passes the path to the media scanner.
 * notifyImageSaved broadcasts a uri and reports the saved path. A star menu item toggles this
 * page's name in a JSON list in shared preferences.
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

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureColorMakeBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.google.android.material.color.MaterialColors;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {// 纯色图片制作

    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * The fill colour, including alpha. It is changed only by the picker, and both the preview and
     * the save read it.
     */
    private int color;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 71));
        binding.ctl.setSubtitle(stringDecrypt("", 71));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickRouter(5, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        color = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLACK);
        binding.seekbar1.setLabelFormatter(new ExoExtensionLoader());
        binding.seekbar2.setLabelFormatter(new BundleConfigListener(0));
        binding.seekbar1.addOnChangeListener((slider, value, fromUser) -> updatePreview());
        // Both sliders redraw the preview on every value change, including while dragging, so the
        // preview stays small to keep redraws cheap.
        binding.seekbar2.addOnChangeListener((slider, value, fromUser) -> updatePreview());
        binding.selectColor.setOnClickListener(new ActivityClickListener2(9, this));
        binding.button1.setOnClickListener(new ActivityClickListener2(9, this));
        // Draws the first preview before any slider is moved.
        updatePreview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, stringDecrypt("", 71)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 71))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 71));
            // This is a toggle: a present name is removed, otherwise a one-entry map is inserted
            // first in the list; the whole list is then saved.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 71)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 71), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 71)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 71), MODE_PRIVATE).edit(), stringDecrypt("", 71));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // The list is parsed again on every call, so each menu build sees the stored state.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 71), MODE_PRIVATE).getString(stringDecrypt("", 71), stringDecrypt("", 71)), STAR_TYPE);
    }

    // 预览按所选宽高比例缩小到最长边 512 像素
    private void updatePreview() {
        int width = (int) binding.seekbar1.getValue();
        int height = (int) binding.seekbar2.getValue();
        // Only shrinks the preview, never enlarges it. Example: 4000 × 2000 gives a scale of 0.128
        // and a 512 × 256 preview, while 300 × 200 gives min(1, 1.7) = 1 and keeps its size.
        float scale = Math.min(1f, 512f / Math.max(width, height));
        binding.color.setBackgroundColor(color);
        // max(1, …) keeps a side from rounding to 0. For example, 4000 × 1 scales the short side
        // to 0.128, which rounds to 0 and becomes 1. If both values are 0, the scale is min(1, ∞)
        // = 1 and the preview is 1 × 1.
        binding.img.setImageBitmap(solidBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), color));
    }

    static Bitmap solidBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor writes the colour into every pixel as it is, alpha included, so a translucent
        // choice gives a translucent image.
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void handleClick(View view) {
        // Only the select_color view opens the picker; a view with any other id falls through to
        // saving.
        if (view.getId() == R.id.select_color) {
            ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                    .setDialogType(0)
                    .setAllowPresets(false)
                    .setColor(color)
                    .setShowAlphaSlider(true)
                    .create();
            // Only a confirmed selection changes the colour and redraws the preview; dismissing
            // the dialog leaves both unchanged.
            dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int selected) {
                    color = selected;
                    updatePreview();
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                }
            });
            dialog.show(getSupportFragmentManager(), stringDecrypt("", 71));
            return;
        }
        Utils.LoadingDialog(context);
        // The slider values and the colour are read on the UI thread before the worker starts, so
        // a change made during the save does not alter the image being written.
        int width = (int) binding.seekbar1.getValue();
        int height = (int) binding.seekbar2.getValue();
        int fill = color;
        new Thread(() -> {
            // The saved image uses the full slider size, unlike the scaled preview.
            String path = Utils.SaveImage(context, solidBitmap(width, height, fill), stringDecrypt("", 71) + getString(R.string.app_name) + stringDecrypt("", 71), stringDecrypt("", 71) + new SimpleDateFormat(stringDecrypt("", 71)).format(new Date()) + stringDecrypt("", 71));
            if (path != null) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanClarityListener(this, path, 1));
            } else {
                Utils.loadDialog.dismiss();
            }
        }).start();
    }

    private void notifyImageSaved(String path, String scanPath, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 71));
        intent.setData(uri);
        sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        // The toast goes through runOnUiThread because this method may be called from another
        // thread.
        runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", 71) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
    }

    public static void onNavigateBack(PictureColorMakeActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onViewClicked(PictureColorMakeActivity activity, View view) {
        activity.handleClick(view);
    }

    public static String toIntLabel(float value) {
        // The cast drops the fraction, so 12.9 shows as "12".
        return String.valueOf((int) value);
    }

    public static String toIntLabelAlt(float value) {
        return String.valueOf((int) value);
    }

    public static void onImageSaved(PictureColorMakeActivity activity, String path, String scanPath, Uri uri) {
        activity.notifyImageSaved(path, scanPath, uri);
    }

    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x39);
            byte pre = (byte) (data[0] ^ 0x4a);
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
