/*
 * Binds search results, held as string-keyed maps, to ItemSgameBinding rows: one map value is
 * loaded as an image with Glide and another is shown as text. The map keys come from the static
 * stringDecrypt at each bind. The image request is built first, passed through
 * CrossFadeTransitions.applyTransition, and then pointed at the row's image view.
 */
package com.app.simple.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemSgameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>>{
	public GameSearchAdapter(ArrayList<HashMap<String, Object>> arrayList) {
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
			
			// For the 94 passed below, 94 ^ 104 gives a key byte of 54.
			byte keyByte = (byte) (keyInt ^ 104);
			byteData[0] = (byte) (byteData[0] ^ 7);

			for (int i = 1; i < byteLength; i++) {
				// Each byte is XORed with the previous byte after that byte has already been
				// decoded, so the loop has to run in order from index 1 upward.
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
		return ItemSgameBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
		ItemSgameBinding binding = (ItemSgameBinding)viewBinding;
		// Integer.MIN_VALUE is Glide's original-size marker, so the image is requested at its
		// source dimensions and then center-cropped into the view, with immediate priority.
		RequestBuilder<Drawable> requestBuilder = Glide.with(context)
		.load(String.valueOf(item.get(stringDecrypt("", 94))))
		.centerCrop()
		.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
		.priority(Priority.IMMEDIATE);
		// The 300 and true settings are applied to the builder before into(), so they are in place
		// before the load starts.
		CrossFadeTransitions.applyTransition(300, true, requestBuilder).into(binding.image);
		binding.text.setText(String.valueOf(item.get(stringDecrypt("", 94))));
	}
}
