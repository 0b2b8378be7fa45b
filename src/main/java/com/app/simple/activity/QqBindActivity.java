/*
 * Sends the text typed into one field to a web endpoint as a request parameter and shows the reply
 * in a text view, which a second button copies to the clipboard. Sending with an empty field only
 * shows an input error. Otherwise the reply is read as a JSON object, and three values from a
 * nested object are shown, each after a fixed label string; any reply that does not fit is shown
 * raw. The toolbar star adds or removes the name passed in the intent in a JSON list stored in
 * shared preferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityQqBindBinding;
import com.app.simple.utils.Utils;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

public class QqBindActivity extends BaseActivity<ActivityQqBindBinding> {

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode field is compared with one value, so dark status and navigation icons
        // are used for every other value, not only when the night bits change.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 22));
        binding.ctl.setSubtitle(stringDecrypt("", 22));
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener(5, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        ViewUtils.doOnApplyWindowInsets(binding.fab, new AdapterResultInsetsRouter(5, this));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the empty-input error set by onBindClick, so it vanishes as soon
                // as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(new ButtonClickRouter(8, this));
        binding.copy.setOnClickListener(new ViewClickListener2(9, this));
    }

    private void onBindClick(View view) {
        // Only a fully empty field is rejected; text made only of spaces passes this check and is
        // sent as an empty value after trim.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 22));
            binding.textInputLayout.setErrorEnabled(true);
            return;
        }
        // Both callbacks below dismiss Utils.loadDialog, whether the call fails or answers.
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
        request.url = stringDecrypt("", 22);
        request.addParams(stringDecrypt("", 22), String.valueOf(binding.textInputEditText.getText()).trim());
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
                // On a network or transport failure the exception text is shown in a dialog that
                // lets the user copy it.
                Utils.CopyDialog(context, stringDecrypt("", 22), String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // An empty body makes fromJson return null, so reply.get throws a
                    // NullPointerException, which the catch turns into showing the raw response.
                    HashMap<String, Object> reply = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Serializing one field and parsing it again yields a HashMap for a nested
                    // object. An absent field becomes JSON null and parses to null. A field that
                    // is not an object throws and falls into the catch.
                    HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(reply.get(stringDecrypt("", 22))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Starts an automatic transition so the text change animates the layout
                    // instead of jumping.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    if (data == null) {
                        // No nested object: another field of the outer reply is shown as plain
                        // text instead.
                        binding.textview.setText(String.valueOf(reply.get(stringDecrypt("", 22))));
                    } else {
                        binding.textview.setText(stringDecrypt("", 22) + data.get(stringDecrypt("", 22))
                                + stringDecrypt("", 22) + data.get(stringDecrypt("", 22))
                                + stringDecrypt("", 22) + data.get(stringDecrypt("", 22)));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // Any parse failure shows the server's reply unchanged so the user still sees
                    // what came back.
                    binding.textview.setText(response);
                }
            }
        });
    }

    private void onCopyClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the result view currently shows, whether formatted values or a raw
        // reply.
        clipboard.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 22), binding.textview.getText()));
        Toast.makeText(context, stringDecrypt("", 22), Toast.LENGTH_SHORT).show();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    // Keeps the search button above the navigation bar.
    @SuppressLint("RestrictedApi")
    private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Example: at density 2.75 the margin is 55 px, and with a 66 px bottom system inset the
        // bottom margin becomes 121 px, so the button clears the navigation bar.
        int margin = (int) ViewUtils.dpToPx(context, 20);
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(margin, margin, margin, insets.getSystemWindowInsetBottom() + margin);
        // Insets are returned unchanged so other views still receive them.
        return insets;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the star toggle; its icon starts filled when the name passed in the intent
        // is already in the stored list.
        menu.add(0, 1, 0, stringDecrypt("", 22))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 22))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 22));
            // A name already present is removed; an absent one is inserted at index 0 so the
            // newest star comes first. The icon then follows the new state.
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 22), name);
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole list is written back after each toggle, replacing the stored JSON.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 22), Context.MODE_PRIVATE).edit(), stringDecrypt("", 22));
        }
        // super is still called for every item, including the star.
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 22), Context.MODE_PRIVATE).getString(stringDecrypt("", 22), stringDecrypt("", 22)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Null when the stored text parses to nothing; returning an empty list lets callers add to
        // it without a check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * These static methods take the activity as first argument and pass straight through to the
     * private handlers, which are otherwise unreachable from outside the class.
     */
    public static void onBindClick(QqBindActivity activity, View view) {
        activity.onBindClick(view);
    }

    public static void onCopyClick(QqBindActivity activity, View view) {
        activity.onCopyClick(view);
    }

    public static void onNavigationClick(QqBindActivity activity, View view) {
        activity.onNavigationClick(view);
    }

    public static WindowInsetsCompat onApplyInsets(QqBindActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        return activity.onApplyInsets(view, insets, initialPadding);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x13);
            bytes[0] ^= 0x6c;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
