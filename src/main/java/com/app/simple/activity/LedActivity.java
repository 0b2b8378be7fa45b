/*
 * Lets the user set up scrolling text in the preview view binding.mv (text, text and background
 * colour, size and speed) and then opens LedShowActivity with those settings. The two colour
 * fields are changed by picker dialogs. Slider values reach the preview when the thumb is released
 * and are read again when the show starts. A toolbar item toggles whether the name passed in the
 * starting Intent is in a JSON list kept in SharedPreferences, and onCreateOptionsMenu picks that
 * item's icon from the same stored list.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LedTextSizeLabelFormatter;
import androidx.constraintlayout.core.state.LedSpeedLabelFormatter;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityLedBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.ColorPickerDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LedActivity extends BaseActivity<ActivityLedBinding> {
    /**
     * Current text colour. It is the starting colour of the text picker, is applied to the preview
     * in initActivity, is replaced on each pick and is sent with the show Intent.
     */
    private int textColor = Color.WHITE;


    /**
     * Current background colour, used the same way as textColor but for the background picker, the
     * preview background and the show Intent.
     */
    private int backColor = Color.BLACK;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item id 1, the one added in onCreateOptionsMenu, is handled here. The list is read
        // again from SharedPreferences on every tap, so the toggle follows the stored state rather
        // than a copy held in memory.
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> mList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 10), Context.MODE_PRIVATE).getString(stringDecrypt("", 10) , stringDecrypt("", 10)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the name is already present it is removed and the icon goes back to
            // twotone_star_24. Otherwise a one-entry map holding the name is inserted at index 0,
            // so the newest addition comes first, and the icon becomes twotone_star_s_24.
            if (ItemOnClick.containsName(mList,getIntent().getStringExtra(stringDecrypt("", 10)))) {
                ItemOnClick.removeItemByName(mList,getIntent().getStringExtra(stringDecrypt("", 10)));
                item.setTitle(stringDecrypt("", 10));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put(stringDecrypt("", 10),getIntent().getStringExtra(stringDecrypt("", 10)));
                mList.add(0,mHashMap);
                item.setTitle(stringDecrypt("", 10));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The changed list is written back after either branch, so the next menu build and the
            // next tap both see the change.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(mList,context.getSharedPreferences(stringDecrypt("", 10), Context.MODE_PRIVATE).edit(),stringDecrypt("", 10));
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    /**
     * The cast truncates toward zero instead of rounding: 12.7 gives "12" and -0.5 gives "0".
     */
    private static String formatLabelInt2(float value) {
        return String.valueOf((int)value);
    }

    /**
     * Same truncation as formatLabelInt2: 3.9 gives "3".
     */
    private static String formatLabelInt1(float value) {
        return String.valueOf((int)value);
    }

    // Entry points used by the click listener and label formatter classes
    public static void onBackColorClick(LedActivity activity, View view) {
        activity.openBackColorPicker(view);
    }

    public static void onTextColorClick(LedActivity activity, View view) {
        activity.openTextColorPicker(view);
    }

    public static void onNavigationClick(LedActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static void onShowClick(LedActivity activity, View view) {
        activity.startLedShow(view);
    }

    public static String formatIntLabel1(float value) {
        return formatLabelInt1(value);
    }

    public static String formatIntLabel2(float value) {
        return formatLabelInt2(value);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        // Registering the toolbar as the title bar offsets it below the now transparent status
        // bar.
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode!= 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!= 33);
        mImmersionBar.init();
        // The menu built in onCreateOptionsMenu shows on this toolbar only after it becomes the
        // support action bar.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 10));
        binding.ctl.setSubtitle(stringDecrypt("", 10));
        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(6,this));
        Utils.setBottomViewPadding(binding.linear,10);
        // The preview starts from the initial slider positions. Size is the seekbar1 value shifted
        // right by one, so 100 becomes 50, while the seekbar2 speed is passed unchanged.
        binding.mv.setContent(stringDecrypt("", 10));
        binding.mv.setTextColor(textColor);
        binding.mv.setTextSize(((int)binding.seekbar1.getValue()) >>1);
        binding.mv.setTextSpeed(binding.seekbar2.getValue());
        binding.mv.setBackgroundColor(backColor);
        // This first watcher copies the field's whole text into the preview after every edit.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());
            }
        });
        binding.selectColor1.setOnClickListener(new ToolClickRouter(7,this));
        binding.selectColor2.setOnClickListener(new MenuClickDispatcher(7,this));
        binding.seekbar1.setLabelFormatter(new LedTextSizeLabelFormatter(1));
        binding.seekbar2.setLabelFormatter(new LedSpeedLabelFormatter(1));
        // Size and speed are applied again only when the user lifts the thumb, so dragging does
        // not change the preview until release. The halving of size matches the setup above.
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSize(((int)binding.seekbar1.getValue()) >>1);
            }
        });
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSpeed(binding.seekbar2.getValue());
            }
        });
        // This second watcher clears the error that startLedShow sets for an empty field as soon
        // as the text changes.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.button.setOnClickListener(new ActivityClickRouter(3,this));
    }

    /**
     * The dialog opens at the current textColor with presets off and the alpha slider shown, so
     * the chosen colour can be translucent. A pick updates the field, the textColor swatch and the
     * preview. Dismissing without a pick leaves all three unchanged.
     */
    private void openTextColorPicker(View v) {
        final ColorPickerDialog mColorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(this.textColor)
                .setShowAlphaSlider(true)
                .create();
        mColorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                textColor = color;
                binding.textColor.setBackgroundColor(color);
                binding.mv.setTextColor(textColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        mColorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 10));
    }

    /**
     * Same flow as openTextColorPicker, applied to backColor, the backColor swatch and the preview
     * background.
     */
    private void openBackColorPicker(View v) {
        final ColorPickerDialog mColorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setColor(this.backColor)
                .setShowAlphaSlider(true)
                .create();
        mColorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                backColor = color;
                binding.backColor.setBackgroundColor(color);
                binding.mv.setBackgroundColor(backColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        mColorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 10));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ArrayList<HashMap<String, Object>> mList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 10), Context.MODE_PRIVATE).getString(stringDecrypt("", 10) , stringDecrypt("", 10)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The icon shows whether the name from the starting Intent is already in the stored list.
        // Item id 1 matches the check in onOptionsItemSelected, and SHOW_AS_ACTION_ALWAYS keeps
        // the item on the toolbar.
        if (ItemOnClick.containsName(mList,getIntent().getStringExtra(stringDecrypt("", 10)))) {
            menu.add(0, 1, 0, stringDecrypt("", 10)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 10)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void startLedShow(View v) {
        // An empty field stops the launch and shows an error on the layout; the second watcher in
        // initActivity removes that error on the next edit.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 10));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // The extras carry the text, the background colour, the text colour, then speed and
            // size truncated to int. Size here is the raw seekbar1 value, not the halved value the
            // preview uses, so for 100 the show receives 100.
            Intent mIntent = new Intent(context, LedShowActivity.class);
            mIntent.putExtra(stringDecrypt("", 10), String.valueOf(binding.textInputEditText.getText()));
            mIntent.putExtra(stringDecrypt("", 10), backColor);
            mIntent.putExtra(stringDecrypt("", 10), textColor);
            mIntent.putExtra(stringDecrypt("", 10),((int)binding.seekbar2.getValue()));
            mIntent.putExtra(stringDecrypt("", 10),((int)binding.seekbar1.getValue()));
            startActivity(mIntent);
        }
    }
    /**
     * Turns a string of character pairs into bytes, taking each character's index in a lookup
     * string as a nibble, high then low. The first byte is XORed with a fixed constant. Each later
     * byte is XORed with the already processed byte before it and with a byte derived from key, so
     * the bytes must be processed in order. Any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String hex, int key) {//解密字符串
        try {
            //加密数据转换
            int len = hex.length() / 2;
            byte[] unScrambledData = new byte[len];
            char[] hexChars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                // len comes from integer division, so an odd trailing character is never read.
                int pos = i * 2;
                unScrambledData[i] = (byte) ((("".indexOf(hexChars[pos]) << 4) | ("".indexOf(hexChars[pos + 1]))));
            }
            //异或解密
            byte keyByte = (byte) ((key) ^ 5);
            unScrambledData[0] = (byte) ((0x55) ^ (unScrambledData[0]));
            for (int i = 1; i < len; i++) {
                unScrambledData[i] = (byte) ((unScrambledData[i] ^ unScrambledData[i - 1] ^ keyByte));
            }
            //返回解密结果
            return new String(unScrambledData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
