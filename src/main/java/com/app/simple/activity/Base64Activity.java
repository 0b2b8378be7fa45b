/*
 * Offers a Base64 encoder and decoder: text typed into the input field is encoded or decoded with
 * android.util.Base64 and shown in a text view, which the copy button places on the clipboard.
 * initActivity wires the toolbar, two buttons and the copy button to click router objects built
 * with an index and this activity. The star menu item toggles the current entry in a starred list
 * stored as JSON in SharedPreferences. Labels, charset names and messages come from stringDecrypt
 * with key 53.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityBase64Binding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {

	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES (0x20) with UI_MODE_TYPE_NORMAL (0x01); dark icons are used for
        // any other mode value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 53));
		binding.ctl.setSubtitle(stringDecrypt("", 53));
		binding.toolbar.setNavigationOnClickListener(new TertiaryActivityClickRouter(1, this));
		Utils.setBottomViewPadding(binding.linear, 10);
		binding.button1.setOnClickListener(new ActivityClickListener4(0, this));
		binding.button2.setOnClickListener(new ActivityClickListener5(2, this));
		binding.copy.setOnClickListener(new ActivityClickDispatcher(1, this));
	}
	
@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Item id 1 is the star; the filled icon shows when the stored list already holds the
		// intent's name extra.
		_menu.add(0, 1, 0, stringDecrypt("", 53)).setIcon(ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 53), MODE_PRIVATE).getString(stringDecrypt("", 53), stringDecrypt("", 53)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()), getIntent().getStringExtra(stringDecrypt("", 53))) ? R.drawable.twotone_star_s_24 : R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(_menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		final int _id = _item.getItemId();
		switch (_id) {
			case 1: {
				// Read fresh on each tap, so repeated toggles stay in step with what was saved.
				ArrayList<HashMap<String, Object>> listMap = GsonFactory.getSingletonGson().fromJson(context.getSharedPreferences(stringDecrypt("", 53), MODE_PRIVATE).getString(stringDecrypt("", 53), stringDecrypt("", 53)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				if (ItemOnClick.containsName(listMap, getIntent().getStringExtra(stringDecrypt("", 53)))) {
					ItemOnClick.removeItemByName(listMap, getIntent().getStringExtra(stringDecrypt("", 53)));
					_item.setTitle(stringDecrypt("", 53));
					_item.setIcon(R.drawable.twotone_star_24);
				}
				else {
					HashMap<String, Object> mp = new HashMap<>();
					mp.put(stringDecrypt("", 53), getIntent().getStringExtra(stringDecrypt("", 53)));
					// New entries go to the front of the list.
					listMap.add(0, mp);
					_item.setTitle(stringDecrypt("", 53));
					_item.setIcon(R.drawable.twotone_star_s_24);
				}
				// Saves the edited list in either branch.
				androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(listMap, context.getSharedPreferences(stringDecrypt("", 53), MODE_PRIVATE).edit(), stringDecrypt("", 53));
				break;
			}
		}
		return super.onOptionsItemSelected(_item);
	}
	
	
	/**
	 * Handles the click event for the back navigation button.
	 */
	void backClick(final View _view) {
		onBackPressed();
	}
	
	/**
	 * Handles the click event for the copy button.
	 */
	void copyClick(final View _view) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 53));
        // Copies the result view's text, not the input, so after an encode it is the Base64
        // output.
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 53), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
	}
	
	void decodeClick(final View _view) {
		// Empty input only shows a message; neither branch runs without text.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
		}
		else {
			// Started before setText so the change in the result's size is animated.
			androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
			try {
				// Base64.decode throws IllegalArgumentException on malformed input, which lands in
				// the catch below and shows a fallback message instead of a result.
				binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 53)));
			} catch (Exception e) {
				e.printStackTrace();
				binding.textview.setText(stringDecrypt("", 53));
			}
		}
	}
	
	void encodeClick(final View _view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			Toast.makeText(context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
		}
		else {
			androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
			try {
				// Base64.DEFAULT wraps lines at 76 characters and ends the output with a newline:
				// "hi" in an ASCII-compatible charset is the bytes 0x68 0x69 and encodes to "aGk="
				// plus a newline.
				binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 53)));
			} catch (Exception e) {
				e.printStackTrace();
				binding.textview.setText(stringDecrypt("", 53));
			}
		}
	}
	
	private String base64Decode(String text, String charsetName) {
		// An empty charset name falls back to a default from stringDecrypt.
		if (TextUtils.isEmpty(charsetName)) {
			charsetName = stringDecrypt("", 53);
		}
		// Decoding sits outside the try, so only charset errors are handled here and bad Base64
		// reaches the caller.
		byte[] b = Base64.decode(text, Base64.DEFAULT);
		try {
			// The decoded bytes are read in the given charset, so bytes that are invalid for it
			// come out as replacement characters rather than as an error.
			return new String(b, charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	private String base64Encode(String text, String charsetName) {
		String charset = TextUtils.isEmpty(charsetName) ? stringDecrypt("", 53) : charsetName;
		try {
			// getBytes throws UnsupportedEncodingException for an unknown charset name, and the
			// method then returns an empty string.
			return Base64.encodeToString(text.getBytes(charset), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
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
          // For key 53 the key byte is 0x35 ^ 0x44 = 0x71.
          byte byteKey = (byte)(key ^ 0x44);
          // The first byte is XORed with a fixed constant and then chains into each later byte.
          byte preKey = (byte)(keyBytes[0] ^ 0x4c);
          keyBytes[0] = preKey;
          for (int i = 1; i < length; i++) {
             byte temp = (byte)(preKey ^ keyBytes[i] ^ byteKey);
             preKey = temp;
             keyBytes[i] = temp;
          }
          return new String(keyBytes, "");
        } catch (Exception e) {
          // Any exception, including input too short for one byte, is printed and gives an empty
          // string.
          e.printStackTrace();
          return "";
        }
      }
	
	
}
