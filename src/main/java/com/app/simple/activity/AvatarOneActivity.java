/*
 * Shows a collapsing-toolbar screen whose list is filled from a single JSON request, and adds a
 * star menu item that toggles the current entry in a starred list kept as JSON in
 * SharedPreferences. initActivity styles the system bars and starts the request only when no VPN
 * is active. The response callback unwraps the JSON two levels deep and installs an
 * AvatarOneAdapter over the resulting rows. The menu code reads the stored list, checks it for the
 * intent's name extra, and writes the edited list back on each toggle.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.AvatarOneAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAvatarOneBinding;
import com.app.simple.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import callback.StringCallback;
import request.HttpRequest;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {

	/**
	 * Replaced on each successful parse; it holds the object unwrapped from the response, which is
	 * then unwrapped again to reach the rows.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * The rows handed to the adapter; it stays empty when the request is skipped or fails.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES (0x20) combined with UI_MODE_TYPE_NORMAL (0x01), so dark bar
        // icons are used in every configuration except a normal-type device in night mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 120));
		binding.ctl.setSubtitle(stringDecrypt("", 120));
		binding.toolbar.setNavigationOnClickListener(new ToolClickRouter(3, this));
		Utils.setBottomViewPadding(binding.rv, 10);
     // Keeps up to 999 off-screen item views cached, so scrolling back does not rebind rows.
     binding.rv.setItemViewCacheSize(999);
		// With a VPN connected nothing is requested, and the list stays without an adapter.
		if (!Utils.isVPNConnected(this)) {
			HttpRequest httpRequest = LoadingDialogFactory.createLoadingDialog(context);
			httpRequest.url = stringDecrypt("", 120);
			httpRequest.build().execute(new AvatarOneActivity$1() {
					
					@Override
					public void onError(Call call, Exception e, final int id) {
						// Dismissing the shared loading dialog here keeps it from staying on
						// screen after a failed request.
						Utils.loadDialog.dismiss();
					}
					
					@Override
					public void onResponse(final String response, final int id) {
						Utils.loadDialog.dismiss();
						try {
							// Calls inside this callback resolve to the callback's own
							// stringDecrypt, not the activity's static one, because the nearest
							// enclosing class declaring that name wins. If a key is absent, Gson
							// serialises null to "null" and parses it back to null, so the next
							// map.get throws the NullPointerException caught below.
							map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
							map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 94))), new TypeToken<HashMap<String, Object>>(){}.getType());
							listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 94))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							// The transition must start before setAdapter so the list's appearance
							// is animated.
							TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
							BaseAdapter rv_mainAdapter = new AvatarOneAdapter(listmap);
							// The listener receives the callback object itself rather than the
							// activity.
							rv_mainAdapter.setOnItemClickListener(new AvatarCategoryClickListener(0, this));
							binding.rv.setAdapter(rv_mainAdapter);
						} catch (JsonSyntaxException | NullPointerException error) {
							error.printStackTrace();
						}
					}

                 // Builds an explicit intent for AvatarTwoActivity and copies two values from the
                 // tapped row's map into it as extras before starting it.
                 void openDetail(View view, HashMap map, int i) {
                     Intent intent = new Intent();
                    intent.setClass(context, AvatarTwoActivity.class);
                    String key1 = stringDecrypt("", 94);
                    IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 94), intent, key1);
                    String key2 = stringDecrypt("", 94);
                    IntentExtraHelper.putMapValueExtra(map, stringDecrypt("", 94), intent, key2);
                    startActivity(intent);
                 }

                 // Decodes a string stored as two characters per byte and undoes its chained XOR.
                 public String stringDecrypt(String data, int key) {
                     // Key byte for the call here: 94 ^ 0x76 = 0x28.
                     try {
                         // Two characters make one byte, so an odd trailing character is ignored.
                         int length = data.length() / 2;
                         char[] msg = data.toCharArray();
                         byte[] keyBytes = new byte[length];
                         for (int i = 0; i < length; i++) {
                             keyBytes[i] = (byte) (("".indexOf(msg[i * 2]) << 4) | ("".indexOf(msg[(i * 2) + 1])));
                         }
                         byte byteKey = (byte) (key ^ 0x76);
                         byte preKey = (byte) (keyBytes[0] ^ 0x55);
                         keyBytes[0] = preKey;
                         for (int i = 1; i < length; i++) {
                             // Each byte is XORed with the previously decoded byte and the key
                             // byte, so every output byte depends on all the bytes before it.
                             byte temp = (byte) (preKey ^ keyBytes[i] ^ byteKey);
                             preKey = temp;
                             keyBytes[i] = temp;
                         }
                         return new String(keyBytes, "");
                     } catch (Exception e) {
                         e.printStackTrace();
                         return "";
                     }
                 }
                });
		}
	}
    
@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Item id 1 is the star; its icon is filled when the stored JSON list contains an entry
		// whose name matches the intent's extra, and outlined otherwise.
		_menu.add(0, 1, 0, stringDecrypt("", 120)).setIcon(ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 120), MODE_PRIVATE).getString(stringDecrypt("", 120), stringDecrypt("", 120)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("", 120))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(_menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		final int _id = _item.getItemId();
		switch (_id) {
			case 1: {
				// The list is re-read from SharedPreferences on every tap, so the toggle always
				// works on the saved state rather than on a cached copy.
				ArrayList<HashMap<String, Object>> listMap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 120), MODE_PRIVATE).getString(stringDecrypt("", 120), stringDecrypt("", 120)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				if (ItemOnClick.containsName(listMap, getIntent().getStringExtra(stringDecrypt("", 120)))) {
					ItemOnClick.removeItemByName(listMap, getIntent().getStringExtra(stringDecrypt("", 120)));
					_item.setTitle(stringDecrypt("", 120));
					_item.setIcon(R.drawable.twotone_star_24);
				}
				else {
					HashMap<String, Object> mp = new HashMap<>();
					mp.put(stringDecrypt("", 120), getIntent().getStringExtra(stringDecrypt("", 120)));
					// Inserting at index 0 puts the newest starred entry first.
					listMap.add(0, mp);
					_item.setTitle(stringDecrypt("", 120));
					_item.setIcon(R.drawable.twotone_star_s_24);
				}
				// The whole list is serialised and saved on each toggle, whichever branch ran.
				androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(listMap, context.getSharedPreferences(stringDecrypt("", 120), MODE_PRIVATE).edit(), stringDecrypt("", 120));
				break;
			}
		}
		// Returned for every item, including id 1, so the superclass still sees the selection.
		return super.onOptionsItemSelected(_item);
	}
	
	  // Decodes a string stored as two characters per byte and undoes its chained XOR.
	  public static String stringDecrypt(String data, int key) {
        try {
          int length = data.length() / 2;
          char[] msg = data.toCharArray();
          byte[] keyBytes = new byte[length];
          for (int i = 0; i < length; i++) {
            keyBytes[i] = (byte)(("".indexOf(msg[i * 2]) << 4) | ("").indexOf(msg[i * 2 + 1]));
          }
          // For key 120 the key byte is 120 ^ 0x1b = 0x63; only the low eight bits are kept.
          byte byteKey = (byte)(key ^ 0x1b);
          // The first byte is only XORed with a fixed constant and then seeds the chain for the
          // following bytes.
          byte preKey = (byte)(keyBytes[0] ^ 0x3a);
          keyBytes[0] = preKey;
          for (int i = 1; i < length; i++) {
             byte temp = (byte)(preKey ^ keyBytes[i] ^ byteKey);
             preKey = temp;
             keyBytes[i] = temp;
          }
          return new String(keyBytes, "");
        } catch (Exception e) {
          e.printStackTrace();
          return "";
        }
      }
	
	
	/**
	 * Handles the click event for the back navigation button.
	 */
	void backClick(final View _view) {
		// Uses the activity's standard back handling, which finishes this screen.
		onBackPressed();
	}
	
}
