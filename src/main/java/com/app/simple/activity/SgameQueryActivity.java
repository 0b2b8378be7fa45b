/*
 * Shows a list screen filled by one HTTP request made in initActivity, whose reply
 * SgameQueryResponseCallback renders into the RecyclerView. It also lets the user star or unstar
 * the item named by an intent extra. The starred names are kept as a JSON list of maps in
 * SharedPreferences. onCreateOptionsMenu reads that list to pick the first icon, and
 * onOptionsItemSelected reads, edits and writes it back on each tap, with menu item id 1 linking
 * the two.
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
import com.app.simple.databinding.ActivitySgameQueryBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;

public class SgameQueryActivity extends BaseActivity<ActivitySgameQueryBinding> {
private String[] skin_name;
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar barHelper = ImmersionBar.with(this);
		barHelper.transparentStatusBar();
		barHelper.titleBar(binding.toolbar);
		// The test compares the whole uiMode value, so only an exact 33 gives light status-bar
		// text and navigation icons; every other value keeps them dark.
		barHelper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		barHelper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		barHelper.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 59));
		binding.ctl.setSubtitle(stringDecrypt("", 59));
		binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(10, this));
		Utils.setBottomViewPadding(binding.rv, 10);
		binding.rv.setItemViewCacheSize(999);
		// The list is requested only when Utils.isVPNConnected reports no VPN; otherwise no
		// request is sent and the RecyclerView never gets an adapter.
		if (!Utils.isVPNConnected(this)){
			HttpRequest request = LoadingDialogFactory.createLoadingDialog(context);
			request.url = stringDecrypt("", 59);
			request.build().execute(new SgameQueryResponseCallback(this));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// The list is read fresh on each tap, and the stored string, or the default when none
			// is stored, is parsed as a list of string-keyed maps.
			ArrayList<HashMap<String, Object>> favorites = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 59), Context.MODE_PRIVATE).getString(stringDecrypt("", 59), stringDecrypt("", 59)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// ItemOnClick.containsName decides the toggle direction, so a name already stored is
			// removed rather than added a second time.
			if (ItemOnClick.containsName(favorites, getIntent().getStringExtra(stringDecrypt("", 59)))) {
				ItemOnClick.removeItemByName(favorites, getIntent().getStringExtra(stringDecrypt("", 59)));
				item.setTitle(stringDecrypt("", 59));
				item.setIcon(R.drawable.twotone_star_24);
			} else {
				HashMap<String, Object> entry = new HashMap<>();
				entry.put(stringDecrypt("", 59), getIntent().getStringExtra(stringDecrypt("", 59)));
				// Inserting at index 0 keeps the most recently starred entry at the front of the
				// saved list.
				favorites.add(0, entry);
				item.setTitle(stringDecrypt("", 59));
				item.setIcon(R.drawable.twotone_star_s_24);
			}
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(favorites, context.getSharedPreferences(stringDecrypt("", 59), Context.MODE_PRIVATE).edit(), stringDecrypt("", 59));
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void onBackClick(View view) {
		onBackPressed();
	}
/**
 * Each pair of characters becomes one byte, taken from their positions in a fixed alphabet as high
 * and low nibble. The first byte is XORed with the seed, and each later byte with the decoded byte
 * before it and keyConst. Input shorter than two characters leaves data empty, so data[0] throws
 * and the catch returns an empty string; an odd trailing character is ignored.
 */
public static String stringDecrypt(String encoded, int key) {
    try {
        int len = encoded.length() / 2;
        byte[] data = new byte[len];
        // For key 59, keyConst is 0x3B ^ 0x54 = 0x6F.
        byte keyConst = (byte)(key ^ 0x54);

        // Each pair of characters encodes one byte (high nibble, low nibble)
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < len; i++) {
            int hi = "".indexOf(chars[i * 2]) << 4;
            int lo = "".indexOf(chars[i * 2 + 1]);
            data[i] = (byte)(hi | lo);
        }

        byte seed = 54;
        data[0] ^= seed;

        // Rolling XOR against the previous decoded byte
        for (int i = 1; i < len; i++) {
            data[i] ^= data[i - 1] ^ keyConst;
        }

        return new String(data, "");
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
}
public static void handleBackClick(SgameQueryActivity activity, View v) {
        activity.onBackClick(v);
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item;
		ArrayList<HashMap<String, Object>> favorites = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 59), Context.MODE_PRIVATE).getString(stringDecrypt("", 59), stringDecrypt("", 59)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		if (ItemOnClick.containsName(favorites, getIntent().getStringExtra(stringDecrypt("", 59)))) {
			item = menu.add(Menu.NONE, 1, 0, stringDecrypt("", 59)).setIcon(R.drawable.twotone_star_s_24);
		} else {
			item = menu.add(Menu.NONE, 1, 0, stringDecrypt("", 59)).setIcon(R.drawable.twotone_star_24);
		}
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	
}
