/*
 * Transforms text the user types, using a mode picked from a dropdown, shows the result, and lets
 * the user clear it or copy it to the clipboard. initActivity wires up the toolbar, the dropdown
 * adapter and the buttons. Each button goes through a static handle* method to a private instance
 * method that works on the shared view binding. A star menu item reflects whether the name passed
 * in the launching Intent is in a JSON list kept in SharedPreferences. onCreateOptionsMenu reads
 * that list to pick the icon, and onOptionsItemSelected toggles the entry and saves the list.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivitySpecialTextBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialTextActivity extends BaseActivity<ActivitySpecialTextBinding> {

    /**
     * Empties both the input field and the result view, after calling animateNextChange on the
     * root so the change goes through that call first.
     */
    private void clearFields(View view) {
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    /**
     * An empty input only shows a toast and leaves the result untouched. Otherwise the dropdown
     * text is compared against ten decoded labels, and each matching branch writes a transformed
     * copy of the input into the result view.
     */
    private void checkText(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
        } else {
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            // The branches are independent ifs rather than else-if, so if more than one label
            // matched, the last match's output would overwrite earlier ones. Any exception thrown
            // by a transformation is swallowed, and the result view keeps whatever it last held.
            try {
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45))) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45))) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                // Unlike the other branches, this one prepends a decoded string to the input
                // instead of calling replace.
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45))) {
                    binding.textview.setText(stringDecrypt("", 45).concat(binding.textInputEditText.getText().toString()));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45)
                )) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45))) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45))) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45)
                )) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45)
                )) {
                    // Chains two replacements: the second strips a decoded string back out of the
                    // output of the first.
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)).replace(stringDecrypt("", 45), ""));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45)
                )) {
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 45)
                )) {
                    // Same two replacements as above, then appends a decoded suffix.
                    binding.textview.setText(binding.textInputEditText.getText().toString().replace("", stringDecrypt("", 45)).replace(stringDecrypt("", 45), "").concat(stringDecrypt("", 45)));
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the star item that onCreateOptionsMenu adds. The list is re-read from
        // preferences on every click, so it reflects changes saved elsewhere.
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> lists = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 45), Context.MODE_PRIVATE).getString(stringDecrypt("", 45), stringDecrypt("", 45)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Toggle step: if the name is already present it is removed and the plain star icon is
            // shown. Otherwise a single-key map holding the name is inserted at index 0, so the
            // newest favourite comes first, and the filled star icon is shown.
            if (ItemOnClick.containsName(lists, getIntent().getStringExtra(stringDecrypt("", 45)))) {
                ItemOnClick.removeItemByName(lists, getIntent().getStringExtra(stringDecrypt("", 45)));
                item.setTitle(stringDecrypt("", 45));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 45), getIntent().getStringExtra(stringDecrypt("", 45)));
                lists.add(0, map);
                item.setTitle(stringDecrypt("", 45));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Writes the whole modified list back under a decoded preference key, so the icon
            // chosen on the next menu creation matches this toggle.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(lists, context.getSharedPreferences(stringDecrypt("", 45), Context.MODE_PRIVATE).edit(), stringDecrypt("", 45));
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Looks up the clipboard system service by a decoded name and casts it. It then sets a
     * plain-text clip holding the current result text and confirms with a toast.
     */
    private void copyText(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 45));
        ClipData mClip = ClipData.newPlainText(stringDecrypt("", 45), binding.textview.getText().toString());
        cmb.setPrimaryClip(mClip);
        Toast.makeText(context, stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes a string stored as hex-like character pairs. Each pair becomes one byte: the high
     * nibble is the first character's position in a lookup string, shifted left by 4, and the low
     * nibble is the second character's position. The key is key0 XOR 0x4B; for key0 45 that is
     * 0x2D ^ 0x4B = 0x66. An odd trailing character is ignored because len = length / 2.
     */
    public static String stringDecrypt(String ciphertext,int key0) {
        try {
            byte key = (byte) key0;
            key=(byte) (key^0x4B);
            int len = ciphertext.length()/2;
            //密文转字符数组
            char[] c = ciphertext.toCharArray();
            //创建新数组存储解码数据
            byte[] ret2 =new byte[len];
            //存储解码时的字符和对应的16进制的 . 在16进制中的位置
            int p0, p1;
            //数据解码
            for(int i = 0; i < len; i++){
                //获取高四位
                p0 =
                        "".indexOf(c[i * 2 + 0])<< 4;
                //与低四位进行拼接
                p1 =
                        "".indexOf(c[i * 2 + 1]);
                //结合高低四位转为一个字节
                ret2[i] = (byte)(p0 | p1);
            }
            byte xor = key;
            byte first;
            // Byte 0 is XORed with a fixed 0x79, and each later byte with the previous decoded
            // byte and the key. With key 0x66 and raw bytes 0x31, 0x10, byte 0 becomes 0x31 ^ 0x79
            // = 0x48, and byte 1 becomes 0x10 ^ 0x48 ^ 0x66 = 0x3E. Because of this chaining, one
            // wrong byte corrupts every byte after it.
            ret2[0] ^= 0x79;
            first = ret2[0];
            for(int i = 1; i < len; i++){
                ret2[i] ^= first^xor;  //使用前面的明文first异或，变为解密后的明文，更新first为真正明文
                first = ret2[i];
            }
            //返回字符串
            return new String(ret2, "");
        } catch (Exception e) {
            // Any failure, such as too few characters for ret2[0] or an unknown charset name, is
            // printed and falls through to the final return.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static bridges like this one let the listener lambdas in initActivity reach the private
     * instance methods.
     */
    public static void handleBackClick(SpecialTextActivity spe, View view) {
        spe.goBack(view);
    }

    public static void handleCheckClick(SpecialTextActivity spe, View view) {
        spe.checkText(view);
    }

    public static void handleClearClick(SpecialTextActivity spe, View view) {
        spe.clearFields(view);
    }

    public static void handleCopyClick(SpecialTextActivity spe, View view) {
        spe.copyText(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Parses the same preference list as onOptionsItemSelected to choose the starting icon.
        // The filled star means the Intent's name is already stored.
        ArrayList<HashMap<String, Object>> listsort = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 45), Context.MODE_PRIVATE).getString(stringDecrypt("", 45), stringDecrypt("", 45)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (ItemOnClick.containsName(listsort, getIntent().getStringExtra(stringDecrypt("", 45)))) {
            menu.add(0, 1, 0, stringDecrypt("", 45)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 45)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar inmmersionBar = ImmersionBar.with(this);
        inmmersionBar.transparentStatusBar();
        inmmersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode is exactly NIGHT_YES
        // combined with TYPE_NORMAL. Any other combination of bits counts as light.
        inmmersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        inmmersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        inmmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 45));
        binding.ctl.setSubtitle(stringDecrypt("", 45));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
        Utils.setBottomViewPadding(binding.linear, 10);

        // Ten decoded option labels fill the dropdown, and checkText compares the chosen text
        // against decoded labels to pick a transformation.
        String sqls[] = {stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45), stringDecrypt("", 45)};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, com.yalantis.ucrop.R.layout.support_simple_spinner_dropdown_item, sqls);
        binding.textInputEditText1.setAdapter(arrayAdapter);
        binding.button1.setOnClickListener(view -> handleClearClick(this, view));
        binding.button2.setOnClickListener(view -> handleCheckClick(this, view));
        binding.copy.setOnClickListener(view -> handleCopyClick(this, view));
    }
}
