/*
 * Encrypts or decrypts using the values of two input fields through RC4Util, shows the result in a
 * text view and can copy it to the clipboard. initActivity wires the two action buttons and the
 * copy button. Both actions check that neither field is empty before calling the utility, and on
 * failure they show a fixed message instead of a result. The toolbar star toggles the launching
 * intent's name in a JSON favorites list kept in shared preferences.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityRc4Binding;
import com.app.simple.utils.RC4Util;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(this.binding.toolbar);
        // Only a uiMode of 33, night mode with the normal UI type, gets light bar content; any
        // other value gets dark text and icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(stringDecrypt("", 115));
        this.binding.ctl.setSubtitle(stringDecrypt("", 115));
        // Navigation goes through onBackPressed, so it follows the normal back handling.
        this.binding.toolbar.setNavigationOnClickListener(v -> goBack());
        Utils.setBottomViewPadding(this.binding.linear, 10);
        this.binding.button1.setOnClickListener(this::decryptText);
        this.binding.button2.setOnClickListener(this::encryptText);
        this.binding.copy.setOnClickListener(v -> copyText());
    }

    // Hex-decodes the input, then undoes a running XOR chain over the bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                // Two characters make one byte: the first character's position in the lookup
                // string gives the high nibble and the second's gives the low nibble.
                bytes[i] = (byte)("".indexOf(chars[j]) << 4 | "".indexOf(chars[j + 1]));
            }
            // With key 115 the mask is 0x73 ^ 0x27 = 0x54. The first byte has no predecessor, so
            // it is XORed with 0x2B instead; each later byte uses the mask and the decoded byte
            // before it.
            byte keyByte = (byte)(key ^ 0x27);
            bytes[0] = (byte)(bytes[0] ^ 0x2B);
            for (int i = 1; i < length; i++)
                bytes[i] = (byte)(bytes[i] ^ keyByte ^ bytes[i - 1]);
            return new String(bytes, "");
        } catch (Exception exception) {
            // Any failure during decoding is logged and yields an empty string.
            exception.printStackTrace();
            return "";
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The star is filled when the launching intent's name is already in the favorites list
        // read from preferences, and outlined otherwise. Item id 1 is what onOptionsItemSelected
        // checks.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(this.context.getSharedPreferences(stringDecrypt("", 115), Context.MODE_PRIVATE).getString(stringDecrypt("", 115), stringDecrypt("", 115)), (new TypeToken<ArrayList<HashMap<String, Object>>>() {

                }).getType()), getIntent().getStringExtra(stringDecrypt("", 115))))
            menu.add(0, 1, 0, stringDecrypt("", 115)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(2);
        else
            menu.add(0, 1, 0, stringDecrypt("", 115)).setIcon(R.drawable.twotone_star_24).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<HashMap<String, Object>> arrayList;
        if (item.getItemId() == 1) {
            // The list is read fresh from preferences on each tap, so the toggle works on the
            // stored state rather than on what the menu showed.
            arrayList = GsonFactory.getSingletonGson().fromJson(this.context.getSharedPreferences(stringDecrypt("", 115), Context.MODE_PRIVATE).getString(stringDecrypt("", 115), stringDecrypt("", 115)), (new TypeToken<ArrayList<HashMap<String, Object>>>() {

                    }).getType());
            // Names already present are removed. Absent ones are inserted at the front as a
            // one-entry map, and the title and icon flip to match.
            if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 115)))) {
                ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 115)));
                item.setTitle(stringDecrypt("", 115));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(stringDecrypt("", 115), getIntent().getStringExtra(stringDecrypt("", 115)));
                arrayList.add(0, (HashMap)hashMap);
                item.setTitle(stringDecrypt("", 115));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The edited list is saved back to the same preferences file and key in either branch.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(arrayList, this.context.getSharedPreferences(stringDecrypt("", 115), Context.MODE_PRIVATE).edit(), stringDecrypt("", 115));
        }
        return super.onOptionsItemSelected(item);
    }

    void decryptText(View v) {
        String decryptedText;
        // Both fields must hold text. The first empty one is reported by a toast and nothing else
        // happens, so the previous result stays visible.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
            return;
        }
        // The root's next layout change is animated, so the new result text appears smoothly.
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        try {
            // Decryption takes both field values plus a third decoded argument. Any exception
            // replaces the result with a fixed message rather than leaving the old text.
            decryptedText = RC4Util.decryRC4(String.valueOf(binding.textInputEditText.getText()), String.valueOf(binding.textInputEditText2.getText()), stringDecrypt("", 115));
            binding.textview.setText(decryptedText);
        } catch (Exception e) {
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 115));
            return;
        }
    }

    void goBack() {
        onBackPressed();
    }

    void encryptText(View v) {
        String encryptedText;
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        try {
            // Same checks and failure message as decryptText; only the RC4Util call differs.
            encryptedText = RC4Util.encryRC4String(String.valueOf(binding.textInputEditText.getText()), String.valueOf(binding.textInputEditText2.getText()), stringDecrypt("", 115));
            binding.textview.setText(encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
            binding.textview.setText(stringDecrypt("", 115));
            return;
        }
    }

    void copyText() {
        // The clipboard service is looked up by a decoded name and cast directly.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 115));
        // Copies whatever the result view shows, including the failure message; the toast confirms
        // after the clip is set.
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 115), binding.textview.getText().toString());
        cm.setPrimaryClip(clipData);
        Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
    }
}
