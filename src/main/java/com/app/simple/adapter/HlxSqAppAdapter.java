/*
 * Binds string-keyed maps to ItemMusicKwBinding rows: a name taken from the map, and a content
 * line that renders a numeric map value as a formatted date. The map keys and the date pattern all
 * come from the static stringDecrypt at each bind.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicKwBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>>{
	public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> arrayList) {
		super(arrayList);
	}
	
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
			
			// For the 62 passed below, 62 ^ 32 gives a key byte of 30.
			byte keyByte = (byte) (keyInt ^ 32);
			byteData[0] = (byte) (byteData[0] ^ 87);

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
		// Returns the position itself, so each row has its own view type while sharing one binding
		// class.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicKwBinding.class;
	}

	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
		ItemMusicKwBinding binding = (ItemMusicKwBinding)viewBinding;
		binding.name.setText(String.valueOf(item.get(stringDecrypt("", 62))));
		// The value is parsed as a double and rounded to whole milliseconds: "1500.6" becomes
		// 1501. A missing key yields "null", and a non-numeric value makes parseDouble throw
		// NumberFormatException.
		Date date = new Date(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 62))))));
		// A new SimpleDateFormat is built on every bind with the default locale and time zone.
		DateFormat format = new SimpleDateFormat(stringDecrypt("", 62));
		binding.content.setText(format.format(date));
	}
}
