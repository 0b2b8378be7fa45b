/*
 * Binds music search results, held as string-keyed maps, to ItemMusicKwBinding cards and
 * highlights one chosen row. setSelection writes the shared selected field and triggers a full
 * re-bind. onBindView then compares each position with that field to choose the card color. The
 * map keys come from the static stringDecrypt during binding.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class HomeMusicSearchAdapter extends BaseAdapter<HashMap<String, Object>>{
	public HomeMusicSearchAdapter(ArrayList<HashMap<String, Object>> arrayList) {
		super(arrayList);
	}

	/**
	 * -1 means no row is highlighted, since no position is negative.
	 */
	private int selected = -1;
	
	// Decodes an obfuscated string: hex pairs to bytes, then a chained XOR
	public static String stringDecrypt(String data, int keyInt) {
		try {
			int byteLength = data.length() / 2;
			char[] keyChars = data.toCharArray();
			byte[] byteData = new byte[byteLength];
			for (int i = 0; i < byteLength; i++) {
				int valueLeft = "".indexOf(keyChars[i * 2]) << 4;
				byteData[i] = (byte) (valueLeft | "".indexOf(keyChars[i * 2 + 1]));
			}
			
			// For the 34 passed below, 34 ^ 99 gives a key byte of 65.
			byte keyByte = (byte) (keyInt ^ 99);
			byteData[0] = (byte) (byteData[0] ^ 66);

			for (int i = 1; i < byteLength; i++) {
				byteData[i] = (byte) (byteData[i] ^ byteData[i - 1] ^ keyByte);
			}
			
			return new String(byteData, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// The position doubles as the view type, so no two rows share a type, although
		// onCreateView returns one binding class for all of them.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicKwBinding.class;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
		ItemMusicKwBinding binding = (ItemMusicKwBinding)viewBinding;
		binding.name.setText(String.valueOf(item.get(stringDecrypt("", 34))));
		binding.content.setText(String.valueOf(item.get(stringDecrypt("", 34))));
		// theme attribute id with a fallback color resource
		if (selected == position) {
			// This is the highlighted row. Its background comes from ThemeColors, with
			// secondaryContainer as the fallback resource.
			binding.getRoot().setCardBackgroundColor(ThemeColors.getColor(context, 2130903372, R.color.md_theme_secondaryContainer));
		} else {
			// Unselected rows are always given the surfaceVariant color, which clears any
			// highlight left on a view from an earlier bind.
			binding.getRoot().setCardBackgroundColor(ThemeColors.getColor(context, 2130903385, R.color.md_theme_surfaceVariant));
		}
		// The same onBackground color is applied to both text views on every bind, whether or not
		// the row is selected.
		binding.name.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
		binding.content.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
	}

	@SuppressLint("NotifyDataSetChanged")
	public void setSelection(int position) {
		this.selected = position;
		// notifyDataSetChanged re-binds all rows, since both the old and the new selected position
		// need their colors changed.
		notifyDataSetChanged();
	}
}
