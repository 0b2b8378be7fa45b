/*
 * Turns a picked image into text art: the source is decoded once, and then
 * ImageUtils.getTextBitmap redraws it using the entered text, the slider's font size and a chosen
 * background color. Rendering reruns on every text edit, on slider release and on each color pick,
 * each time on a new thread. The jobs counter tags every render so that only the newest result
 * reaches the screen and the bitmap field; loading a new image also bumps the counter and clears
 * bitmap, so older results are dropped. saveImage writes whatever bitmap currently holds, and the
 * star menu toggles this screen in a JSON favourites list stored in shared preferences.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPictureTextBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.ImageUtils;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {// 图片转文字画

    private static final Type STAR_TYPE = TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType();
    /**
     * Decoded input image; it stays null until a decode succeeds, and render does nothing while it
     * is null.
     */
    private Bitmap source = null;
    /**
     * Latest rendered result for the current source; saving is refused while it is null.
     */
    private Bitmap bitmap = null;
    /**
     * Starts as white; it is passed to the renderer and shown in the color swatch.
     */
    private int background = Color.WHITE;
    /**
     * Generation counter: each render and each image load increments it, and a finished render
     * publishes only if its number is still the current one.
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
        binding.ctl.setTitle(stringDecrypt("", 58));
        binding.ctl.setSubtitle(stringDecrypt("", 58));
        binding.toolbar.setNavigationOnClickListener(new ButtonClickRouter(6, this));
        Utils.setBottomViewPadding(binding.bottom, 10);
        binding.color.setBackgroundColor(background);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureTextResultListener(this));
        binding.button1.setOnClickListener(new OptionClickListener(5, launcher));
        binding.button2.setOnClickListener(new ActivityClickListener2(10, this));
        binding.selectColor.setOnClickListener(new ToolClickListener(4, this));
        binding.seekbar.setLabelFormatter(new VideoIntentHelper());
        binding.seekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // Rendering only when the thumb is released avoids starting a thread for every
                // intermediate value while dragging.
                render();
            }
        });
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared as soon as the user types, before afterTextChanged renders.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                render();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star icon reflects whether this screen's name is already in the stored favourites.
        menu.add(0, 1, 0, stringDecrypt("", 58)).setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 58))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 58));
            // Existing entries are removed; new ones go to index 0, and the full list is saved
            // below in both cases.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setTitle(stringDecrypt("", 58)).setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 58), name);
                list.add(0, map);
                item.setTitle(stringDecrypt("", 58)).setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, getSharedPreferences(stringDecrypt("", 58), MODE_PRIVATE).edit(), stringDecrypt("", 58));
        }
        return super.onOptionsItemSelected(item);
    }

    private ArrayList<HashMap<String, Object>> starList() {
        // Each call parses the stored JSON into a fresh list, which is why edits must be saved
        // explicitly.
        return GsonFactory.getSingletonGson().fromJson(getSharedPreferences(stringDecrypt("", 58), MODE_PRIVATE).getString(stringDecrypt("", 58), stringDecrypt("", 58)), STAR_TYPE);
    }

    private void loadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // Clearing bitmap and bumping jobs first means a render still running for the previous
        // image cannot publish, and save cannot write the old result.
        bitmap = null;
        jobs++;
        // Bounded to 1080×1080; if decoding fails, source stays null, so later renders do nothing
        // until another image loads.
        source = FileUtil.decodeSampleBitmapFromPath(FileUtil.convertUriToFilePath(context, uri), 1080, 1080);
        if (source == null) {
            Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.card.setVisibility(View.VISIBLE);
        binding.img.setImageBitmap(source);
        // Renders at once; with empty text this shows the input error instead.
        render();
    }

    // 用输入的文字按滑块的字号逐格取色重绘图片
    private void render() {
        if (source == null) {
            return;
        }
        String text = String.valueOf(binding.textInputEditText.getText());
        // Whitespace-only input counts as empty, because spaces are stripped before drawing.
        if (TextUtils.isEmpty(text.trim())) {
            binding.textInputLayout.setError(stringDecrypt("", 58));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // Source, size, color and job number are copied to locals so the thread works on one
        // consistent snapshot, even if the fields change while it runs.
        Bitmap input = source;
        // The slider's float value is truncated, so 12.9 becomes font size 12.
        int size = (int) binding.seekbar.getValue();
        int color = background;
        int job = ++jobs;
        new Thread(() -> {
            // Every whitespace character is removed, so "a b\n c" is drawn as "abc".
            Bitmap result = ImageUtils.getTextBitmap(input, color, text.replaceAll("\\s", ""), size);
            runOnUiThread(() -> {
                // Only the newest job publishes: if jobs 4 and 5 both run and 4 finishes last, its
                // result is discarded because jobs is already 5.
                if (job == jobs) {
                    bitmap = result;
                    binding.img.setImageBitmap(bitmap);
                }
            });
        }).start();
    }

    private void chooseBackground(View v) {
        // The dialog opens on the current background, with presets and the alpha slider hidden.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(background)
                .setShowAlphaSlider(false)
                .create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Storing the color, updating the swatch and re-rendering keep the preview in step
                // with the choice.
                background = color;
                binding.color.setBackgroundColor(color);
                render();
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 58));
    }

    private void saveImage(View v) {
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.LoadingDialog(context);
        // A local copy pins the bitmap being saved, even if a new render replaces the field
        // meanwhile.
        Bitmap result = bitmap;
        new Thread(() -> {
            // The file name comes from the current date; a null path means the save failed.
            String path = Utils.SaveImage(context, result, stringDecrypt("", 58) + getString(R.string.app_name) + stringDecrypt("", 58), stringDecrypt("", 58) + new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()) + stringDecrypt("", 58));
            if (path == null) {
                Utils.loadDialog.dismiss();
                return;
            }
            // After the media scan, the uri is broadcast, the dialog is closed, and the toast is
            // posted to the main thread.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scanPath, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 58));
                intent.setData(uri);
                sendBroadcast(intent);
                Utils.loadDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(context, stringDecrypt("", 58) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show());
            });
        }).start();
    }

    /**
     * Static bridges take the launcher or activity explicitly and forward to the private handlers.
     */
    public static void launchPicker(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 58));
    }

    public static void onImagePicked(PictureTextActivity activity, Uri uri) {
        activity.loadImage(uri);
    }

    public static void onActionClick(PictureTextActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleActionClick(PictureTextActivity activity, View view) {
        activity.chooseBackground(view);
    }

    public static void onViewClicked(PictureTextActivity activity, View view) {
        activity.saveImage(view);
    }

    /**
     * Truncates toward zero for slider labels, so 12.9 shows as "12".
     */
    public static String formatFloat(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Decodes pairs of characters into bytes through a lookup string, then XOR-chains each byte
     * with the previous one and a key-derived mask. This uses different constants from the sibling
     * activities, so strings cannot be shared between them. Any exception yields an empty string.
     */
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x0f);
            byte pre = (byte) (data[0] ^ 0x72);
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
