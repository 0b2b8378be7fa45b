/*
 * Shows a wallpaper list fetched over HTTP, plus a menu with a search action and a star toggle.
 * initActivity styles the system bars and toolbar. Then, only when Utils.isVPNConnected reports
 * false, it enqueues a request whose callback dismisses the shared loading dialog, unwraps two
 * nested JSON levels into listmap and installs a WallpaperOneAdapter whose item clicks open
 * WallpaperTwoActivity. The star item keeps a JSON list in SharedPreferences: onCreateOptionsMenu
 * picks its icon from that list, and onOptionsItemSelected adds or removes the intent's name and
 * saves the list back.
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

import com.app.simple.R;
import com.app.simple.adapter.WallpaperOneAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.base.BaseAdapter;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityWallpaperOneBinding;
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

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

	/**
	 * Overwritten twice in onResponse: first with the whole response, then with the object nested
	 * under one key.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Replaced, not filled, by onResponse, so the adapter gets the freshly parsed list.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	/**
	 * Target of the toolbar navigation listener; the View argument is ignored.
	 */
	void navigateBack(View v) {
		onBackPressed();
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar helper = ImmersionBar.with(this);
		helper.transparentStatusBar();
		helper.titleBar(binding.toolbar);
		// 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark status and navigation
		// icons are used unless the configuration is exactly that value.
		helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		helper.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",2));
		binding.ctl.setSubtitle(stringDecrypt("",2));
		binding.toolbar.setNavigationOnClickListener(this::navigateBack);
		Utils.setBottomViewPadding(binding.rv, 10);
		// Keeps up to 999 off-screen item views cached instead of rebinding them when they scroll
		// back in.
		binding.rv.setItemViewCacheSize(999);
		// With a VPN connected no request is made, so the list stays empty.
		if (!Utils.isVPNConnected(this)) {
			HttpRequest req = LoadingDialogFactory.createLoadingDialog(context);
			req.url = stringDecrypt("",2);
			// Both callbacks dismiss Utils.loadDialog, so the dialog closes on failure as well as
			// on success.
			req.build().enqueue(new WallpaperOneActivity$1() {
				@Override
				public void onError(Call call, Exception e, int id) {
					Utils.loadDialog.dismiss();
				}
				@Override
				public void onResponse(String response, int id) {
					Utils.loadDialog.dismiss();
					try {
						// Gson gives nested values back as untyped Objects, so each level is
						// serialized again and reparsed to reach the wanted map or list type.
						map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
						map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",98))), new TypeToken<HashMap<String, Object>>(){}.getType());
						// If a key is missing, map.get returns null and the parse yields null. A
						// null map makes the next get throw NullPointerException, which the catch
						// below handles.
						listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("",98))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						BaseAdapter<HashMap<String, Object>> adapter = new WallpaperOneAdapter(listmap);
						// Here this is the callback object, so the reference resolves to the
						// launchWallpaperTwo declared below, and its calls use the callback's own
						// stringDecrypt.
						adapter.setOnItemClickListener(this::launchWallpaperTwo);
						binding.rv.setAdapter(adapter);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				/**
				 * Opens {@link WallpaperTwoActivity} with two values of the clicked item.
				 *
				 * @param view     the view that was clicked
				 * @param map      the clicked item
				 * @param position the position of the clicked item
				 */
				void launchWallpaperTwo(View view, HashMap<String, Object> map, int position) {
					Intent intent = new Intent();
					intent.setClass(WallpaperOneActivity.this, WallpaperTwoActivity.class);
					// Each call gets the clicked map, a key into it, the intent and an extra name.
					// WallpaperTwoActivity receives only what these two calls put in the intent.
					IntentExtraHelper.putMapValueExtra(map, stringDecrypt("",98), intent, stringDecrypt("",98));
					IntentExtraHelper.putMapValueExtra(map, stringDecrypt("",98), intent, stringDecrypt("",98));
					WallpaperOneActivity.this.startActivity(intent);
				}

				// Decodes the hex text and reverses its chained XOR under the given key.
				public String stringDecrypt(String code, int key) {
					try {
						String code_ = "";
						// The integer division drops an odd trailing character.
						int len = code.length() / 2;
						char[] chars = code.toCharArray();
						byte[] bytes = new byte[len];
						for (int i = 0; i < len; i++) {
							// Each character pair gives one byte: the first character's index in
							// the alphabet string fills the high nibble and the second's index
							// fills the low nibble.
							byte first = (byte) code_.indexOf(chars[i * 2]);
							first = (byte) (first << 4);
							byte second = (byte) code_.indexOf(chars[i * 2 + 1]);
							bytes[i] = (byte) (first | second);
						}

						// With key 98 (0x62) the mask is 0x62 ^ 0x3a = 0x58. These constants
						// differ from the outer static method's, so each copy decodes only text
						// encoded for it.
						byte mask = (byte) (key ^ 0x3a);
						byte last = (byte) (bytes[0] ^ 0x48);
						bytes[0] = last;
						for (int i = 1; i < len; i++) {
							// Chained: each output is the previous output XOR the encoded byte XOR
							// the mask. For example, previous 0x41, encoded 0x03 and mask 0x01
							// give 0x43, so an error in one byte carries into every later byte.
							last = (byte) (last ^ bytes[i] ^ mask);
							bytes[i] = last;
						}
						return new String(bytes, "");
					}  catch (Exception e) {
						// Any exception is printed, and the method returns an empty string instead
						// of throwing.
						e.printStackTrace();
					}
					return "";
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// Id 0 is the search item added in onCreateOptionsMenu.
		if (itemId == 0) {
			startActivity(new Intent(context, WallpaperSearchActivity.class));
		}
		if (itemId == 1) {
			// The stored list is re-read and reparsed on every click, so the toggle always works
			// against the saved state.
			ArrayList<HashMap<String, Object>> cacheListmap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",2), Activity.MODE_PRIVATE).getString(stringDecrypt("",2), stringDecrypt("",2)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// A name already present is removed; otherwise it is added, and the icon is switched
			// to show the new state.
			if (ItemOnClick.containsName(cacheListmap, getIntent().getStringExtra(stringDecrypt("",2)))) {
				ItemOnClick.removeItemByName(cacheListmap, getIntent().getStringExtra(stringDecrypt("",2)));
				item.setTitle(stringDecrypt("",2));
				item.setIcon(R.drawable.twotone_star_24);
			} else {
				HashMap<String, Object> cacheMap = new HashMap<>();
				cacheMap.put(stringDecrypt("",2), getIntent().getStringExtra(stringDecrypt("",2)));
				// Inserted at index 0, so the most recent entry comes first.
				cacheListmap.add(0, cacheMap);
				item.setTitle(stringDecrypt("",2));
				item.setIcon(R.drawable.twotone_star_s_24);
			}
			// Saved after either branch so the stored list and the icon stay in step.
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(cacheListmap, context.getSharedPreferences(stringDecrypt("",2), Activity.MODE_PRIVATE).edit(), stringDecrypt("",2));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		_menu.add(0, 0, 0, stringDecrypt("",2)).setIcon(R.drawable.twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The icon is chosen from the stored list each time the menu is built. Ids 0 and 1 here
		// must match those tested in onOptionsItemSelected.
		if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",2), Activity.MODE_PRIVATE).getString(stringDecrypt("",2), stringDecrypt("",2)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("",2)))) {
			_menu.add(0, 1, 0, stringDecrypt("",2)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			_menu.add(0, 1, 0, stringDecrypt("",2)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(_menu);
	}

	// Decodes the hex text and reverses its chained XOR under the given key.
	public static String stringDecrypt(String code, int key) {
		try {
			String code_ = "";
			int len = code.length() / 2;
			char[] chars = code.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				byte first = (byte) code_.indexOf(chars[i * 2]);
				first = (byte) (first << 4);
				byte second = (byte) code_.indexOf(chars[i * 2 + 1]);
				bytes[i] = (byte) (first | second);
			}

			// For key 2 the mask is 0x02 ^ 0x57 = 0x55. The byte chain below works as in the
			// callback's copy, with this mask and first-byte constant.
			byte mask = (byte) (key ^ 0x57);
			byte last = (byte) (bytes[0] ^ 0x61);
			bytes[0] = last;
			for (int i = 1; i < len; i++) {
				last = (byte) (last ^ bytes[i] ^ mask);
				bytes[i] = last;
			}
			return new String(bytes, "");
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
