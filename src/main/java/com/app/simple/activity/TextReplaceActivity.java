/*
 * Hosts a text tool that replaces every occurrence of one entered string inside another and shows
 * the result, plus a star button that adds or removes an entry in a JSON list kept in
 * SharedPreferences. initActivity wires the toolbar, insets and floating button, and the button's
 * click runs onReplaceClick. onCreateOptionsMenu and onOptionsItemSelected both read the same
 * stored list and look up the same intent extra, so the star icon shown at menu creation matches
 * what a tap will toggle. Every visible text and storage key passes through stringDecrypt.
 */
package com.app.simple.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityTextReplaceBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class TextReplaceActivity extends BaseActivity<ActivityTextReplaceBinding> {

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle savedInstanceState) {
        // Status bar text and navigation icons are dark whenever the configuration's uiMode is
        // anything other than 33, and the toolbar is padded below the transparent status bar.
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 117));
        binding.ctl.setSubtitle(stringDecrypt("", 117));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setBottomViewPadding(binding.linear, 10);
        // The button's margins are set from window insets rather than fixed in layout, so it
        // clears the system navigation area.
        ViewUtils.doOnApplyWindowInsets(binding.fab, this::onApplyInsets);
        binding.fab.setOnClickListener(this::onReplaceClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mitem) {
        if (mitem.getItemId() == 1) {
            // The TypeToken carries the generic element type, which Gson cannot recover from a
            // plain class, so each entry parses as a HashMap<String, Object>.
            ArrayList<HashMap<String, Object>> listmap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 117), Context.MODE_PRIVATE).getString(stringDecrypt("", 117), stringDecrypt("", 117)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // The name from the intent is the identity of an entry: if present, a tap removes it
            // and shows the unstarred icon, otherwise it is added.
            if (ItemOnClick.containsName(listmap, getIntent().getStringExtra(stringDecrypt("", 117)))) {
                ItemOnClick.removeItemByName(listmap, getIntent().getStringExtra(stringDecrypt("", 117)));
                mitem.setTitle(stringDecrypt("", 117));
                mitem.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> itemmap = new HashMap<>();
                itemmap.put(stringDecrypt("", 117), getIntent().getStringExtra(stringDecrypt("", 117)));
                // Inserting at index 0 puts the newest entry first in the saved order.
                listmap.add(0, itemmap);
                mitem.setTitle(stringDecrypt("", 117));
                mitem.setIcon(R.drawable.twotone_star_s_24);
            }
            // Whichever branch ran, the changed list is written back under the same preferences
            // file and key it was read from.
            ListPrefsOutline.saveJsonList(listmap, context.getSharedPreferences(stringDecrypt("", 117), Context.MODE_PRIVATE).edit(), stringDecrypt("", 117));
        }
        return super.onOptionsItemSelected(mitem);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Same read and lookup as onOptionsItemSelected, so item 1 starts with the filled star
        // only when the entry is already stored.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 117), Context.MODE_PRIVATE).getString(stringDecrypt("", 117), stringDecrypt("", 117)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("", 117)))) {
            menu.add(0, 1, 0, stringDecrypt("", 117)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(2);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 117)).setIcon(R.drawable.twotone_star_24).setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    void onReplaceClick(View view) {
        Utils.hideSoftInput(context, binding.getRoot());
        // String.replace matches literally rather than as a regex, so "a-b-c" with "-" replaced by
        // "+" gives "a+b+c"; an empty search text inserts the replacement between every character,
        // as in "ab" becoming "-a-b-".
        binding.textview.setText(String.valueOf(binding.textInputEditText1.getText()).replace(String.valueOf(binding.textInputEditText2.getText()), String.valueOf(binding.textInputEditText3.getText())));
        Toast.makeText(context, stringDecrypt("", 117), Toast.LENGTH_SHORT).show();
    }

    WindowInsetsCompat onApplyInsets(View view, final WindowInsetsCompat insets, final ViewUtils.RelativePadding paddingstate) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), (int) ViewUtils.dpToPx(context, 20), insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        // Returning the insets unconsumed lets other views still receive them.
        return insets;
    }

    // Decodes character pairs into bytes, then undoes a chained XOR
    public static String stringDecrypt(String encryptedString, int xor_key) {
        // Any exception raised during decoding is caught below, and the method then returns an
        // empty string instead of throwing.
        try {
            // Two input characters make one byte; an odd trailing character is ignored.
            int len = encryptedString.length() / 2;
            char[] hex_chars = encryptedString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(hex_chars[i * 2]) << 4 | "".indexOf(hex_chars[i * 2 + 1]));
            }
            // The mask is the key XOR 0x4f, so key 117 (0x75) gives 0x3a.
            byte xor = (byte) (xor_key ^ 0x4f);
            byte previous = (byte) (data[0] ^ 0x7b);
            data[0] = previous;
            for (int i1 = 1; i1 < len; i1++) {
                // Each byte is XORed with the already decoded previous byte and the mask, e.g. a
                // decoded first byte of 0x6b and a raw 0x20 give 0x6b ^ 0x20 ^ 0x3a = 0x71, so
                // bytes must be decoded in order.
                previous = (byte) (previous ^ data[i1] ^ xor);
                data[i1] = previous;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
