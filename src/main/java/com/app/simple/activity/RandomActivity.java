/*
 * Draws a chosen count of random integers between two typed bounds and shows them in a two-column
 * grid, where tapping an entry copies it to the clipboard. initActivity sets up the toolbar, the
 * input fields and both buttons. The generate handler checks the input, fills the shared listmap
 * with one single-key map per number and hands that list to a new adapter, while the reset handler
 * clears the fields and the same list. The options menu toggles a star for the intent's string
 * extra in a JSON list kept in SharedPreferences, and onCreateOptionsMenu reads that list to pick
 * the starting icon.
 */
package com.app.simple.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.adapter.AbbreviationAdapter;
import com.app.simple.adapter.IptvAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityRandomBinding;
import com.app.simple.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomActivity extends BaseActivity<ActivityRandomBinding> {
	
	/**
	 * Reassigned for every generated number, so each row holds its own map rather than sharing
	 * one.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Backs the adapters built by both handlers, and each handler clears it before reusing it.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	
	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		// status bar / navigation bar appearance, dark icons unless in night mode
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("",29));
		binding.ctl.setSubtitle(stringDecrypt("",29));
		binding.toolbar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		Utils.setBottomViewPadding(binding.linear, 10);
		// A large cache size keeps views for rows that scroll off screen instead of recycling
		// them.
		binding.rv.setItemViewCacheSize(9999);
		// Shows the slider's float value as a whole number, matching the int cast used when
		// generating.
		binding.seekbar1.setLabelFormatter(value -> String.valueOf((int) value));
		
		binding.textInputEditText1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing clears any error the generate handler set on this field.
				binding.textInputLayout1.setErrorEnabled(false);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		binding.textInputEditText2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				binding.textInputLayout2.setErrorEnabled(false);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		binding.button1.setOnClickListener(view -> onGenerateClick(view));
		
		binding.button2.setOnClickListener(view -> onButtonClick(view));
		
		
		
	}

	void onButtonClick(View view) {
			androidx.constraintlayout.core.LayoutTransitions.animateNextChange(binding.getRoot());
			// Empties both bounds and the result list, then attaches a fresh adapter over the
			// now-empty list so the grid shows nothing.
			binding.textInputEditText1.setText("");
			binding.textInputEditText2.setText("");
			listmap.clear();
			binding.rv.setAdapter(new IptvAdapter(listmap));
			
	}

	void onGenerateClick(View view) {
			// Each empty field stops generation with its own error, and the lower field is checked
			// first, so the upper field's error shows only once the lower one is filled.
			if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
				binding.textInputLayout1.setError(stringDecrypt("",29));
				binding.textInputLayout1.setErrorEnabled(true);
				return;
			}
			if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
				binding.textInputLayout2.setError(stringDecrypt("",29));
				binding.textInputLayout2.setErrorEnabled(true);
				return;
			}
			try {
				// Bounds are compared as doubles, so a lower bound above the upper one is rejected
				// before any number is drawn; decimal input such as 1.5 passes this check but
				// fails Integer.parseInt below and ends up in the catch.
				if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText())) > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
					binding.textInputLayout2.setError(stringDecrypt("",29));
					binding.textInputLayout2.setErrorEnabled(true);
					return;
				}
				map.clear();
				listmap.clear();
				// The truncated slider value sets how many numbers are drawn, and a value of 0
				// yields an empty grid.
				int v =(int) binding.seekbar1.getValue();
				String[] numbers = new String[v];
				for (int i = 0; i < (int) binding.seekbar1.getValue(); i++) {
				
					int max = Integer.parseInt(String.valueOf(binding.textInputEditText2.getText()));
					int min = Integer.parseInt(String.valueOf(binding.textInputEditText1.getText()));
					// nextInt(max - min + 1) returns 0 to max-min, so adding min makes the range
					// inclusive: with min 3 and max 7, nextInt(5) returns 0 to 4 and the result is
					// 3 to 7. Each draw is independent, so duplicates can appear.
					numbers[i] = String.valueOf(new Random().nextInt(max - min + 1) + min);
				}
				for (String data  : numbers){
					// Each number becomes a one-entry map under a fixed key, the same key the
					// click handler reads back.
					map = new HashMap<>();
					map.put(stringDecrypt("",29),data);
					listmap.add(map);
				}
				// Animates the grid appearing and the layout change that follows.
				TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
				binding.rv.setVisibility(View.VISIBLE);
				binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
				AbbreviationAdapter adapter = new AbbreviationAdapter(listmap);
				adapter.setOnItemClickListener((itemView, item, position) -> {
					// Copies the tapped number as plain text and confirms with a short toast.
					ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("",29));
					cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("",29), (CharSequence) item.get(stringDecrypt("",29))));
					Toast.makeText(context, stringDecrypt("",29), Toast.LENGTH_SHORT).show();
				});
				binding.rv.setAdapter(adapter);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				// When the integer parse fails the list has already been cleared, so the existing
				// adapter is told to refresh before the upper field shows an error.
				if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
				binding.textInputLayout2.setError(stringDecrypt("",29));
				binding.textInputLayout2.setErrorEnabled(true);
			}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		
			switch (_item.getItemId()) {
				// Id 1 is the star item added in onCreateOptionsMenu.
				case 1:
					SharedPreferences sharedPreferences = context.getSharedPreferences(stringDecrypt("",29), Context.MODE_PRIVATE);
					// Reads the saved list of starred entries from JSON, falling back to a default
					// string when nothing is stored.
					ArrayList<HashMap<String, Object>> data = GsonFactory.getSingletonGson().fromJson(sharedPreferences.getString(stringDecrypt("",29), stringDecrypt("",29)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// If the intent's name is already saved it is removed and the outline star
					// returns; otherwise a one-key map holding that name is inserted at index 0,
					// so the newest star comes first.
					if (ItemOnClick.containsName(data,getIntent().getStringExtra(stringDecrypt("",29)))) {
						ItemOnClick.removeItemByName(data,getIntent().getStringExtra(stringDecrypt("",29)));
						_item.setTitle(stringDecrypt("",29));
						_item.setIcon(R.drawable.twotone_star_24);
					}
					else {
						HashMap<String, Object> dat = new HashMap<>();
						dat.put(stringDecrypt("",29),getIntent().getStringExtra(stringDecrypt("",29)));
						data.add((0),dat);
						_item.setTitle(stringDecrypt("",29));
						_item.setIcon(R.drawable.twotone_star_s_24);
					}
					// Writes the changed list back so that onCreateOptionsMenu sees the new state
					// the next time it runs.
					androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(data, context.getSharedPreferences(stringDecrypt("",29), Context.MODE_PRIVATE).edit(), stringDecrypt("",29));
					break;
				
				default : break;
			}
		
		return super.onOptionsItemSelected(_item);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Chooses the filled or outline star by whether the saved list already holds this screen's
		// extra; both branches add item id 1 and always show it in the toolbar.
		if (ItemOnClick.containsName( GsonFactory.getSingletonGson().fromJson((context.getSharedPreferences(stringDecrypt("",29), Context.MODE_PRIVATE).getString(stringDecrypt("",29), stringDecrypt("",29))),
		new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()),getIntent().getStringExtra(stringDecrypt("",29)))) {
			_menu.add(0, 1, 0, stringDecrypt("",29)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else {
			_menu.add(0, 1, 0, stringDecrypt("",29)).setIcon(R.drawable.twotone_star_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(_menu);
	}

	// decodes a hex string, then undoes a chained XOR derived from the key
	public static String stringDecrypt ( String encryptedHex, int key){
		// Any exception while decoding is printed and turns into an empty result.
		try {
        final char[] hexChars = encryptedHex.toCharArray();
        // Two characters make one byte, so an odd trailing character is ignored.
        byte[] bytes = new byte[hexChars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each character's index in the lookup string gives a 4-bit value, and the first
            // character supplies the high nibble.
            bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | "".indexOf(hexChars[2 * i + 1]));
        }

        // The key affects the result only through this byte, which is the key combined with a
        // fixed mask.
        final byte keyByte = (byte) (key ^ 0x69);
        final int len = bytes.length;
        // The first byte is XORed with its own constant, and each later byte with the previous
        // already-decoded byte and the key byte, so the bytes must be processed in order.
        bytes[0] = (byte) (bytes[0] ^ 5);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
        return new String(bytes, "");
		}catch(Exception e){
        e.printStackTrace();
        return "";
    	}
	}

    /**
     * Truncates toward zero, so 4.9f becomes "4" and -4.9f becomes "-4".
     */
    static String floatToIntString(float value) {
        return String.valueOf((int) value);
    }
}
