/*
 * Converts typed text for display. convert upper-cases the input, runs it through an ordered chain
 * of string replacements and shows the result. resetInput clears the field, and copyResult puts
 * the shown result on the clipboard. The toolbar star adds or removes the intent's extra in a
 * favorites list stored as JSON in SharedPreferences; onCreateOptionsMenu reads that list to pick
 * the icon and onOptionsItemSelected rewrites it. Every label, key and replacement pattern comes
 * from stringDecrypt.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import androidx.constraintlayout.core.LayoutTransitions;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityMiniEnglishBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class MiniEnglishActivity extends BaseActivity<ActivityMiniEnglishBinding> {

    /**
     * 清空方法
     */
    void resetInput(View view) {
        // Called on the root just before the text is cleared, the same order convert uses before
        // it sets its result.
        LayoutTransitions.animateNextChange(binding.getRoot());
        binding.textInputEditText.setText("");
    }

    /**
     * 转换方法
     */
    void convert(View view) {
        // Empty input only shows a toast, and the previous result stays on screen.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 106), Toast.LENGTH_SHORT).show();
        } else {
            LayoutTransitions.animateNextChange(binding.getRoot());
            // toUpperCase uses the default locale and runs first, so every replacement sees
            // upper-cased text. The replacements then apply in order, each on the output of the
            // one before, so moving one can change what later patterns match.
            binding.textview.setText(binding.textInputEditText.getText().toString().toUpperCase()
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106))
                    .replace(stringDecrypt("", 106), stringDecrypt("", 106)));
        }
    }

    /**
     * 收藏按钮点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //item.getItemId()对应的ID就是在add方法中所设定的Id
        if (item.getItemId() == 1) {
            // Parsed fresh from SharedPreferences on each click, so the toggle works on the stored
            // list.
            ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).getString(stringDecrypt("", 106), stringDecrypt("", 106)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the name is present, it is removed and the outline star is shown. If it is
            // absent, it is inserted at index 0 and the filled star is shown.
            if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 106)))) {
                ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 106)));
                item.setTitle(stringDecrypt("", 106));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 106), getIntent().getStringExtra(stringDecrypt("", 106)));
                arrayList.add(0, hashMap);
                item.setTitle(stringDecrypt("", 106));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Saved after either branch, so storage matches the icon.
            ListPrefsOutline.saveJsonList(arrayList, context.getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).edit(), stringDecrypt("", 106));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 页面返回方法
     */
    void goBack(View view) {
        onBackPressed();
    }

    /**
     * 复制内容到剪贴板
     */
    void copyResult(View view) {
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 106))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 106), binding.textview.getText().toString()));
        // The toast confirms copying whatever the result view held at that moment, which may be
        // the result of an earlier conversion.
        Toast.makeText(context, stringDecrypt("", 106), Toast.LENGTH_SHORT).show();
    }

    /**
     * 解密混淆后的字符串
     */
    public static String stringDecrypt(String str, int value) {
        // Uses the same scheme as LuckyWheelActivity's stringDecrypt but with its own constants.
        // The first byte is XORed with 7, and c is value ^ 0x76, so 106 gives 0x6A ^ 0x76 = 0x1C.
        // Character pairs still map to bytes high nibble first, and any exception prints its trace
        // and yields an empty string.
        try {
            int n = str.length() / 2;
            char[] cs = str.toCharArray();
            byte[] b = new byte[n];
            for (int i = 0; i < n; i++) {
                b[i] = (byte) (("".indexOf(cs[2 * i]) << 4) | "".indexOf(cs[2 * i + 1]));
            }
            byte c = (byte) (value ^ 0x76);
            b[0] = (byte) (b[0] ^ 7);
            for (int i = 1; i < n; i++) b[i] = (byte) (b[i] ^ b[i - 1] ^ c);
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barHelper = ImmersionBar.with(this);
        barHelper.transparentStatusBar();
        barHelper.titleBar(binding.toolbar);
        // uiMode 为 33 时表示夜间模式
        barHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barHelper.init();
        // The action bar is installed before the navigation listener is attached, and the titles
        // go on ctl rather than on the toolbar itself.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 106));
        binding.ctl.setSubtitle(stringDecrypt("", 106));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));

        Utils.setBottomViewPadding(binding.linear, 10);

        // The three buttons map to clear, convert and copy; resetInput and convert both trigger
        // animateNextChange before changing their text.
        binding.button1.setOnClickListener(v -> resetInput(v));
        binding.button2.setOnClickListener(v -> convert(v));
        binding.copy.setOnClickListener(v -> copyResult(v));
    }

    /**
     * 显示收藏按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem settingsItem;
        // Reads the same stored favorites JSON that onOptionsItemSelected rewrites, so the first
        // icon reflects storage.
        ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 106), Context.MODE_PRIVATE).getString(stringDecrypt("", 106), stringDecrypt("", 106)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 106)))) {
            // Either branch adds id 1, the id that onOptionsItemSelected handles; only the icon
            // changes.
            settingsItem = menu.add(0, 1, 0, stringDecrypt("", 106));
            settingsItem.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            settingsItem = menu.add(0, 1, 0, stringDecrypt("", 106));
            settingsItem.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
