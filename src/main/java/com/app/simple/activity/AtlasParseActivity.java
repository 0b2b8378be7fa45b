/*
 * Screen where the user types or pastes a link, picks one parser entry from
 * FirstActivity.atlas_api and starts a parse that fills rv with images. api and position follow
 * the selected entry. startParse builds the request type, headers and params from the entry at
 * position. getImages then sends the request through HttpRequest or IconRequest, whose callbacks
 * AtlasParseActivity$4 and $5 fill listmap through getListmap. The menu also adds or removes the
 * name passed in the launching intent from a JSON list kept in SharedPreferences.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityAtlasParseBinding;
import com.app.simple.utils.UrlUtil;
import com.app.simple.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import request.HttpRequest;
import request.IconRequest;

public class AtlasParseActivity extends BaseActivity<ActivityAtlasParseBinding> {
	/**
	 * URL of the selected entry, read from entry 0 in initActivity and replaced in
	 * onAtlasSelected. It stays null if that first read fails.
	 */
	private String api;
	/**
	 * Parsed image entries: cleared by getImages before each request and filled by the response
	 * callbacks.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Index of the chosen atlas_api entry. It starts at 0 to match the api read in initActivity
	 * and is the preselected row of the choice dialog.
	 */
	private int position = 0;

	@Override
	@SuppressLint("RestrictedApi")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 20));
		binding.ctl.setSubtitle(stringDecrypt("", 20));
		binding.toolbar.setNavigationOnClickListener(_view -> onBackClick(_view));
		Utils.setBottomViewPadding(binding.rv, 10);
		// Both floating buttons get insets so their bottom margin follows the system bar height.
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.fab, (v, insets, initialPadding) -> applyFabInsets(v, insets, initialPadding));
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.down, (v, insets, initialPadding) -> applyDownInsets(v, insets, initialPadding));
		try {
			// An empty or broken atlas_api only prints the error here, leaving api null.
			api = String.valueOf(FirstActivity.atlas_api.get(0).get(stringDecrypt("", 20)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Clears the error that startParse sets, as soon as the text changes.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		binding.fab.setOnClickListener(v -> startParse(v));
		// The end icon replaces the field's text with Utils.paste.
		binding.textInputLayout.setEndIconOnClickListener(v -> onPasteClick(v));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		int _id = _item.getItemId();
		// Id 0 is the list item from onCreateOptionsMenu. It offers one row per atlas_api entry,
		// with the current position checked.
		if (_id == 0) {
			String[] atlas = new String[FirstActivity.atlas_api.size()];
			for (int i = 0; i < FirstActivity.atlas_api.size(); i++) {
				atlas[i] = String.valueOf(FirstActivity.atlas_api.get(i).get(stringDecrypt("", 20)));
			}
			// The choice list has no listener. The checked row is read only when the positive
			// button is pressed, in onAtlasSelected.
			AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 20), (DialogInterface di, int which) -> onAtlasSelected(di, which))
					.setNegativeButton(stringDecrypt("", 20), null)
					.setSingleChoiceItems(atlas, position, null).create();
			dialog.setTitle(stringDecrypt("", 20));
			dialog.show();
		}
		// Id 1 toggles the intent's name in the stored JSON list, and the title and icon switch to
		// match.
		if (_id == 1) {
			ArrayList<HashMap<String, Object>> set = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 20), Activity.MODE_PRIVATE).getString(stringDecrypt("", 20), stringDecrypt("", 20)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			if (ItemOnClick.containsName(set, getIntent().getStringExtra(stringDecrypt("", 20)))) {
				ItemOnClick.removeItemByName(set, getIntent().getStringExtra(stringDecrypt("", 20)));
				_item.setTitle(stringDecrypt("", 20));
				_item.setIcon(R.drawable.twotone_star_24);
			} else {
				HashMap<String, Object> map = new HashMap<>();
				map.put(stringDecrypt("", 20), getIntent().getStringExtra(stringDecrypt("", 20)));
				// New entries go first, so the list reads newest first.
				set.add(0, map);
				_item.setTitle(stringDecrypt("", 20));
				_item.setIcon(R.drawable.twotone_star_s_24);
			}
			// The whole list is written back after either branch, so removals are saved like
			// additions.
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(set, context.getSharedPreferences(stringDecrypt("", 20), Activity.MODE_PRIVATE).edit(), stringDecrypt("", 20));
		}
		return super.onOptionsItemSelected(_item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The starting icon reflects whether the name is already stored: twotone_star_s_24 if
		// present, twotone_star_24 if not, matching the toggle above.
		ArrayList<HashMap<String, Object>> set = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 20), Activity.MODE_PRIVATE).getString(stringDecrypt("", 20), stringDecrypt("", 20)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		if (ItemOnClick.containsName(set, getIntent().getStringExtra(stringDecrypt("", 20)))) {
			menu.add(0, 1, 0, stringDecrypt("", 20)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			menu.add(0, 1, 0, stringDecrypt("", 20)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		// Adds item 0 after item 1, and both are always shown on the bar.
		menu.add(0, 0, 0, stringDecrypt("", 20)).setIcon(R.drawable.twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	void onBackClick(View _view) {
		onBackPressed();
	}

	/**
	 * Sets 20 dp margins on each side and adds the system window's bottom inset to the bottom
	 * margin. For example, at density 3 with a 48 px bar, the bottom margin is 60 + 48 = 108 px.
	 * Insets are returned unconsumed so other views still receive them.
	 */
	WindowInsetsCompat applyFabInsets(View v, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
		((CoordinatorLayout.LayoutParams)binding.fab.getLayoutParams()).setMargins((int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (insets.getSystemWindowInsetBottom() + (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20)));
		return insets;
	}

	/**
	 * Same margins for the down button, so it sits at the same height as fab.
	 */
	WindowInsetsCompat applyDownInsets(View v, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding initialPadding) {
		((CoordinatorLayout.LayoutParams)binding.down.getLayoutParams()).setMargins((int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20), (insets.getSystemWindowInsetBottom() + (int)com.google.android.material.internal.ViewUtils.dpToPx(context, 20)));
		return insets;
	}

	void startParse(View _view) {
		// An empty field shows an error instead of sending anything.
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			// Reads the entry at position. One value picks the request type, one is parsed as JSON
			// headers, and one is parsed as JSON params after a decoded placeholder is replaced by
			// the normalised input. The raw input is passed last.
			getImages(api, String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 20))), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 20))), new TypeToken<HashMap<String, String>>(){}.getType()), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 20))).replace(stringDecrypt("", 20), UrlUtil.getUrl(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>(){}.getType()), String.valueOf(binding.textInputEditText.getText()));
		} else {
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 20));
		}
	}

	void onPasteClick(View v) {
		binding.textInputEditText.setText(Utils.paste(context));
	}

	void onAtlasSelected(DialogInterface di, int position) {
		// The checked row comes from the list view, because the second argument names the pressed
		// button, not a row. -1 means no row is checked and leaves the selection unchanged.
		int x = ((AlertDialog)di).getListView().getCheckedItemPosition();
		if (x != -1) {
			api = String.valueOf(FirstActivity.atlas_api.get(x).get(stringDecrypt("", 20)));
			// api and position change together, so startParse takes headers and params from the
			// entry whose URL is used.
			this.position = x;
			Toast.makeText(context, stringDecrypt("", 20), Toast.LENGTH_SHORT).show();
		}
	}

	// Decodes a hex-encoded string whose bytes are XOR-chained with the key.
	public static String stringDecrypt(String inputHex, int key) {
	    try {
	        // Two hex characters per byte. For example, 12 characters give 6 bytes.
	        int outputLength = inputHex.length() / 2;
	        char[] inputChars = inputHex.toCharArray();
	        byte[] outputBytes = new byte[outputLength];
	
	        for (int i = 0; i < outputLength; i++) {
	            int loc = i * 2;
	            int high = "".indexOf(inputChars[loc]) << 4;
	            outputBytes[i] = (byte) ("".indexOf(inputChars[loc + 1]) | high);
	        }
	
	        // With key 20 (0x14) this is 0x14 ^ 0x15 = 0x01.
	        byte k = (byte) (key ^ 0x15);
	        
	        outputBytes[0] = (byte) (outputBytes[0] ^ 9);
	        // Each byte is XORed with the already decoded byte before it and with k, so order
	        // matters.
	        for (int i = 1; i < outputLength; i++) {
	            outputBytes[i] = (byte) (outputBytes[i] ^ outputBytes[i - 1] ^ k);
	        }
	
	        return new String(outputBytes, "");
	    } catch (Exception e) {
        	// Any failure is printed and yields an empty string.
        	e.printStackTrace();
    		return "";
        }
	}

	// Gives the response callbacks access to the parsed image list.
	public static ArrayList getListmap(AtlasParseActivity activity) {
		// Returns the field itself, so appends by the callbacks change this activity's list.
		return activity.listmap;
	}

	private void getImages(String api, String key, HashMap<String, String> headers, HashMap<String, String> params, String result) {
		// Nothing is sent and no message is shown while Utils.isVPNConnected returns true.
		if (!Utils.isVPNConnected(context)) {
		Utils.LoadingDialog(context);
			// Cleared before sending so the callbacks' appends replace the previous results.
			listmap.clear();
			// This key sends an HttpRequest to api followed by the normalised input, handled by
			// AtlasParseActivity$4.
			if (key.equals(stringDecrypt("", 20))) {
				HttpRequest r = new HttpRequest();
				r.headers = headers;
				r.params = params;
				r.url = androidx.constraintlayout.core.StringBuilderOutline.startWith(api).append(UrlUtil.getUrl(result)).toString();
				r.build().execute(new AtlasParseActivity$4(this));
			}
			// This key sends an IconRequest to api alone with the same headers and params, handled
			// by AtlasParseActivity$5.
			if (key.equals(stringDecrypt("", 20))) {
				IconRequest request = new IconRequest();
				request.headers = headers;
				request.params = params;
				request.url = api;
				request.build().execute(new AtlasParseActivity$5(this));
			}
		}
	}
}
