/*
 * Builds a tabbed screen from a category list fetched over HTTP. initActivity styles the bars,
 * closes if a file named in FirstActivity.config is missing, then requests a URL taken from the
 * config. Each entry of the reply's list adds one CgwOneList1Fragment to fragments and one tab
 * title to strings, and the pager and tabs are attached after the loop. The toolbar's menu item
 * opens a confirmation dialog; handleClick stores a config token in MainActivity.cgw_token and
 * starts CgwActivity.
 */
package com.app.simple.hide.chiguawang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.simple.MainActivity;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.DispatchClickListener;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.DialogSwitchClickListener;
import com.app.simple.databinding.ActivityCgw1Binding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// First line of the section: the categories of the config's API as tabs of CgwOneList1Fragment; the menu leads to the second line, CgwActivity
public class Cgw1Activity extends BaseActivity<ActivityCgw1Binding> {

    /**
     * Parallel lists: the tab at position i shows strings[i] and pages to fragments[i].
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Kept in a field because the static handleClick must dismiss it.
     */
    private AlertDialog dialog;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_TYPE_NORMAL (0x01) plus UI_MODE_NIGHT_YES (0x20); only that exact
        // value gets light bar icons, and any other type or night flag gets dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // finish only asks the activity to close; the setup below still runs in this call.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 76) + FirstActivity.config.get(stringDecrypt("", 76)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 76)));
        binding.ctl.setSubtitle(stringDecrypt("", 76));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The loading dialog opened here is dismissed on both the error path and the response
        // path.
        Utils.LoadingDialog(context);
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = FirstActivity.config.get(stringDecrypt("", 76)) + stringDecrypt("", 76);
        httpRequest.build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The field is written back to JSON and read again so Gson yields a typed list
                    // of maps instead of its generic structures.
                    ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 76))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    for (HashMap<String, Object> item : list) {
                        Bundle bundle = new Bundle();
                        // A missing key becomes the text null through String.valueOf rather than
                        // failing.
                        bundle.putString(stringDecrypt("", 76), String.valueOf(item.get(stringDecrypt("", 76))));
                        CgwOneList1Fragment fragment = new CgwOneList1Fragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        strings.add(String.valueOf(item.get(stringDecrypt("", 76))));
                    }
                    // Keeps up to three pages on each side of the current one alive.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(new ViewPager2Adapter(Cgw1Activity.this, fragments));
                    new TabLayoutMediator(binding.tab, binding.viewPager, (tab, position) -> tab.setText(strings.get(position))).attach();
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one onOptionsItemSelected checks; it always shows as a toolbar action.
        menu.add(0, 1, 0, stringDecrypt("", 76)).setIcon(R.drawable.twotone_ondemand_video_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The buttons start with null listeners and get real ones in onShow, because getButton
            // returns them only once the dialog is shown. A listener set this way does not dismiss
            // the dialog on its own.
            dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(stringDecrypt("", 76))
                    .setMessage(stringDecrypt("", 76))
                    .setPositiveButton(stringDecrypt("", 76), null)
                    .setNegativeButton(stringDecrypt("", 76), null)
                    .create();
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(1, this));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogSwitchClickListener(1, dialog));
            });
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    // The dialog's confirm button: open the second line with the token the config hands out
    public static void handleClick(Cgw1Activity activity, View view) {
        activity.dialog.dismiss();
        // The token goes into the static MainActivity.cgw_token before CgwActivity is started, so
        // it is already set when that screen opens.
        MainActivity.cgw_token = String.valueOf(FirstActivity.config.get(stringDecrypt("", 76)));
        activity.startActivity(new Intent(activity.context, CgwActivity.class));
    }

    /**
     * Static helper that dismisses the given dialog; the clicked view plays no part.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // Turns each pair of characters into one byte, then undoes the chained XOR over the bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // With key 76 the mask is 0x4C ^ 0x23 = 0x6F; current carries each decoded byte into
            // the next step, and any exception yields an empty string.
            byte mask = (byte) (key ^ 0x23);
            byte current = (byte) (bytes[0] ^ 0x51);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
