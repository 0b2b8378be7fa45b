/*
 * Lets the user pick an image, type a watermark text and style it with a color, three sliders and
 * a suffix toggle, then preview and save the watermarked result. Every control change funnels
 * through setWater, which rebuilds a WatermarkText from the current control values and the shared
 * syys color and renders it over the picked bitmap. Saving reads whatever bitmap the preview
 * ImageView currently shows, so the saved file matches the preview. Many small static methods
 * forward to private instance methods so lambdas and helper classes outside the instance can reach
 * them.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.app.simple.databinding.ActivityPictureWaterBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import render.WatermarkRenderer;
import watermark.WatermarkText;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {

    /**
     * Most recent watermark settings passed to the renderer; replaced on each successful render.
     */
    private WatermarkText watermarkText;
    /**
     * Mutable copy of the picked image; stays null until a picture decodes, and the save button
     * refuses to run while it is null.
     */
    private Bitmap bitmap = null;
    /**
     * Watermark text including the toggle's suffix; keeps its previous value if no toggle button
     * is checked.
     */
    private String string = "";
    /**
     * Watermark color as an ARGB int; -1 is 0xFFFFFFFF, opaque white, until the color picker
     * changes it.
     */
    private int syys = -1;

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String string, int key) {
        try {
            // Two input characters make one byte, so a 10-character input yields 5 bytes and an
            // odd trailing character is ignored.
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; ++i) {
                // High nibble comes from the first character's position in the lookup string, low
                // nibble from the second's.
                bytes[i] = (byte)((byte)("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }

            // With key 82 the mask is 82 ^ 68 = 22.
            byte mask = (byte)(key ^ 68);
            // The first byte uses only a fixed constant; every later byte is XORed with the
            // previously decoded byte and the mask, so one bad byte corrupts the rest.
            byte last = (byte)(bytes[0] ^ 112);
            bytes[0] = last;
            for(int i = 1; i < length; ++i) {
                last = (byte)(bytes[i] ^ last ^ mask);
                bytes[i] = last;
            }
            // Any failure, such as an unknown charset name or an empty input making bytes[0] out
            // of range, lands in the catch and yields an empty string.
            return new String(bytes, "");
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 82));
        binding.ctl.setSubtitle(stringDecrypt("", 82));

        binding.toolbar.setNavigationOnClickListener(v -> handleNavigationClick(this, v));
        Utils.setBottomViewPadding(binding.linear, 10);
        // The Activity Result API requires registration before the activity is started, so the
        // launcher is created here rather than in the click handler.
        ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> loadPicture(this, result));
        binding.button1.setOnClickListener(v -> launchImagePicker(pickImage, v));
        binding.button2.setOnClickListener(v -> handleSaveClick(this, v));
        binding.selectColor.setOnClickListener(v -> showColorPicker(this, v));
        // Any change to the suffix toggle, text, color or sliders re-renders the preview
        // immediately.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> refreshWater(this));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Typing clears the empty-text error that setWater raises.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshWater(PictureWaterActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Slider labels drop the fraction, so 12.7 shows as "12".
        binding.seekbar1.setLabelFormatter(com.app.simple.activity.PictureWaterActivity::formatSliderValue1);
        binding.seekbar2.setLabelFormatter(com.app.simple.activity.PictureWaterActivity::formatSliderValue2);
        binding.seekbar3.setLabelFormatter(com.app.simple.activity.PictureWaterActivity::formatSliderValue3);
        // seekbar1 goes through SliderChangeDispatcher, while the other two sliders call
        // refreshWater directly.
        binding.seekbar1.addOnChangeListener(new SliderChangeDispatcher(this, 0));
        binding.seekbar2.addOnChangeListener((slider, value, fromUser) -> refreshWater(this));
        binding.seekbar3.addOnChangeListener((slider, value, fromUser) -> refreshWater(this));
    }

    private void applyPickedImage(Uri result) {
        // A null Uri, as when the picker is cancelled, leaves the current image untouched.
        if (result != null) {
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            Bitmap source = BitmapFactory.decodeFile(FileUtil.convertUriToFilePath(context, result));
            // If decoding fails, a toast is shown and the previously loaded bitmap stays in use.
            if (source == null) {
                Toast.makeText(context, stringDecrypt("", 82), Toast.LENGTH_SHORT).show();
                return;
            }
            // decodeFile may return an immutable bitmap; copying with mutable=true gives an
            // ARGB_8888 bitmap that can be drawn on before it goes to the renderer.
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            setWater();
        }
    }

    private void setWater() {
        // With empty text the plain image is shown and the field shows an error, so no watermark
        // is drawn.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 82));
            binding.textInputLayout.setErrorEnabled(true);
            binding.img.setImageBitmap(bitmap);
        } else {
            // The checked toggle button decides which suffix is appended to the entered text.
            if (binding.toggle.getCheckedButtonId() == R.id.b1) {
                string = String.valueOf(binding.textInputEditText.getText());
            } else if (binding.toggle.getCheckedButtonId() == R.id.b2) {
                string = binding.textInputEditText.getText() + stringDecrypt("", 82);
            } else if (binding.toggle.getCheckedButtonId() == R.id.b3) {
                string = binding.textInputEditText.getText() + stringDecrypt("", 82);
            }
            WatermarkText mWatermarkText = new WatermarkText(string);
            mWatermarkText.textColor = syys;
            // The size is truncated to an int; the shadow radius and spacing keep the slider's
            // float value.
            mWatermarkText.textSize = (int) binding.seekbar3.getValue();
            mWatermarkText.shadow.radius = binding.seekbar2.getValue();
            mWatermarkText.spacing = binding.seekbar1.getValue();
            watermarkText = mWatermarkText;
            // The renderer's result replaces the preview, and scanAndSaveImage later saves that
            // displayed bitmap.
            WatermarkRenderer renderer = new WatermarkRenderer(this, bitmap, new ArrayList<>(), watermarkText, new ArrayList<>(), true);
            binding.img.setImageBitmap(renderer.result);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 is the star item added in onCreateOptionsMenu; selecting it toggles this
        // screen's entry in the favorites list stored as JSON in SharedPreferences.
        if (item.getItemId() == 1) {
            ArrayList favorites = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Entries are matched by the name passed in the launching intent; an existing match is
            // removed and the star is shown empty.
            if (ItemOnClick.containsName(favorites, getIntent().getStringExtra(stringDecrypt("", 82)))) {
                ItemOnClick.removeItemByName(favorites, getIntent().getStringExtra(stringDecrypt("", 82)));
                item.setTitle(stringDecrypt("", 82));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> _item = new HashMap<>();
                _item.put(stringDecrypt("", 82), getIntent().getStringExtra(stringDecrypt("", 82)));
                // New favorites are inserted at index 0, so the stored list is newest-first.
                favorites.add(0, _item);
                item.setTitle(stringDecrypt("", 82));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is rewritten after each toggle, so removals and additions both
            // persist.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(favorites, context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).edit(), stringDecrypt("", 82));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The star starts filled when this screen's name is already in the stored favorites list.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 82), Activity.MODE_PRIVATE).getString(stringDecrypt("", 82), stringDecrypt("", 82)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 82)))) {
            menu.add(0, 1, 0, stringDecrypt("", 82))
                    .setIcon(R.drawable.twotone_star_s_24)
                    .setShowAsAction(2);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 82))
                    .setIcon(R.drawable.twotone_star_24)
                    .setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void navigateBack(View view) {
        // The toolbar's navigation icon behaves like the system back action.
        onBackPressed();
    }

    public static String formatSliderValue1(float value) {
        return String.valueOf((int) value);
    }

    public static String formatSliderValue2(float value) {
        return String.valueOf((int) value);
    }

    public static String formatSliderValue3(float value) {
        return String.valueOf((int) value);
    }

    private static void openImagePicker(ActivityResultLauncher<String> activityResultLauncher, View v) {
        // The argument to a GetContent launcher is the MIME filter for the picker.
        activityResultLauncher.launch(stringDecrypt("", 82));
    }

    private void showExtractResult(String result) {
        // Toasts a message followed by the value Utils.JieQu returns for the result string.
        Toast.makeText(context, stringDecrypt("", 82) + Utils.JieQu(context, result, FileUtil.getExternalStorageDir(), ""), Toast.LENGTH_SHORT).show();
    }

    private void notifyImageSaved(String scanStr, String path, Uri v) {
        // Sends a broadcast carrying the saved file's Uri, then closes the loading dialog opened
        // by startSaveTask.
        Intent intent = new Intent(stringDecrypt("", 82));
        intent.setData(v);
        context.sendBroadcast(intent);
        Utils.loadDialog.dismiss();
        // runOnUiThread posts to the main thread when called from another thread, and runs at once
        // when already on it.
        runOnUiThread(new WelfareRunnable(this, scanStr, 1));
    }

    private void scanAndSaveImage() {
        // The cast assumes the preview was set with setImageBitmap, which every path here does;
        // the file name embeds the current time formatted by SimpleDateFormat.
        String url = Utils.SaveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 82) + getString(R.string.app_name) + stringDecrypt("", 82), stringDecrypt("", 82) + new SimpleDateFormat(stringDecrypt("", 82)).format(new Date()) + stringDecrypt("", 82));
        if (url != null) {
            // Media scanning runs only after a successful save; its listener receives the saved
            // path.
            MediaScannerConnection.scanFile(context, new String[]{url}, null, new MediaScanCompletedListener(this, url, 1));
        } else {
            // On a failed save the loading dialog is closed with no further message.
            Utils.loadDialog.dismiss();
        }
    }

    private void startSaveTask(View view) {
        // Without a picked picture there is nothing to save, so only a toast is shown.
        if (bitmap == null) {
            Toast.makeText(context, stringDecrypt("", 82), Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog opens before the worker thread starts, and it is closed in
            // scanAndSaveImage on failure or in notifyImageSaved on success.
            Utils.LoadingDialog(context);
            new Thread(new DelayedActivityTask(this, 0)).start();
        }
    }

    private void openColorPicker(View v) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(syys)
                .setShowAlphaSlider(true)
                .create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // syys must be updated before refreshWater, because setWater reads it when
                // building the watermark.
                setSelectedColor(PictureWaterActivity.this, color);
                binding.color.setBackgroundColor(color);
                refreshWater(PictureWaterActivity.this);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 82));
    }

    /**
     * Static forwarder so listeners that hold only an activity reference can trigger a re-render.
     */
    public static void refreshWater(PictureWaterActivity activity) {
        activity.setWater();
    }

    /**
     * Only writer of syys outside its initializer; used by the color picker callback.
     */
    public static void setSelectedColor(PictureWaterActivity activity, int value) {
        activity.syys = value;
    }

    public static void loadPicture(PictureWaterActivity activity, Uri v) {
        activity.applyPickedImage(v);
    }

    public static void handleNavigationClick(PictureWaterActivity activity, View v) {
        activity.navigateBack(v);
    }

    public static void showColorPicker(PictureWaterActivity activity, View v) {
        activity.openColorPicker(v);
    }

    public static void handleSaveClick(PictureWaterActivity activity, View v) {
        activity.startSaveTask(v);
    }

    public static void launchImagePicker(ActivityResultLauncher<String> activityResultLauncher, View v) {
        openImagePicker(activityResultLauncher, v);
    }

    public static void saveWatermarkedImage(PictureWaterActivity activity) {
        activity.scanAndSaveImage();
    }

    public static void showResultToast(PictureWaterActivity activity, String result) {
        activity.showExtractResult(result);
    }

    /**
     * The first string is forwarded as scanStr, which reaches WelfareRunnable; the second is
     * passed on as path.
     */
    public static void onImageSaved(PictureWaterActivity activity, String path, String uri, Uri v) {
        activity.notifyImageSaved(path, uri, v);
    }

    public static void onSliderChanged(PictureWaterActivity activity, Slider slider, float value, boolean fromUser) {
        activity.onSliderUpdated(slider, value, fromUser);
    }

    /**
     * The slider, value and source are ignored; the current slider values are read again inside
     * setWater.
     */
    private void onSliderUpdated(Slider slider, float value, boolean fromUser) {
        setWater();
    }

}
