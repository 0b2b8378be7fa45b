/*
 * Takes text from an input field, appends it to a request URL, and shows fields from the JSON
 * reply in a text view. initActivity wires the toolbar back arrow and the clear, query and copy
 * buttons. handleQuery fills the text view from the reply, and handleCopy copies that text to the
 * clipboard. One menu item (id 1) adds or removes the intent's string extra in a JSON list kept in
 * SharedPreferences: onCreateOptionsMenu reads the list to pick the starting icon, and
 * onOptionsItemSelected rewrites it. Toast texts, keys, titles and the URL prefix all come from
 * stringDecrypt.
 */
package com.app.simple.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityPhoneAttributionBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;
import callback.StringCallback;
import okhttp3.Call;

public class PhoneAttributionActivity extends BaseActivity<ActivityPhoneAttributionBinding> {
    /**
     * Clears the input and the result together, so a later copy cannot pick up an answer for a
     * query that is no longer shown.
     */
    void handleClear(View v) {
        androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }

    void handleQuery(View v) {
        // TextUtils.isEmpty counts both null and zero-length text as empty, so either case shows a
        // toast and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 85), Toast.LENGTH_SHORT).show();
        } else {
                // Both callback branches dismiss Utils.loadDialog, so it is closed whether the
                // call succeeds or fails.
                HttpRequest httpRequest = LoadingDialogFactory.createLoadingDialog(context);
                // The typed text is appended exactly as entered, with no encoding.
                httpRequest.url = stringDecrypt("", 85) + binding.textInputEditText.getText();
                httpRequest.build().execute(new StringCallback() {
                    @SuppressLint("")
                    @Override
                    public void onResponse(String response, int id) {
                        Utils.loadDialog.dismiss();
                        try {
                            // The reply is parsed twice. The first pass gives a generic map; then
                            // one entry is turned back into JSON and parsed again, so its nested
                            // object can be read as its own map. If that entry is missing,
                            // toJson(null) gives the JSON null, fromJson returns null, and
                            // returnData.get throws a NullPointerException. That exception and
                            // malformed JSON are both caught below, so the text view keeps its old
                            // contents.
                            HashMap<String, Object> returnMap = GsonFactory.getSingletonGson()
                                    .fromJson(response, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            HashMap<String, Object> returnData = GsonFactory.getSingletonGson()
                                    .fromJson(GsonFactory.getSingletonGson().toJson(returnMap.get(stringDecrypt("", 15))), new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
                            // String concatenation turns any absent key into the text "null"
                            // rather than failing.
                            binding.textview.setText(stringDecrypt("", 15) + returnData.get(stringDecrypt("", 15)) + returnData.get(stringDecrypt("", 15)) + stringDecrypt("", 15) + returnData.get(stringDecrypt("", 15))
                                    + stringDecrypt("", 15) + returnData.get(stringDecrypt("", 15)) + stringDecrypt("", 15) + returnData.get(stringDecrypt("", 15)));
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Decoder used inside this callback; keyed differently from the activity's own.
                    public static String stringDecrypt(String s, int key)
                    {
                        try {
                            int len = s.length() / 2;
                            char too[] = s.toCharArray();
                            byte too2[] = new byte[len];
                            for (int too3 = 0; too3 < len; too3++)
                            {
                                int foo = too3 * 2;
                                byte bar = (byte) ("".indexOf(too[foo]) << 4 | "".indexOf(too[foo + 1]));
                                too2[too3] = bar;
                            }
                            // The mask base 21 and first-byte constant 14 differ from the
                            // activity's decoder (111 and 5), so the two decoders give different
                            // results for the same input.
                            byte rot = (byte) (21^key);
                            too2[0] = (byte) ((too2[0]) ^ 14);
                            for (int i = 1; i < len; i++) {
                                too2[i] = (byte) ((too2[i] ^ rot) ^ (too2[i - 1]));
                            }
                            return new String(too2, "");
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.loadDialog.dismiss();
                        // On failure the exception's text is shown in a copy dialog, so the user
                        // can copy the error.
                        Utils.CopyDialog(context, "", e.toString());
                    }
                });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the only item onCreateOptionsMenu adds, so any other item goes straight to the
        // superclass.
        if (item.getItemId() == 1) {
            // Loads the stored list from SharedPreferences; the third stringDecrypt result is the
            // default used when nothing is saved yet.
            ArrayList<HashMap<String, Object>> collection = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 85), Context.MODE_PRIVATE).getString(stringDecrypt("", 85), stringDecrypt("", 85)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // The intent's string extra is the entry's name. An entry already present is removed
            // and the outline star shown; otherwise one is added and the filled star shown.
            if (ItemOnClick.containsName(collection, getIntent().getStringExtra(stringDecrypt("", 85)))) {
                ItemOnClick.removeItemByName(collection, getIntent().getStringExtra(stringDecrypt("", 85)));
                item.setTitle(stringDecrypt("", 85));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(stringDecrypt("", 85), getIntent().getStringExtra(stringDecrypt("", 85)));
                // Inserting at index 0 puts the newest entry at the front of the saved list.
                collection.add(0, hashMap);
                item.setTitle(stringDecrypt("", 85));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // Writes the whole changed list back under the same preference file and key it was
            // read from.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(collection, context.getSharedPreferences(stringDecrypt("", 85), Context.MODE_PRIVATE).edit(), stringDecrypt("", 85));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar ibf = ImmersionBar.with(this);
        ibf.transparentStatusBar();
        ibf.titleBar(binding.toolbar);
        ibf.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Uses the same uiMode test as the line above, so status-bar font and navigation icons
        // always switch together.
        ibf.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        ibf.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 85));
        binding.ctl.setSubtitle(stringDecrypt("", 85));
        binding.toolbar.setNavigationOnClickListener(this::handleBack);
        Utils.setBottomViewPadding(binding.linear, 10);
        binding.button1.setOnClickListener(this::handleClear);
        binding.button2.setOnClickListener(this::handleQuery);
        binding.copy.setOnClickListener(this::handleCopy);
    }

    void handleBack(View v) {
        onBackPressed();
    }

    void handleCopy(View v) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 85));
        ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 85), binding.textview.getText().toString());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, stringDecrypt("", 85), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs the same list lookup as onOptionsItemSelected, so the icon shown on open matches
        // the state that a toggle would change.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 85), Context.MODE_PRIVATE).getString(stringDecrypt("", 85), stringDecrypt("", 85)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()), getIntent().getStringExtra(stringDecrypt("", 85)))) {
            menu.add(0, 1, 0, stringDecrypt("", 85)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(0, 1, 0, stringDecrypt("", 85)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Same decoding scheme as the callback's decoder, but the mask is (111 ^ key) and the first
     * byte is XORed with 5.
     */
    public static String stringDecrypt(String s,int key)
    {
        try {
            int len = s.length() / 2;
            char too[] = s.toCharArray();
            byte too2[] = new byte[len];
            for (int too3 = 0; too3 < len; too3++)
            {
                int foo = too3 * 2;
                byte bar = (byte) ("".indexOf(too[foo]) << 4 | "".indexOf(too[foo + 1]));
                too2[too3] = bar;
            }
            byte rot = (byte) (111^key);
            too2[0] = (byte) ((too2[0]) ^ 5);
            for (int i = 1; i < len; i++) {
                too2[i] = (byte) ((too2[i] ^ rot) ^ (too2[i - 1]));
            }
            return new String(too2, "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
