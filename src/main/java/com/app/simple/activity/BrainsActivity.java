/*
 * Shows a randomly numbered entry fetched over HTTP and lets the user star or unstar it as a
 * favorite. get() opens a loading dialog, draws a random Number and starts a background thread.
 * fetchRandomNumber builds a URL ending in that number and passes the reply to
 * BrainsResponseCallback, which fills the views. The options menu reads a JSON list of maps from
 * shared preferences, checks whether the intent's name is in it, then toggles that membership and
 * saves it.
 */
package com.app.simple.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityBrainsBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import androidx.appcompat.graphics.drawable.ListPrefsOutline;
import request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BrainsActivity extends BaseActivity<ActivityBrainsBinding> {
    private Random r;
    /**
     * min and max bound Number; initActivity sets them before the first get() call.
     */
    private int max,min,Number;


    private void get() {
        Utils.LoadingDialog(context);
        // nextInt(max) gives 0 to max-1, the modulo by max-min+1 wraps the value, and min shifts
        // it; with min 0 and max 3642 the modulo by 3643 never changes the value, so Number lies
        // in 0..3641.
        Number = r.nextInt(max) % (max - min + 1) + min;
        // The request is started on a new thread, not on the UI thread.
        new Thread(new ActivityTask(BrainsActivity.this, 1)).start();
    }



    @Override
    public void initActivity(Bundle BrainSavedInstanceState) {


        ImmersionBar ImmersiveBar = ImmersionBar.with(this);
        ImmersiveBar.transparentStatusBar();
        ImmersiveBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status-bar
        // text and dark navigation icons are used in every other configuration, including night
        // mode on other UI types.
        ImmersiveBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        ImmersiveBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init() applies the settings chained above.
        ImmersiveBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(stringDecrypt("", 13));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener2(3, BrainsActivity.this));

        Utils.setBottomViewPadding(binding.linear, 10);
        // r must exist before get() below, which draws from it.
        r = new Random();
        min = 0;
        max = 3642;
        get();

        binding.button1.setOnClickListener(new ActivityClickListener(4,BrainsActivity.this));

    }

    private void navigateBack(final View view){
        onBackPressed();
    }

    private void fetchRandomNumber(){
        try {
            HttpRequest request = new HttpRequest();
            // The URL is a decoded prefix with the current Number appended, so get() must set
            // Number before this runs.
            request.url = stringDecrypt("", 13)+ Number;
            request.build().execute(new BrainsResponseCallback(BrainsActivity.this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void refreshRandom(final View view){
        get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu DishesMenu) {
        // Favorites are a JSON array of string-keyed maps in private shared preferences; a decoded
        // default is parsed when the key is absent.
        ArrayList<HashMap<String, Object>> HashMapList = GsonFactory.getSingletonGson().fromJson(BrainsActivity.this.context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE).getString(stringDecrypt("", 13), stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        Boolean ArrayHas = ItemOnClick.containsName(HashMapList, BrainsActivity.this.getIntent().getStringExtra(stringDecrypt("", 13)));
        if (ArrayHas) {
            // Item id 1 is the case handled in onOptionsItemSelected, and showAsAction 2 is
            // SHOW_AS_ACTION_ALWAYS; the filled star marks a name already in the list.
            DishesMenu.add(0, 1, 0, stringDecrypt("", 13)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(2);
        }
        else {
            DishesMenu.add(0, 1, 0, stringDecrypt("", 13)).setIcon(R.drawable.twotone_star_24).setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(DishesMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem NavPlugsItems) {
        switch (NavPlugsItems.getItemId()) {
            case 1:
                ArrayList<HashMap<String, Object>> HashMapList = GsonFactory.getSingletonGson().fromJson(BrainsActivity.this.context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE).getString(stringDecrypt("", 13), stringDecrypt("", 13)), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                Boolean ArrayHas = ItemOnClick.containsName(HashMapList, BrainsActivity.this.getIntent().getStringExtra(stringDecrypt("", 13)));
                // When the name is present it is removed and the outline star shown; otherwise a
                // new one-entry map is inserted at index 0, so the newest favorite comes first.
                if (ArrayHas) {
                    ItemOnClick.removeItemByName(HashMapList, BrainsActivity.this.getIntent().getStringExtra(stringDecrypt("", 13)));
                    NavPlugsItems.setTitle(stringDecrypt("", 13));
                    NavPlugsItems.setIcon(R.drawable.twotone_star_24);
                }
                else {
                    HashMap<String, Object> Map = new HashMap<>();
                    Map.put(stringDecrypt("", 13), BrainsActivity.this.getIntent().getStringExtra(stringDecrypt("", 13)));
                    HashMapList.add(0, Map);
                    NavPlugsItems.setTitle(stringDecrypt("", 13));
                    NavPlugsItems.setIcon(R.drawable.twotone_star_s_24);
                }
                // The changed list is written back to the same preferences file, so the next
                // onCreateOptionsMenu shows the new state.
                ListPrefsOutline.saveJsonList(HashMapList, BrainsActivity.this.context.getSharedPreferences(stringDecrypt("", 13), Context.MODE_PRIVATE).edit(), stringDecrypt("", 13));
        }
        return super.onOptionsItemSelected(NavPlugsItems);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(final String str, int key) {
        String decryptedString = "";
        try {
            int j1;
            char[] cs = str.toCharArray();
            byte[] source = new byte[cs.length / 2];
            int i, j;
            for (i = 0; i < source.length; i++) {
                j = i * 2;
                // Each pair of characters becomes one byte, taking the high nibble from the first,
                // by each character's position in a fixed alphabet; a trailing odd character is
                // dropped because the array length is cs.length / 2.
                j1 = ("".indexOf(cs[j]) << 4) | "".indexOf(cs[j + 1]);
                source[i] = (byte) j1;
            }
            byte[] decrypt = source;
            // The key is folded to a byte; with key 13 this gives 13 ^ 12 = 1.
            key = (byte) (key ^ 12);
            decrypt[0] = (byte) (decrypt[0] ^ 62);
            for (int i4 = 1; i4 < decrypt.length; i4++) {
                // Each byte is XORed with the already decoded previous byte and the folded key, so
                // decoding must run in order from index 1.
                decrypt[i4] = (byte) (((byte) (decrypt[i4] ^ decrypt[i4 - 1])) ^ key);
            }
            decryptedString = new String(decrypt, "");
        } catch (Exception e) {
            // Any failure is only printed, and the method returns the initial value.
            e.printStackTrace();
        }
        return decryptedString;
    }

    // Entry points used by the listener and task classes.
    public static void onNavigationClick(BrainsActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static void runFetch(BrainsActivity activity) {
        // Exposes the private fetch to the task class in this package.
        activity.fetchRandomNumber();
    }

    public static void onRefreshClick(BrainsActivity activity, View view) {
        activity.refreshRandom(view);
    }

}
