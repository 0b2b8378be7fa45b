/*
 * Shows a list of live TV channels loaded once when the activity starts. One HTTP request returns
 * JSON, Gson turns it into a list of string-keyed maps, and IptvAdapter displays it with an
 * ActivityClickHandler as its item listener. A toolbar star adds or removes an entry in a JSON
 * list kept in SharedPreferences; starList reads it fresh on each use, and every toggle writes the
 * whole list back. Every key, text and URL in the class comes from stringDecrypt with seed 36.
 */
package com.app.simple.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.IptvAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityIptvBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import callback.StringCallback;
import okhttp3.Call;
import request.HttpRequest;

// Live TV channels; a tap plays the channel in LivePlayerActivity.
public class IptvActivity extends BaseActivity<ActivityIptvBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(new MenuClickListener(5, this));
        Utils.setBottomViewPadding(binding.rv, 10);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));

        // Both callbacks below dismiss Utils.loadDialog before anything else, so the loading
        // dialog closes whether the request fails or succeeds.
        HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
        request.url = stringDecrypt("", 36);
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.loadDialog.dismiss();
                Utils.CopyDialog(context, stringDecrypt("", 36), String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    // The TypeToken keeps the generic type at runtime, so Gson builds the exact
                    // ArrayList of HashMaps the adapter takes. Malformed JSON throws
                    // JsonSyntaxException, a RuntimeException, which is caught below.
                    ArrayList<HashMap<String, Object>> channels = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    // Called before setAdapter so that the current layout is recorded and the
                    // switch to the new list is animated.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    IptvAdapter adapter = new IptvAdapter(channels);
                    adapter.setOnItemClickListener(new ActivityClickHandler(IptvActivity.this, 1));
                    binding.rv.setAdapter(adapter);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Toast.makeText(context, stringDecrypt("", 36), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * String.valueOf turns a key missing from the channel map into the text "null" rather than a
     * null extra; the third extra is always the boolean true.
     */
    private void openPlayer(View view, HashMap<String, Object> channel, int position) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtra(stringDecrypt("", 36), String.valueOf(channel.get(stringDecrypt("", 36))));
        intent.putExtra(stringDecrypt("", 36), String.valueOf(channel.get(stringDecrypt("", 36))));
        intent.putExtra(stringDecrypt("", 36), true);
        startActivity(intent);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one onOptionsItemSelected handles. The filled star shows when the
        // Intent's name extra is already in the starred list.
        menu.add(0, 1, 0, stringDecrypt("", 36))
                .setIcon(ItemOnClick.containsName(starList(), getIntent().getStringExtra(stringDecrypt("", 36))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> list = starList();
            String name = getIntent().getStringExtra(stringDecrypt("", 36));
            if (ItemOnClick.containsName(list, name)) {
                ItemOnClick.removeItemByName(list, name);
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 36), name);
                // New stars are inserted at index 0, so the list stays newest first. The icon is
                // changed on the item itself because the menu is not rebuilt.
                list.add(0, map);
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(list, context.getSharedPreferences(stringDecrypt("", 36), Context.MODE_PRIVATE).edit(), stringDecrypt("", 36));
        }
        return super.onOptionsItemSelected(item);
    }

    // The starred tools, kept as JSON in the preferences.
    private ArrayList<HashMap<String, Object>> starList() {
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 36), Context.MODE_PRIVATE).getString(stringDecrypt("", 36), stringDecrypt("", 36)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // A null parse result becomes a new empty list, so callers can add to it and save it
        // without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * These static bridges let listener objects outside the class reach the private handlers
     * through an explicit activity.
     */
    public static void navigateBack(IptvActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static void openPlayer(IptvActivity activity, View view, HashMap<String, Object> channel, int position) {
        activity.openPlayer(view, channel, position);
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Each pair of characters gives one byte: the first character's index in the alphabet
            // string is the high four bits and the second's is the low four, so an odd last
            // character is dropped.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Seed 36 gives key 0x24 ^ 0x0f = 0x2b. Each later byte is XORed with that key and
            // with the previous byte after its own decoding, so the loop must run left to right.
            byte key = (byte) (seed ^ 0x0f);
            bytes[0] ^= 0x64;
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as input under two characters putting bytes[0] out of range, is
            // printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
