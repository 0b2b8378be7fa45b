/*
 * Fetches whatever URL the user types and shows the raw response body as text, with a star toggle
 * backed by a JSON list in SharedPreferences. initActivity styles the bars, wires the back arrow,
 * clears the input error on any edit and routes editor actions to handleEditorAction. On the
 * search action, that method either flags an empty field or enqueues the request.
 * onCreateOptionsMenu adds only menu id 1, whose icon shows whether the intent's name is in the
 * stored list; onOptionsItemSelected toggles that name and saves the list.
 */
package com.app.simple.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityWebCodeBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import callback.StringCallback;
import request.HttpRequest;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

	void navigateBack(View v) {
		onBackPressed();
	}

	/**
	 * Returns true for the search action, consuming it whether or not a request starts. Other
	 * actions return false so their default handling runs.
	 */
	boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				// The error stays until the TextWatcher disables it on the next edit.
				binding.textInputLayout.setErrorEnabled(true);
				binding.textInputLayout.setError(stringDecrypt("",103));
			}
			else{
				HttpRequest req = LoadingDialogFactory.createLoadingDialog(context);
				// The field text becomes the URL as typed, with no trimming or checks.
				req.url = String.valueOf(binding.textInputEditText.getText());
				req.build().enqueue(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A failure only dismisses the dialog; any earlier response stays on
						// screen.
						Utils.loadDialog.dismiss();
					}
					@Override
					public void onResponse(String response, int id) {
						Utils.loadDialog.dismiss();
						androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
						// The body is shown unparsed.
						binding.text.setText(response);
					}
				});
			}
			return true;
		}
		return false;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar helper = ImmersionBar.with(this);
		helper.transparentStatusBar();
		helper.titleBar(binding.toolbar);
		// 33 is UI_MODE_TYPE_NORMAL with UI_MODE_NIGHT_YES; any other mode gets dark icons.
		helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		helper.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",103));
		binding.ctl.setSubtitle(stringDecrypt("",103));
		binding.toolbar.setNavigationOnClickListener(this::navigateBack);
		Utils.setBottomViewPadding(binding.linear, 10);
		// Only onTextChanged does work: any edit hides an error set by handleEditorAction.
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
		binding.textInputEditText.setOnEditorActionListener(this::handleEditorAction);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 1 is the only item this activity's menu adds, so there is no search branch.
		if (item.getItemId() == 1) {
			ArrayList<HashMap<String, Object>> cacheListmap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",103), Activity.MODE_PRIVATE).getString(stringDecrypt("",103), stringDecrypt("",103)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// Present names are removed and absent ones added, and the icon is switched to the new
			// state.
			if (ItemOnClick.containsName(cacheListmap, getIntent().getStringExtra(stringDecrypt("",103)))) {
				ItemOnClick.removeItemByName(cacheListmap, getIntent().getStringExtra(stringDecrypt("",103)));
				item.setTitle(stringDecrypt("",103));
				item.setIcon(R.drawable.twotone_star_24);
			} else {
				HashMap<String, Object> cacheMap = new HashMap<>();
				cacheMap.put(stringDecrypt("",103), getIntent().getStringExtra(stringDecrypt("",103)));
				// Inserted at index 0, so the newest entry comes first.
				cacheListmap.add(0, cacheMap);
				item.setTitle(stringDecrypt("",103));
				item.setIcon(R.drawable.twotone_star_s_24);
			}
			// Written back after either branch so storage matches the icon just set.
			androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(cacheListmap, context.getSharedPreferences(stringDecrypt("",103), Activity.MODE_PRIVATE).edit(), stringDecrypt("",103));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Reparsing the stored list whenever the menu is built keeps the initial icon in step with
		// saved state.
		if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("",103), Activity.MODE_PRIVATE).getString(stringDecrypt("",103), stringDecrypt("",103)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("",103)))) {
			_menu.add(0, 1, 0, stringDecrypt("",103)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			_menu.add(0, 1, 0, stringDecrypt("",103)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(_menu);
	}

	// Decodes the hex text and reverses its chained XOR under the given key.
	public static String stringDecrypt(String code, int key) {
		try {
			String code_ = "";
			// Integer division ignores an odd trailing character.
			int len = code.length() / 2;
			char[] chars = code.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				// The first character's alphabet index fills the high nibble and the second's
				// index fills the low nibble of each byte.
				byte first = (byte) code_.indexOf(chars[i * 2]);
				first = (byte) (first << 4);
				byte second = (byte) code_.indexOf(chars[i * 2 + 1]);
				bytes[i] = (byte) (first | second);
			}

			// For key 103 (0x67) the mask is 0x67 ^ 1 = 0x66. The constants differ from
			// WallpaperOneActivity's copies, so encoded text is specific to this class.
			byte mask = (byte) (key ^ 1);
			byte last = (byte) (bytes[0] ^ 0xb);
			bytes[0] = last;
			for (int i = 1; i < len; i++) {
				// Each output byte is the previous output XOR the encoded byte XOR the mask, so
				// decoding must run strictly left to right.
				last = (byte) (last ^ bytes[i] ^ mask);
				bytes[i] = last;
			}
			return new String(bytes, "");
		}  catch (Exception e) {
			// Any exception is printed, and an empty string is returned instead.
			e.printStackTrace();
		}
		return "";
	}
}
