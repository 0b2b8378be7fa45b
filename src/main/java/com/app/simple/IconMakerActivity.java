/*
 * Recolours an SVG icon passed in the intent, places it on a rounded square and saves the result
 * as an image. The SVG is parsed once in initActivity. Two sliders set the icon size and corner
 * radius as percentages of the side, and two colour pickers set the icon and background colours.
 * Each change calls updatePreview, which re-renders a 512-pixel preview through render. saveIcon
 * renders at 1024 pixels, writes the file on a worker thread, then runs a media scan before
 * dismissing the loading dialog and toasting the path.
 */
package com.app.simple;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityIconMakerBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.color.MaterialColors;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IconMakerActivity extends BaseActivity<ActivityIconMakerBinding> {// 图标制作：给图标换颜色、加圆角底色后导出图片

    /**
     * Stays null when parsing fails, and render then draws only the background square.
     */
    private SVG svg = null;
    /**
     * The icon starts white; backColor gets the theme's colorPrimary in initActivity, falling back
     * to black when the attribute is missing.
     */
    private int iconColor = Color.WHITE;
    private int backColor;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 93)));
        binding.ctl.setSubtitle(stringDecrypt("", 93));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.bottom, 10);
        backColor = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, Color.BLACK);
        try {
            svg = SVG.getFromString(String.valueOf(getIntent().getStringExtra(stringDecrypt("", 93))));
            // A document with a size but no viewBox gets a viewBox of that size and 100% width and
            // height, so renderToCanvas scales it into the target rectangle instead of drawing it
            // at its fixed size.
            if (svg.getDocumentViewBox() == null && svg.getDocumentWidth() > 0 && svg.getDocumentHeight() > 0) {
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
                svg.setDocumentWidth("100%");
                svg.setDocumentHeight("100%");
            }
        } catch (SVGParseException e) {
            e.printStackTrace();
            // After a parse failure the screen still works, but the preview and saved image show
            // only the background.
            Toast.makeText(context, stringDecrypt("", 93), Toast.LENGTH_SHORT).show();
        }
        binding.selectColor1.setOnClickListener(v -> pickColor(true));
        binding.selectColor2.setOnClickListener(v -> pickColor(false));
        // Slider values are read inside render, so any change to either slider redraws the whole
        // preview.
        binding.seekbar1.addOnChangeListener((slider, value, fromUser) -> updatePreview());
        binding.seekbar2.addOnChangeListener((slider, value, fromUser) -> updatePreview());
        binding.button1.setOnClickListener(this::saveIcon);
        // Draws the first preview after the colours are set and the listeners are attached.
        updatePreview();
    }

    // 底色画成圆角方块，图标按比例居中，再统一染成所选颜色
    private Bitmap render(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backColor);
        // The radius is a percentage of the side: at size 512 a value of 25 gives 128-pixel
        // corners, and 50 turns the square into a circle.
        float radius = size * binding.seekbar2.getValue() / 100f;
        canvas.drawRoundRect(0, 0, size, size, radius, radius, paint);
        if (svg != null) {
            // The icon is drawn on its own transparent layer so the SRC_IN tint below recolours
            // only the icon's pixels, keeping their alpha, and not the background.
            Bitmap layer = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The icon is centred: at size 512 a value of 60 gives an icon 307.2 pixels wide with
            // a 102.4-pixel margin on each side.
            float icon = size * binding.seekbar1.getValue() / 100f;
            float offset = (size - icon) / 2f;
            svg.renderToCanvas(new Canvas(layer), new RectF(offset, offset, offset + icon, offset + icon));
            Paint tint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tint.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(layer, 0, 0, tint);
        }
        return bitmap;
    }

    private void updatePreview() {
        binding.textColor.setBackgroundColor(iconColor);
        binding.backColor.setBackgroundColor(backColor);
        // The preview always uses 512 pixels, and the saved file uses 1024, so the corner radius
        // and icon size scale in proportion.
        binding.img.setImageBitmap(render(512));
    }

    private void pickColor(boolean icon) {
        // The dialog opens at the current colour of the chosen target, and the alpha slider allows
        // translucent colours.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(icon ? iconColor : backColor)
                .setShowAlphaSlider(true)
                .create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // The icon flag captured from pickColor decides which of the two colours the pick
                // replaces.
                if (icon) {
                    iconColor = color;
                } else {
                    backColor = color;
                }
                updatePreview();
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 93));
    }

    private void saveIcon(View view) {
        // The loading dialog is shown before rendering, and both paths below dismiss it: a failed
        // save and a finished scan.
        Utils.LoadingDialog(context);
        // Rendering stays on the calling thread because it reads the slider views; only the file
        // write moves to the worker thread.
        Bitmap bitmap = render(1024);
        new Thread(() -> {
            String path = Utils.SaveImage(context, bitmap, stringDecrypt("", 93) + getString(R.string.app_name) + stringDecrypt("", 93), stringDecrypt("", 93) + new SimpleDateFormat(stringDecrypt("", 93)).format(new Date()) + stringDecrypt("", 93));
            // A null path means the image was not saved, so the dialog closes without a toast and
            // no scan runs.
            if (path == null) {
                Utils.loadDialog.dismiss();
                return;
            }
            // Once the scan completes, a broadcast carrying the scanned uri is sent, then the
            // dialog is dismissed and the toast is posted through runOnUiThread.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scanPath, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 93));
                intent.setData(uri);
                sendBroadcast(intent);
                Utils.loadDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", 93) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
            });
        }).start();
    }

    /**
     * Decodes the screen's string constants the same way as the other screens, with its own
     * constants: hex pairs become bytes, then an XOR chain runs over them.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            // Each pair of characters forms one byte, so an odd final character is ignored.
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x75);
            byte pre = (byte) (data[0] ^ 0x3a);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                // pre carries the last decoded byte forward, so each output byte depends on every
                // byte before it and on the mask derived from the key.
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding exception is printed and an empty string is returned in its place.
            e.printStackTrace();
            return "";
        }
    }
}
