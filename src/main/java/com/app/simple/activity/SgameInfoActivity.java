/*
 * Fetches a JSON array of objects over HTTP, but only when no VPN is detected, and shows the rows
 * in a RecyclerView through SgameQueryAdapter. Tapping a row opens BrowserActivity with an extra
 * built from one numeric field of that row. The toolbar holds a single star item, id 1, whose icon
 * shows whether a name from the launching intent is in a favorites list kept as JSON in
 * SharedPreferences. Choosing the item toggles that entry and writes the whole list back. Keys,
 * titles and URLs are produced at run time by the two stringDecrypt helpers.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.BrowserActivity;
import com.app.simple.R;
import com.app.simple.adapter.SgameQueryAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivitySgameQueryBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import okhttp3.Call;
import request.HttpRequest;
import callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameInfoActivity extends BaseActivity<ActivitySgameQueryBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String[] skin_name;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        // A uiMode of 33 is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01), so dark
        // status and navigation icons are used for any other mode value.
        bar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33));
        bar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33));
        bar.init();
        // The toolbar must be the support action bar so that onCreateOptionsMenu fills it with the
        // star item.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 96));
        binding.ctl.setSubtitle(stringDecrypt("", 96));
        binding.toolbar.setNavigationOnClickListener(v -> this.goBack(v));
        Utils.setBottomViewPadding(binding.rv, 10);
        // Up to 999 off-screen rows are kept bound in the cache instead of being recycled.
        binding.rv.setItemViewCacheSize(999);
        // When a VPN is detected no request is sent, no adapter is set, and this method does not
        // dismiss the loading dialog.
        if (!(Utils.isVPNConnected(this))) {
            HttpRequest httpRequest = HttpClient.newRequest(context);
            httpRequest.url = stringDecrypt("", 96);
            httpRequest.build().execute(new SgameInfoActivity$1() {
                    @Override
                    public void onError(Call okhttp3Call, Exception e, int request_number) {
                        // On failure the shared loading dialog is closed and the list stays empty.
                        Utils.loadDialog.dismiss();
                    }
                    
                    @Override
                    public void onResponse(String response, int request_number) {
                        Utils.loadDialog.dismiss();
                        try {
                            ArrayList<HashMap<String, Object>> _datalist = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            
                            // Starting the transition before setAdapter animates the change from
                            // an empty list to the filled one.
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            SgameQueryAdapter rvadapter = new SgameQueryAdapter(_datalist);
                            rvadapter.setOnItemClickListener((view, data, position) -> openBrowser(view, data, position));
                            binding.rv.setAdapter(rvadapter);
                            
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    
                    void openBrowser(View view, HashMap<String, Object> data, final int position) {
                        // The field is read as text, parsed as a double and rounded, so 12.0 or
                        // "12" both become "12" between the prefix and the suffix; a missing field
                        // gives "null", which parseDouble rejects with NumberFormatException.
                        startActivity(new Intent(context, BrowserActivity.class).putExtra(stringDecrypt("", 64), stringDecrypt("", 64).concat(String.valueOf((int)Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 64))))))).concat(stringDecrypt("", 64))));
                    }

                    // Decodes an obfuscated string constant of this callback.
                    private String stringDecrypt(String s, int i) {
                        try {
                            // Two input characters make one byte, so a trailing odd character is
                            // ignored.
                            int i1 = s.length() / 2;
                            char[] cs = s.toCharArray();
                            byte[] bs = new byte[i1];
                            for (int i2 = 0; i2 < i1; i2++) {
                                int i3 = i2 * 2;
                                // The position of each character in the lookup string gives a
                                // nibble: the first is the high half and the second the low half.
                                int i4 = "".indexOf(cs[i3]) << 4;
                                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
                            }
                            // For i = 96 the key byte is 0x60 ^ 0x6b = 0x0b. Calls made inside the
                            // callback resolve to this helper, not to the static one.
                            byte b = (byte) (i ^ 0x6b);
                            byte b1 = (byte) (bs[0] ^ 0x13);
                            bs[0] = b1;
                            for (int i2 = 1; i2 < i1; i2++) {
                                // Each output byte is the next input byte XORed with the previous
                                // output byte and the key, so every byte depends on all the bytes
                                // before it.
                                b1 = (byte) (b1 ^ bs[i2] ^ b);
                                bs[i2] = b1;
                            }
                            return new String(bs, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Id 1 is the star item that onCreateOptionsMenu adds.
        if (item.getItemId() == 1) {
            ArrayList<HashMap<String, Object>> favoriteList = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 96), Activity.MODE_PRIVATE).getString(stringDecrypt("", 96), stringDecrypt("", 96)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // If the name is already stored it is removed and the outline star is shown. Otherwise
            // a one-entry map is added at index 0, so the newest favorite comes first.
            if (ItemOnClick.containsName(favoriteList, getIntent().getStringExtra(stringDecrypt("", 96)))) {
                ItemOnClick.removeItemByName(favoriteList, getIntent().getStringExtra(stringDecrypt("", 96)));
                item.setTitle(stringDecrypt("", 96));
                item.setIcon(R.drawable.twotone_star_24);
            }
            else {
                HashMap<String, Object> map = new HashMap<>();
                map.put(stringDecrypt("", 96), getIntent().getStringExtra(stringDecrypt("", 96)));
                favoriteList.add(0, map);
                item.setTitle(stringDecrypt("", 96));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // The whole edited list is written back under a single key.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(favoriteList, context.getSharedPreferences(stringDecrypt("", 96), Activity.MODE_PRIVATE)
                    .edit(), stringDecrypt("", 96));
        }
        return super.onOptionsItemSelected(item);
    }
    
    void goBack(final View _view) {
        // The toolbar's navigation button behaves the same as the system back action.
        onBackPressed();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // For i = 96 this key byte is 0x60 ^ 0x5b = 0x3b. The first-byte mask also differs
            // from the callback's helper, so the same input decodes differently in the two
            // helpers.
            byte b = (byte) (i ^ 0x5b);
            byte b1 = (byte) (bs[0] ^ 0x75);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The same stored list read in onOptionsItemSelected decides the starting icon: the filled
        // star if the intent's name is present, the outline star if not.
        ArrayList<HashMap<String, Object>> star_list = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 96), Activity.MODE_PRIVATE).getString(stringDecrypt("", 96), stringDecrypt("", 96)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        if (ItemOnClick.containsName(star_list, getIntent().getStringExtra(stringDecrypt("", 96)))) {
            // SHOW_AS_ACTION_ALWAYS keeps the star in the toolbar instead of the overflow menu.
            menu.add(0, 1, 0, stringDecrypt("", 96)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else {
            menu.add(0, 1, 0, stringDecrypt("", 96)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
}
