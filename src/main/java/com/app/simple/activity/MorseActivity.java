/*
 * Turns text typed into one input field into Morse code or back, shows the result in a text view
 * that can be copied, and lets the user star or unstar this screen in a favorites list kept as
 * JSON in SharedPreferences. initActivity wires the toolbar and buttons to listener objects, which
 * call back through the static entry points into the private handlers. onCreateOptionsMenu and
 * onOptionsItemSelected read the same stored list and match on the same intent extra, so the star
 * icon follows whether that name is saved. Texts, preference keys and extra names all come from
 * stringDecrypt.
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
import com.app.simple.databinding.ActivityMorseBinding;
import com.app.simple.utils.MorseCoder;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {
    
    /**
     * Acts only on the item with id 1, the star item added in onCreateOptionsMenu; every id still
     * reaches the superclass afterwards. The stored list is parsed fresh from preferences on each
     * tap rather than kept in a field.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        final int _id = _item.getItemId();
        if (_id == 1) {
            final ArrayList<HashMap<String, Object>> _list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 55), Context.MODE_PRIVATE).getString(stringDecrypt("", 55), stringDecrypt("", 55)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // If the name is already saved, its entry is removed and the outline star is shown;
            // otherwise a new one-key map is inserted at index 0 so the latest favorite comes
            // first, and the filled star is shown.
            if (ItemOnClick.containsName(_list, getIntent().getStringExtra(stringDecrypt("", 55)))) {
                ItemOnClick.removeItemByName(_list, getIntent().getStringExtra(stringDecrypt("", 55)));
                _item.setTitle(stringDecrypt("", 55));
                _item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> _map = new HashMap<>();
                _map.put(stringDecrypt("", 55), getIntent().getStringExtra(stringDecrypt("", 55)));
                _list.add(0, _map);
                _item.setTitle(stringDecrypt("", 55));
                _item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Writes the whole updated list back under the preference key, so the next
            // onCreateOptionsMenu builds the star from the new state.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(_list, context.getSharedPreferences(stringDecrypt("", 55), Context.MODE_PRIVATE).edit(), stringDecrypt("", 55));
        }
        return super.onOptionsItemSelected(_item);
    }
    
    
    /**
     * Decodes Morse from the input into the output view. An empty input only shows a toast and
     * leaves the previous output untouched.
     */
    private void decodeText(final View _v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            android.widget.Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
        } else {
            // Requests an animated layout change before the text is replaced, so the output view
            // resizes smoothly.
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            // Any exception from MorseCoder is printed and the output is set to a fixed fallback
            // message instead of ending the activity.
            try {
                MorseCoder coder = new MorseCoder();
                binding.textview.setText(coder.decode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 55));
            }
        }
    }
    
    
    /**
     * Mirror of decodeText using encode, with the same empty-input toast and exception fallback.
     */
    private void encodeText(final View _v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            android.widget.Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
        } else {
            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
            try {
                MorseCoder coder = new MorseCoder();
                binding.textview.setText(coder.encode(String.valueOf(binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.textview.setText(stringDecrypt("", 55));
            }
        }
    }
    
    
    private void goBack(final View _v) {
        onBackPressed();
    }
    
    
    /**
     * Copies whatever the output view currently shows, a fallback message included, to the
     * clipboard as plain text, then confirms with a toast.
     */
    private void copyText(final View _v) {
        final ClipboardManager clipboard = (ClipboardManager)context.getSystemService(stringDecrypt("", 55));
        final android.content.ClipData clip = android.content.ClipData.newPlainText(stringDecrypt("", 55), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        android.widget.Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Each pair of input characters becomes one byte, the positions of the two characters in the
     * alphabet gb giving the high and low four bits. The bytes are then unchained with XOR: the
     * first is XORed with 58, each later one with the previous decoded byte and k1, so every
     * output byte depends on all before it. For key 55, k1 is 55 ^ 38 = 17. Any exception is
     * printed and an empty string returned.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            final String gb = "";
            
            int len = data.length() / 2;
            char[] charArray = data.toCharArray();
            byte[] byteArray = new byte[len];
            
            for (int i = 0; i < len; i++) {
                byteArray[i] = (byte) (gb.indexOf(charArray[i << 1]) << 4 | gb.indexOf(charArray[(i << 1) + 1]));
            }
            
            byte k1 = (byte) (key ^ 38);
            byte prev = (byte) (58 ^ byteArray[0]);
            byteArray[0] = prev;
            
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ byteArray[i] ^ k1);
                byteArray[i] = prev;
            }
            // gb also serves as the charset name when the bytes are turned into the result string.
            return new String(byteArray, gb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    // Entry points used by the click listener classes
    public static void onCopyClick(MorseActivity activity, View view) {
        activity.copyText(view);
    }
    
    public static void onNavigationClick(MorseActivity activity, View view) {
        activity.goBack(view);
    }
    
    public static void onDecodeClick(MorseActivity activity, View view) {
        activity.decodeText(view);
    }
    
    public static void onEncodeClick(MorseActivity activity, View view) {
        activity.encodeText(view);
    }
    
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status bar text and dark navigation icons are used unless the whole uiMode value is
        // exactly 33, the night-yes flag (0x20) combined with the normal type (0x01).
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Installed as the action bar so the menu built in onCreateOptionsMenu appears in this
        // toolbar.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 55));
        binding.ctl.setSubtitle(stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(new OptionClickListener(4, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(new ToolClickListener(3, this));
        binding.button2.setOnClickListener(new ActivityClickRouter2(4, this));
        binding.copy.setOnClickListener(new ButtonClickRouter(5, this));
    }
    
    
    /**
     * Adds one always-visible action with id 1, the id onOptionsItemSelected handles; its icon is
     * the filled star when the intent's name is already in the stored list and the outline star
     * otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final ArrayList<HashMap<String, Object>> _list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 55), Context.MODE_PRIVATE).getString(stringDecrypt("", 55), stringDecrypt("", 55)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        if (ItemOnClick.containsName(_list, getIntent().getStringExtra(stringDecrypt("", 55)))) {
            menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 55)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 55)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
