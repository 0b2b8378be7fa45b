/*
 * Lets the user type a message, pick a text color, a background color and a size on a slider, then
 * opens WordBoardShowActivity with those values as intent extras. initActivity sets up the bars,
 * toolbar, insets, input validation and click listeners. Between the pickers and the launch, the
 * only state kept is the two color fields. The options menu has a single item with id 1. Its icon
 * shows whether the intent's name string is in a JSON list stored in SharedPreferences, and
 * tapping it adds or removes that name and writes the list back. stringDecrypt turns the encoded
 * string constants used as keys and labels into text.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityWordBoardBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;

public class WordBoardActivity extends BaseActivity<ActivityWordBoardBinding>  {
    /**
     * Background color sent to the show screen; -16777216 is 0xFF000000, opaque black, the same as
     * the show screen's default background.
     */
    private int backColor = -16777216;

    /**
     * Text color sent to the show screen; -1 is 0xFFFFFFFF, opaque white, the same as the show
     * screen's default text color.
     */
    private int textColor = -1;
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar barHelper =
                ImmersionBar.with(this);
        barHelper.transparentStatusBar();
        // Pads the toolbar down by the status bar height so it is not drawn under the transparent
        // status bar.
        barHelper.titleBar(binding.toolbar);
        barHelper.statusBarDarkFont(
                getResources().getConfiguration().uiMode != 33);
        barHelper.navigationBarDarkIcon(
                getResources().getConfiguration().uiMode != 33);
        // Must come after the other calls, because ImmersionBar applies the collected settings
        // only when init runs.
        barHelper.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 31));
        binding.ctl.setSubtitle(stringDecrypt("", 31));

        binding.toolbar.setNavigationOnClickListener(
                new DispatchClickListener(14, this));
        Utils.setBottomViewPadding(binding.linear, 10);

        // Recomputes the fab margins whenever the window insets change; see applyInsets.
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, new WordBoardListener(4, this));

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that startShowActivity sets for empty input, so it
                // disappears as soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.selectColor1.setOnClickListener(
                new WordBoardTextColorClickListener(10, this));

        binding.selectColor2.setOnClickListener(
                new WordBoardBackColorClickListener(14, this));

        binding.seekbar1.setLabelFormatter(new SliderLabelFormatter(1));

        // Both callbacks are empty; the slider value is read only at launch time in
        // startShowActivity.
        binding.seekbar1.addOnSliderTouchListener(
                new Slider.OnSliderTouchListener() {
                    public void onStartTrackingTouch(@NonNull Slider slider) {

                    }

                    public void onStopTrackingTouch(@NonNull Slider slider) {

                    }
                });

        binding.fab.setOnClickListener(new WordBoardFullScreenClickListener(9, this));
    }

    /**
     * Static bridge to the private onNavigationBack, so an outside listener holding the activity
     * can reach it.
     */
    public static void onNavigationClick(WordBoardActivity literalWord, View view) {
        literalWord.onNavigationBack(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the only item onCreateOptionsMenu adds; other ids just fall through to super.
        if (item.getItemId() == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(stringDecrypt("", 31), Context.MODE_PRIVATE);
            // The list is read again from preferences on each tap, so the toggle works on the
            // stored state rather than on a copy held in memory.
            ArrayList<HashMap<String, Object>> objectArrayList = GsonFactory.getSingletonGson().fromJson(
                    sharedPreferences.getString(stringDecrypt("", 31), stringDecrypt("", 31)),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()
            );
            boolean inList = ItemOnClick.containsName(objectArrayList, getIntent().getStringExtra(stringDecrypt("", 31)));
            // When the name is present it is removed and the icon becomes twotone_star_24;
            // otherwise the else branch adds it.
            if (inList) {
                ItemOnClick.removeItemByName(objectArrayList, getIntent().getStringExtra(stringDecrypt("", 31)));
                item.setTitle(stringDecrypt("", 31));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 31), getIntent().getStringExtra(stringDecrypt("", 31)));
                // New entries go in at index 0, so the most recently added name is first in the
                // stored list.
                objectArrayList.add(0, hashMap);
                item.setTitle(stringDecrypt("", 31));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Writes the changed list back to the same preference file; the item's title and icon
            // were updated above, so menu and storage agree after each tap.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(objectArrayList,
                    context.getSharedPreferences(stringDecrypt("", 31), Context.MODE_PRIVATE).edit(),
                    stringDecrypt("", 31));
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    public static WindowInsetsCompat applyInsetsToFab(WordBoardActivity newQuote, View vw, WindowInsetsCompat windowInsetsCompat,
                                                      com.google.android.material.internal.ViewUtils.RelativePadding wrn) {
        return newQuote.applyInsets(vw, windowInsetsCompat, wrn);
    }

    /**
     * Keeps the fab 20dp from each edge and lifts it above the bottom system inset. For example,
     * at density 2 with a 48px bottom inset, the margins come out as 40, 40, 40 and 88px. The
     * insets are returned unconsumed.
     */
    WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding p) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
                .setMargins((int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20),
                        insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Static bridge to the private showTextColorPicker for an outside click listener.
     */
    public static void onTextColorClick(WordBoardActivity literalWord, View view) {
        literalWord.showTextColorPicker(view);
    }

    /**
     * Opens a picker seeded with the current text color; the alpha slider is shown, so the chosen
     * color may be translucent.
     */
    private void showTextColorPicker(View view) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(textColor)
                .setShowAlphaSlider(true)
                .create();

        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // Stores the color for the launch intent and paints the preview swatch; dismissing
                // without a choice leaves both unchanged.
                setTextColor(WordBoardActivity.this, color);
                binding.textColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });

        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 31));
    }

    public static void setTextColor(WordBoardActivity activity, int color) {
        activity.textColor = color;
    }

    /**
     * Static bridge to the private showBackColorPicker for an outside click listener.
     */
    public static void onBackColorClick(WordBoardActivity literalWord, View view) {
        literalWord.showBackColorPicker(view);
    }

    /**
     * Same flow as showTextColorPicker, but seeded with and writing to backColor and the backColor
     * swatch.
     */
    private void showBackColorPicker(View view) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(backColor)
                .setShowAlphaSlider(true)
                .create();

        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                setBackColor(WordBoardActivity.this, color);
                binding.backColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });

        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 31));
    }

    public static void setBackColor(WordBoardActivity activity, int color) {
        activity.backColor = color;
    }

    /**
     * Public entry point to formatLabel for slider label formatting.
     */
    public static String formatSliderLabel(float value) {
        return formatLabel(value);
    }

    /**
     * The int cast truncates toward zero, so 42.9 becomes "42" and -0.5 becomes "0".
     */
    private static String formatLabel(float value) {
        String text2;
        int missValue = (int) value;

        text2 = String.valueOf(missValue);

        return text2;
    }

    /**
     * Static bridge to the private startShowActivity for the fab click listener.
     */
    public static void onFabClick(WordBoardActivity newQuotes, View view) {
        newQuotes.startShowActivity(view);
    }

    private void startShowActivity(View view) {
        // Empty text blocks the launch and shows an error, which the TextWatcher clears on the
        // next edit.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 31));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // Passes four extras: the text, the background color, the text color and the slider
            // value. WordBoardShowActivity reads four extras of the same kinds.
            Intent intent = new Intent(context, WordBoardShowActivity.class);
            intent.putExtra(stringDecrypt("", 31), String.valueOf(binding.textInputEditText.getText()));

            intent.putExtra(stringDecrypt("", 31), backColor);

            intent.putExtra(stringDecrypt("", 31), textColor);

            // The cast drops the fraction, so a slider value of 87.6 is sent as 87.
            intent.putExtra(stringDecrypt("", 31), (int) binding.seekbar1.getValue());

            startActivity(intent);
        }
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String encoded, int key) {
        // Each two-character pair becomes one byte. The first char's index in the lookup string
        // gives the high nibble and the second char's index the low nibble. With an odd length,
        // the last char is ignored.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is XORed with a fixed constant, and every later byte with the
            // previous decoded byte and a mask derived from key. Each output byte therefore
            // depends on all the bytes before it.
            byte mask = (byte) (key ^ 6);
            byte current = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the single star item from the same stored list that onOptionsItemSelected edits,
        // so the icon shown when the menu opens matches storage.
        SharedPreferences sharedPreferences = context.getSharedPreferences(stringDecrypt("", 31), Context.MODE_PRIVATE);
        ArrayList<HashMap<String, Object>> objectArrayList = GsonFactory.getSingletonGson().fromJson(
                sharedPreferences.getString(stringDecrypt("", 31), stringDecrypt("", 31)),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()
        );
        boolean inList = ItemOnClick.containsName(objectArrayList,
                getIntent().getStringExtra(stringDecrypt("", 31)));
        // Name present shows twotone_star_s_24 and absent shows twotone_star_24, the same pair the
        // toggle switches between.
        if (inList) {
            menu.add(0, 1, 0, stringDecrypt("", 31))
                    .setIcon(R.drawable.twotone_star_s_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 31))
                    .setIcon(R.drawable.twotone_star_24)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
