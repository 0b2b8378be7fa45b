/*
 * Screen for looking up an abbreviation. The user types a term, and the keyboard's search action
 * sends it, trimmed, as one parameter to a remote address; a separate callback handles the reply.
 * The toolbar has a star item that adds or removes this screen's name, read from the launching
 * intent, in a list of starred entries kept as JSON in shared preferences. starList reads that
 * list fresh each time and onOptionsItemSelected writes it back whole. Listener objects outside
 * this class reach the private handlers through public static bridges that take the activity as
 * their first argument.
 */
package com.app.simple.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAbbreviationBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // ImmersionBar makes the status bar transparent and pads the toolbar so it sits below that
        // bar; init applies the collected settings, so it has to come after them.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status and navigation
        // icons are used in every configuration except exactly that one.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 40));
        binding.ctl.setSubtitle(stringDecrypt("", 40));
        binding.toolbar.setNavigationOnClickListener(new OptionClickListener(1, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        // Two vertical columns whose items may differ in height.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Makes the keyboard show a search key, whose action is the only one onEditorAction
        // accepts.
        binding.textInputEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error shown after an empty search.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener2(this, 0));
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false so the widget keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The emptiness check runs on the untrimmed text, so input made only of spaces passes and
        // is sent as an empty trimmed value.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 40));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
            request.url = stringDecrypt("", 40);
            request.addParams(stringDecrypt("", 40), String.valueOf(binding.textInputEditText.getText()).trim());
            request.build().execute(new AbbreviationActivity$2(this));
        }
        // True consumes the search action in both branches, including the one that only shows the
        // error.
        return true;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the star toggle; its icon is the filled one when the intent's name is
        // already in the starred list.
        menu.add(0, 1, 0, stringDecrypt("", 40))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 40))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 40));
            // A starred name is removed; otherwise a one-entry map holding the name goes to index
            // 0, so the newest star is listed first.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 40), name);
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole edited list is written back, replacing what starList read at the top of
            // this branch.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 40), Context.MODE_PRIVATE).edit(), stringDecrypt("", 40));
        }
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 40), Context.MODE_PRIVATE).getString(stringDecrypt("", 40), stringDecrypt("", 40)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Gson can return null, for instance for a stored JSON null, so callers always get a list
        // they can add to.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Public static bridges let listener classes outside this activity call its private handlers.
     */
    public static boolean handleEditorAction(AbbreviationActivity activity, TextView view, int actionId, KeyEvent event) {
        return activity.onEditorAction(view, actionId, event);
    }

    public static void onNavigationClick(AbbreviationActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Each pair of characters yields one byte, high nibble first, from each character's
            // index in the lookup string; an odd trailing character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Seed 40 (0x28) gives the key 0x28 ^ 0x2d = 0x05.
            byte key = (byte) (seed ^ 0x2d);
            // The first byte is unmasked with a fixed constant; every later byte is XORed with the
            // already decoded byte before it and the key, so the loop must run front to back.
            bytes[0] ^= 0x47;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            // Any exception, including the one thrown when the input is too short to have a first
            // byte, is printed and an empty string is returned.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
