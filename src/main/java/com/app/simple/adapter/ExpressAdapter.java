/*
 * Binds a list of string-keyed maps to ItemMusicThreeBinding rows, copying two map values as text
 * into the name and content views. The map keys are produced at bind time by the static
 * stringDecrypt, so they are decoded again on every bind. Every row reports view type 0 and uses
 * the one layout.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpressAdapter extends BaseAdapter<HashMap<String, Object>>{
	public ExpressAdapter(ArrayList<HashMap<String, Object>> arrayList) {
		super(arrayList);
	}
	
	// Decodes an obfuscated string: hex pairs to bytes, then a chained XOR
	public static String stringDecrypt(String data, int keyInt) {
		try {
			// Two input characters make one byte, so an odd-length input drops its last character:
			// 7 characters give 3 bytes.
			int byteLength = data.length() / 2;
			char[] keyChars = data.toCharArray();
			byte[] byteData = new byte[byteLength];
			for (int i = 0; i < byteLength; i++) {
				int valueLeft = "".indexOf(keyChars[i * 2]) << 4;
				byteData[i] = (byte) (valueLeft | "".indexOf(keyChars[i * 2 + 1]));
			}
			
			// keyInt is folded with a per-class constant; for the 87 passed below, 87 ^ 93 gives a
			// key byte of 10.
			byte keyByte = (byte) (keyInt ^ 93);
			byteData[0] = (byte) (byteData[0] ^ 121);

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
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicThreeBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
		ItemMusicThreeBinding binding = (ItemMusicThreeBinding)viewBinding;
		// String.valueOf turns a missing key into the text "null" rather than failing.
		binding.name.setText(String.valueOf(item.get(stringDecrypt("", 87))));
		binding.content.setText(String.valueOf(item.get(stringDecrypt("", 87))));
	}
}
