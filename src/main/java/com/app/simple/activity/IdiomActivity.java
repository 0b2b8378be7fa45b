/*
 * Lets the user type a query, fetch a result over HTTP by pressing the floating button, and show
 * seven parsed fields in text views. A star menu item toggles whether the name passed in a launch
 * intent extra appears in a list of maps stored as JSON in shared preferences. The star icon is
 * chosen from that stored list when the menu is created, and it is flipped on each toggle. Search
 * runs only for non-empty input, and only while Utils.isVPNConnected returns false. Text constants
 * come from stringDecrypt.
 */
package com.app.simple.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityIdiomBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

public class IdiomActivity extends BaseActivity<ActivityIdiomBinding> {
    
    /**
     * Configures the system bar appearance first, then the toolbar, title and listeners; dark
     * icons are requested whenever uiMode differs from the night value.
     */
    @Override
    public void initActivity(Bundle state) {
        ImmersionBar viewBar = ImmersionBar.with(this);
        viewBar.transparentStatusBar();
        viewBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        viewBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        viewBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The ImmersionBar settings above take effect only when init is called, so it comes after
        // them.
        viewBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 35));
        binding.ctl.setSubtitle(stringDecrypt("", 35));
        binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                // Runs before every edit, so the error shown for an empty search clears as soon as
                // the user types again.
                binding.textInputLayout.setErrorEnabled(false);
            }
            
            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable text) {
                
            }
        });
        binding.fab.setOnClickListener(view -> search(view));
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        // The stored list is read from preferences on every menu creation; whether it contains the
        // intent's name selects the filled or the outline star. The item id 1 is what
        // onOptionsItemSelected matches.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 35), Context.MODE_PRIVATE).getString(stringDecrypt("", 35), stringDecrypt("", 35)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("", 35))))  {
            item = menu.add(0, 1, 0, stringDecrypt("", 35));
            item.setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            item = menu.add(0, 1, 0, stringDecrypt("", 35));
            item.setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the star item is handled here; any other item, such as toolbar navigation, falls
        // through to super.
        if (item.getItemId() == 1) {
            // The list is re-read instead of cached, so the toggle always starts from the stored
            // state.
            ArrayList<HashMap<String, Object>> itemList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 35), Context.MODE_PRIVATE).getString(stringDecrypt("", 35), stringDecrypt("", 35)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            if (ItemOnClick.containsName(itemList, getIntent().getStringExtra(stringDecrypt("", 35)))) {
                ItemOnClick.removeItemByName(itemList, getIntent().getStringExtra(stringDecrypt("", 35)));
                item.setTitle(stringDecrypt("", 35));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                // add item to list
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 35), getIntent().getStringExtra(stringDecrypt("", 35)));
                // New entries go in at index 0, so the most recently starred name comes first.
                itemList.add(0, map);
                item.setTitle(stringDecrypt("", 35));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Both branches end by writing the whole modified list back under the same preferences
            // file and key.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(itemList, context.getSharedPreferences(stringDecrypt("", 35), Context.MODE_PRIVATE).edit(), stringDecrypt("", 35));
        }
        return super.onOptionsItemSelected(item);
    }
    
    void goBack(View view) {
        onBackPressed();
    }
    
    void search(View view) {
        // Empty input sets an error on the layout and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 35));
            binding.textInputLayout.setErrorEnabled(true);
        } else if (!Utils.isVPNConnected(context)) {
            // Both callbacks dismiss Utils.loadDialog, so every request path ends with the loading
            // dialog closed.
            HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
            // The typed query is appended directly to a fixed base URL.
            request.url = stringDecrypt("", 35) + binding.textInputEditText.getText();
            // The request carries the WebView default user agent string as a header value.
            request.addHeader(stringDecrypt("", 35), WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new StringCallback() {
                
                // Decodes an obfuscated string literal
                public static String stringDecrypt(String encoded, int seed) {
                    try {
                        // Each pair of input characters becomes one byte, using the position of
                        // the first character in the lookup string as the high nibble and the
                        // second as the low nibble. An odd trailing character is ignored because
                        // the length is halved.
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // The first byte is XORed with a constant. Each later byte is XORed with
                        // the previous decoded byte and the key, so every output byte depends on
                        // all earlier ones. For example, seed 6 gives key 6 ^ 0x61 = 0x67.
                        byte key = (byte) (seed ^ 0x61);
                        byte value = (byte) (bytes[0] ^ 0x52);
                        bytes[0] = value;
                        for (int index = 1; index < length; index++) {
                            value = (byte) (value ^ bytes[index] ^ key);
                            bytes[index] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
                
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error, the dialog closes and the result layout keeps its
                    // previous visibility.
                    Utils.loadDialog.dismiss();
                }
                
                @Override
                public void onResponse(String response, int id) {
                    Utils.loadDialog.dismiss();
                    try {
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.layout.setVisibility(View.VISIBLE);
                        // The substring returned by Utils.JieQu, with a fixed suffix appended, is
                        // parsed as a JSON object. Each text view then gets one trimmed field, and
                        // a missing key shows as the text "null" through String.valueOf.
                        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(Utils.JieQu(context, response, stringDecrypt("", 6), stringDecrypt("", 6)).concat(stringDecrypt("", 6)), new TypeToken<HashMap<String, Object>>(){}.getType());
                        binding.textview1.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview2.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview3.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview4.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview5.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview6.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                        binding.textview7.setText(String.valueOf(map.get(stringDecrypt("", 6))).trim());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    
    // Decodes an obfuscated string literal
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x4a);
            byte value = (byte) (bytes[0] ^ 0x54);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
}
