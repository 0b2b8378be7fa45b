/*
 * Hosts a drawing canvas (PaletteView) and drives it from toolbar menu actions and a row of bottom
 * cards. The brushSize and textColor fields hold the last confirmed pen settings and seed the
 * slider and colour picker the next time they open. Saving renders the canvas to a bitmap on a
 * worker thread, writes it through Utils.SaveImage and has the media scanner index the file, and
 * only the scan callback posts the result back to the UI thread. A favourite flag for the name
 * passed in the launching intent is kept as a JSON list in SharedPreferences, read when the menu
 * is built and rewritten on each toggle.
 */
package com.app.simple.activity;

import android.content.DialogInterface;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityDrawBinding;
import com.app.simple.databinding.DialogSeekbarBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.app.simple.widget.PaletteView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import theme.ThemeColors;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {

    /**
     * Last colour chosen in the picker; it starts black and is pushed to the canvas only after a
     * selection.
     */
    private int textColor = Color.BLACK;
    /**
     * Last confirmed brush size; it seeds the slider each time the size dialog opens and changes
     * only when that dialog's positive button is pressed.
     */
    private int brushSize = 6;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        int id;
        MenuItem menuItem;

        // Reads the stored favourites JSON, falling back to the default string passed to getString
        // when the key is absent, and parses it as a list of maps.
        ArrayList<HashMap<String, Object>> stickerList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE).getString(stringDecrypt("", 52), stringDecrypt("", 52)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

        // Both branches add the same item id 3; only the star icon differs, filled when the
        // intent's name is already a favourite. This gives the toggle in onOptionsItemSelected its
        // correct starting state.
        if (ItemOnClick.containsName(stickerList, getIntent().getStringExtra(stringDecrypt("", 52)))) {
            id = R.drawable.twotone_star_s_24;
            menuItem = menu.add(Menu.NONE, 3, Menu.NONE, stringDecrypt("", 52));
        } else {
            id = R.drawable.twotone_star_24;
            menuItem = menu.add(Menu.NONE, 3, Menu.NONE, stringDecrypt("", 52));
        }

        // setIcon returns the same MenuItem, so the show-as-action flag is chained onto the
        // favourite item.
        menuItem.setIcon(id).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 52))
                .setIcon(R.drawable.twotone_hdr_strong_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 52)).setIcon(R.drawable.twotone_color_lens_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(Menu.NONE, 2, Menu.NONE, stringDecrypt("", 52)).setIcon(R.drawable.twotone_save_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The checks are separate ifs on the ids 0 to 3 set in onCreateOptionsMenu, so exactly one
        // branch runs per selection.
        if (item.getItemId() == 0) {
            DialogSeekbarBinding dialogSeekbarBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(context));
            // Buttons are built with null listeners and rewired in the show listener, because
            // getButton only returns them once the dialog has been shown.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 52), null)
                    .setNegativeButton(stringDecrypt("", 52), null)
                    .setView(dialogSeekbarBinding.getRoot()).create();
            dialog.setTitle(stringDecrypt("", 52));
            dialog.setOnShowListener(dialog1 -> onSeekDialogShown(dialog, dialogSeekbarBinding, dialog1));
            dialog.show();
            // The slider is set after show(), so it opens at the last confirmed brushSize.
            dialogSeekbarBinding.seekbar.setValue(brushSize);
            // Labels drop the fraction by casting, so a value of 6.7 displays as "6".
            dialogSeekbarBinding.seekbar.setLabelFormatter(value -> String.valueOf((int) value));
        }

        if (item.getItemId() == 1) {
            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                    .setDialogType(0)
                    .setAllowPresets(false)
                    .setColor(textColor)
                    .setShowAlphaSlider(true)
                    .create();

            colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    // Storing the colour here makes the next picker open with it through
                    // setColor(textColor). Because the alpha slider is on, the value may be partly
                    // transparent.
                    textColor = color;
                    binding.paletteView.setPenColor(textColor);
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                    // The dialog was dismissed!
                }
            });
            colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 52));
        }

        if (item.getItemId() == 2) {
            // The loading dialog is shown on the UI thread before the worker starts; every later
            // path through the thread dismisses it.
            Utils.LoadingDialog(context);
            new Thread(() -> {
                try {
                    // The canvas is rendered to a bitmap inside the worker thread, so encoding and
                    // writing stay off the main thread.
                    Bitmap newBitmap = binding.paletteView.buildBitmap();
                    String fileName = stringDecrypt("", 52) + context.getString(R.string.app_name) + stringDecrypt("", 52);
                    String timeStamp = new SimpleDateFormat(stringDecrypt("", 52)).format(new Date());
                    String timeStamps = stringDecrypt("", 52) + timeStamp + stringDecrypt("", 52);
                    // A null path means nothing was written, so the loading dialog is dismissed
                    // and no scan is requested.
                    String savedImagePath = Utils.SaveImage(context, newBitmap, fileName, timeStamps);
                    if (savedImagePath != null) {
                        // The completion callback passes savedImagePath rather than the scanner's
                        // own path, so the snackbar shows the path this method chose.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{savedImagePath},
                                null,
                                (path, uri) -> onImageScanned(savedImagePath, uri));
                    } else {
                        Utils.loadDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any failure during rendering or saving is logged, and the user sees a toast
                    // that is posted to the UI thread.
                    e.printStackTrace();
                    Utils.loadDialog.dismiss();
                    ((Activity) context).runOnUiThread(this::showToast);
                }
            }).start();
        }

        if (item.getItemId() == 3) {

            // Toggle this entry in the stored favourites list
            Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
            // The list is read again at click time, so the toggle works on what is currently
            // stored rather than on the copy read when the menu was built.
            ArrayList<HashMap<String, Object>> stickerList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE).getString(stringDecrypt("", 52), stringDecrypt("", 52)), type);

            if (ItemOnClick.containsName(stickerList, getIntent().getStringExtra(stringDecrypt("", 52)))) {
                // Removing the entry and swapping to the outline star keeps the icon in step with
                // the stored list.
                ItemOnClick.removeItemByName(stickerList, getIntent().getStringExtra(stringDecrypt("", 52)));
                item.setTitle(stringDecrypt("", 52));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> stickerObject = new HashMap<>();

                stickerObject.put(stringDecrypt("", 52), getIntent().getStringExtra(stringDecrypt("", 52)));

                // New favourites go in at index 0, so the stored list runs from newest to oldest.
                stickerList.add(0, stickerObject);

                item.setTitle(stringDecrypt("", 52));
                item.setIcon(R.drawable.twotone_star_s_24);
            }

            SharedPreferences tempStickers = context.getSharedPreferences(stringDecrypt("", 52), MODE_PRIVATE);
            SharedPreferences.Editor stickerEditor = tempStickers.edit();

            // The whole updated list is handed over with a fresh editor, replacing the stored
            // value under the key rather than appending to it.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(stickerList, stickerEditor, stringDecrypt("", 52));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default click handlers once the buttons exist. The positive button applies the
     * slider value and then closes the dialog, while the negative button only closes it.
     */
    void onSeekDialogShown(AlertDialog dialog, DialogSeekbarBinding dialogSeekbarBinding, DialogInterface dialog1) {
                Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPositive.setOnClickListener(button -> onSeekConfirmed(dialog, dialogSeekbarBinding, button));
                btnNegative.setOnClickListener(button -> onDialogButtonClicked(dialog, button));
    }

    static void onDialogButtonClicked(AlertDialog dialog, View button) {
                    dialog.dismiss();
    }

    void onSeekConfirmed(AlertDialog dialog, DialogSeekbarBinding dialogSeekbarBinding, View button) {
                    dialog.dismiss();
                    // The assignment inside the call updates brushSize and the pen in one step; a
                    // slider value of 12.0 becomes 12 for both.
                    binding.paletteView.setPenRawSize(brushSize = (int) dialogSeekbarBinding.seekbar.getValue());
    }

    @Override
    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used unless the configuration's
        // uiMode equals 33 exactly.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.toolbar.setTitle(stringDecrypt("", 52));
        binding.toolbar.setSubtitle(stringDecrypt("", 52));
        setSupportActionBar(binding.toolbar);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        // The draw card starts highlighted, in the same way onDrawCardClicked highlights it later.
        binding.card3.setCardBackgroundColor(ThemeColors.getColor(this.context, 2130903385, R.color.md_theme_surfaceVariant));

        binding.card1.setOnClickListener(this::onUndoClicked);
        binding.card2.setOnClickListener(this::onRedoClicked);
        binding.card3.setOnClickListener(this::onDrawCardClicked);
        binding.card4.setOnClickListener(this::onEraserClicked);
        binding.card5.setOnClickListener(this::onClearClicked);

        // Gives the bottom bar the theme's background colour before its padding is adjusted.
        Utils.setShape(context, binding.bottom, ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), 0, 3, 0, 0, 0, 0, 0);
        Utils.setBottomViewPadding(binding.bottom, 0);
        Utils.setBottomViewPadding(binding.linear, 0);
    }

    void onNavigationClicked(View v) {
        onBackPressed();
    }

    void onUndoClicked(View v) {
        binding.paletteView.undo();
    }

    void onRedoClicked(View v) {
        binding.paletteView.redo();
    }

    /**
     * The draw and eraser cards highlight each other out: the active one gets the surface-variant
     * colour and the other gets 0, a fully transparent colour.
     */
    void onDrawCardClicked(View v) {
        binding.card3.setCardBackgroundColor(ThemeColors.getColor(context, 2130903385, R.color.md_theme_surfaceVariant));
        binding.card4.setCardBackgroundColor(0);
        binding.paletteView.setMode(PaletteView.Mode.DRAW);
    }

    void onEraserClicked(View v) {
        binding.card4.setCardBackgroundColor(ThemeColors.getColor(context, 2130903385, R.color.md_theme_surfaceVariant));
        binding.card3.setCardBackgroundColor(0);
        binding.paletteView.setMode(PaletteView.Mode.ERASER);
    }

    private void onClearClicked(View v) {
        binding.paletteView.clear();
    }

    /**
     * Sends a broadcast carrying the scanned file's URI and then dismisses the loading dialog. The
     * snackbar is posted with runOnUiThread because this callback may not arrive on the main
     * thread.
     */
    void onImageScanned(String path, Uri uri) {
        Intent mediaScanIntent = new Intent(stringDecrypt("", 52));
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
        Utils.loadDialog.dismiss();
        ((Activity) context).runOnUiThread(() -> showSavedSnackbar(path));
    }

    void showSavedSnackbar(String path) {
            // The message is a prefix followed by the saved path passed through Utils.JieQu with
            // the external storage directory. The snackbar is anchored to the bottom bar so it
            // shows above it.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 52) + Utils.JieQu(context, path, FileUtil.getExternalStorageDir(), ""), Snackbar.LENGTH_LONG);
            snackbar.setAnchorView(binding.bottom);
            snackbar.setAction(stringDecrypt("", 52), v -> {
            });
            snackbar.show();
    }

    void showToast() {
        // Shown only from the catch block of the save thread, and always through runOnUiThread.
        Toast.makeText(context, stringDecrypt("", 52), Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns a hex-like string into text. Each pair of characters becomes one byte by looking both
     * characters up in a digit string, giving a high and a low nibble. The first byte is XORed
     * with 0x72, and each later byte is XORed with the previous decoded byte and with secnum ^
     * 0x36. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String ciphertext, int secnum) {
        try {
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            // With secnum 52 (0x34) the key is 0x34 ^ 0x36 = 0x02.
            byte pw1 = (byte) (secnum ^ 0x36);
            byte previous = (byte) (bytes[0] ^ 0x72);
            bytes[0] = previous;

            // Each byte is chained with the previously decoded byte
            for (int i = 1; i < length; i++) {
                // Example: if the previous byte is 0x41, the raw byte is 0x23 and the key is 0x02,
                // the result is 0x41 ^ 0x23 ^ 0x02 = 0x60, and that becomes the previous byte for
                // the next step.
                previous = (byte) (previous ^ bytes[i] ^ pw1);
                bytes[i] = previous;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Truncates in the same way as the slider's label formatter, so 6.9f gives "6".
     */
    static String formatSeekValue(float value) {
        return String.valueOf((int) value);
    }

    // The snackbar action after saving does nothing.
    static void onViewClicked(DrawActivity activity, View view) {
    }
}
