/*
 * Runs a name-picking wheel. The names come from one string kept in SharedPreferences, which is
 * split into the list the rotatePan view draws, and the go button starts luckPanLayout's rotation.
 * The floating button opens a dialog that edits that same string. Saving re-splits it, redraws the
 * wheel and writes the string back, so the next launch restores it. A toolbar star toggles whether
 * the intent's extra is in a favorites list stored as JSON in SharedPreferences;
 * onCreateOptionsMenu and onOptionsItemSelected both read that stored list. Every key, label and
 * separator comes from stringDecrypt.
 */
package com.app.simple.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityLuckyWheelBinding;
import com.app.simple.databinding.DialogEditBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * 幸运大转盘
 */
public class LuckyWheelActivity extends BaseActivity<ActivityLuckyWheelBinding> {

    /**
     * Names on the wheel. initActivity replaces the whole list from storage and applyNames
     * replaces it from the dialog; it is never edited in place, and each new list is handed to
     * rotatePan.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * 收藏按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //item.getItemId()对应的ID就是在add方法中所设定的Id
        if (item.getItemId() == 1) {
            // The favorites list is parsed fresh from SharedPreferences on each click, so the
            // toggle works on what is stored rather than on a cached copy.
            ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the intent extra's name is already a favorite, it is removed and the icon goes
            // back to the outline star. Otherwise it is added and the filled star is shown.
            if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 87)))) {
                ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 87)));
                item.setTitle(stringDecrypt("", 87));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 87), getIntent().getStringExtra(stringDecrypt("", 87)));
                // Index 0 puts the newest favorite at the head of the list.
                arrayList.add(0, hashMap);
                item.setTitle(stringDecrypt("", 87));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Both branches reach this save, so the stored list matches the icon that was just
            // set.
            ListPrefsOutline.saveJsonList(arrayList, context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).edit(), stringDecrypt("", 87));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 页面返回方法
     */
    void closeActivity(View v) {
        finish();
    }

    /**
     * Keeps the floating button 20dp from each edge and adds the system bottom inset to its bottom
     * margin. For example, a 48px inset at density 2 gives 48 + 40 = 88px. The insets are returned
     * unchanged so other views still receive them.
     */
    WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Dialog 保存事件
     */
    void applyNames(DialogEditBinding dialogBinding, AlertDialog dialog, View v) {
        // Empty input sets an error and leaves the dialog open. This works because the positive
        // button's default listener, which would dismiss the dialog, was replaced in
        // setupDialogButtons.
        if (TextUtils.isEmpty(dialogBinding.textInputEditText.getText())) {
            dialogBinding.textInputLayout.setError(stringDecrypt("", 87));
            dialogBinding.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            // String.split drops trailing empty pieces but keeps empty ones between separators, so
            // the kept ones become blank wheel slots.
            list = new ArrayList<>(Arrays.asList(String.valueOf(dialogBinding.textInputEditText.getText()).split(stringDecrypt("", 87))));
            binding.rotatePan.setNames(list);
            // The raw text, not the split list, is saved. It is what the dialog prefills and what
            // initActivity splits on the next launch.
            getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 87), String.valueOf(dialogBinding.textInputEditText.getText())).apply();
        }
    }

    static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dialog 事件
     */
    void setupDialogButtons(AlertDialog dialog, DialogEditBinding dialogBinding, DialogInterface dialogInterface) {
        // The buttons exist only once the dialog is shown, which is why this runs from the show
        // listener rather than right after create.
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(v -> applyNames(dialogBinding, dialog, v));
        negativeButton.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * 打开Dialog方法
     */
    void openNameDialog(View view) {
        DialogEditBinding dialogBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Null listeners here only create the buttons. Their real handlers are set in
        // setupDialogButtons so that a click does not close the dialog by itself.
        builder.setPositiveButton(stringDecrypt("", 87), null);
        builder.setNegativeButton(stringDecrypt("", 87), null);
        AlertDialog dialog = builder.create();
        dialog.setTitle(stringDecrypt("", 87));
        dialog.setMessage(stringDecrypt("", 87));
        dialog.setView(dialogBinding.getRoot());
        dialogBinding.textInputLayout.setHint(stringDecrypt("", 87));
        // Prefills the field with the stored names string, so editing starts from the current
        // wheel.
        dialogBinding.textInputEditText.setText(getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)));
        dialogBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogBinding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that applyNames set.
                dialogBinding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.setOnShowListener(dialogInterface -> setupDialogButtons(dialog, dialogBinding, dialogInterface));
        dialog.show();
    }

    /**
     * 转动方法
     */
    void spin(View view) {
        // Hands the spin to luckPanLayout with the fixed arguments -1 and 100, whose meaning is
        // defined by that view.
        binding.luckPanLayout.rotate(-1, 100);
    }

    /**
     * 解密混淆后的字符串
     */
    public static String stringDecrypt(String str, int value) {
        // Each pair of characters becomes one byte through the lookup string, high nibble first,
        // and an odd trailing character is ignored. The first byte is XORed with 'W'. Every later
        // byte is XORed with the already-decoded previous byte and with c, which is value ^ 0x40;
        // for example, 87 gives 0x57 ^ 0x40 = 0x17. Any exception is printed and an empty string
        // is returned.
        try {
            int n = str.length() / 2;
            char[] cs = str.toCharArray();
            byte[] b = new byte[n];
            for (int i = 0; i < n; i++) {
                b[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
            }
            byte c = (byte) (value ^ 0x40);
            b[0] = (byte) (b[0] ^ 'W');
            for (int i = 1; i < n; i++) b[i] = (byte) (b[i] ^ b[i - 1] ^ c);
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.transparentStatusBar();
        barHelper.titleBar(binding.toolbar);
        // uiMode 为 33 时表示夜间模式
        barHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barHelper.init();
        binding.toolbar.setTitle(stringDecrypt("", 87));
        binding.toolbar.setSubtitle(stringDecrypt("", 87));
        setSupportActionBar(binding.toolbar);
        // requireNonNull fails fast if setSupportActionBar did not install an action bar; the next
        // line's unchecked getSupportActionBar call relies on this.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> closeActivity(v));

        Utils.setBottomViewPadding(binding.linear, 10);

        // applyInsets recomputes the margins each time insets are dispatched to the fab.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> applyInsets(v, insets, initialPadding));

        // 转动结束后不做处理
        binding.luckPanLayout.setAnimationEndListener(index -> {

        });
        binding.fab.setOnClickListener(v -> openNameDialog(v));
        // Restores the wheel from the saved string with the same split that applyNames uses, so a
        // saved list comes back the same on the next launch.
        list = new ArrayList<>(Arrays.asList(getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)).split(stringDecrypt("", 87))));
        binding.rotatePan.setNames(list);
        binding.go.setOnClickListener(v -> spin(v));
    }

    /**
     * 显示收藏按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem settingsItem;
        // Reads the same stored favorites JSON that onOptionsItemSelected rewrites, so the star's
        // first state matches storage.
        ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 87), Context.MODE_PRIVATE).getString(stringDecrypt("", 87), stringDecrypt("", 87)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 87)))) {
            // Both branches add the item with id 1, the id that onOptionsItemSelected checks; only
            // the icon differs.
            settingsItem = menu.add(0, 1, 0, stringDecrypt("", 87));
            settingsItem.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            settingsItem = menu.add(0, 1, 0, stringDecrypt("", 87));
            settingsItem.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    // Nothing happens when the wheel stops.
    static void onWheelStopped(int index) {
    }
}
