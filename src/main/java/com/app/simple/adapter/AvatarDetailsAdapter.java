/*
 * Shows avatar image tiles in a RecyclerView through BaseAdapter, inflating ItemAvatarTwoBinding
 * for every row. onBindView reads one value from the row's map under a key produced by
 * stringDecrypt and gives it to Glide. Glide centre-crops the image at full source size and
 * CrossFadeTransitions fades it in over 300 ms.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemAvatarTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarDetailsAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	public AvatarDetailsAdapter(ArrayList<HashMap<String, Object>> data) {
		super(data);
	}
	
	/**
	 * The position is the view type, so each row has its own type and RecyclerView reuses a holder
	 * only for the same position.
	 */
	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		return position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemAvatarTwoBinding.class;
	}
	
	@Override
	public void onBindView(ViewBinding _binding, final HashMap<String, Object> _data, final int _position, int viewType, final ArrayList<HashMap<String, Object>> _datalist) {
		ItemAvatarTwoBinding binding = (ItemAvatarTwoBinding) _binding;
		
		// A missing map entry becomes the text "null" through String.valueOf and is still passed
		// to Glide as the load model.
		CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("",29)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
	}
	
	// Decodes an obfuscated string constant using a chained XOR.
	public static String stringDecrypt(String encode, int key) {
		try {
			int i = 0;
			int strLen = encode.length() / 2;
			char[] charArray = encode.toCharArray();
			byte[] btArray = new byte[strLen];
			while (i < strLen) {
				int ix = i * 2;
				btArray[i] = (byte) ("".indexOf(charArray[ix + 1]) | ("".indexOf(charArray[ix]) << 4));
				i++;
			}
			// For key 29 this mask is 45. The first byte is XORed only with 33 and gets no mask.
			byte b = (byte) (key ^ 48);
			btArray[0] = (byte) (btArray[0] ^ 33);
			for (i = 1; i < strLen; i++) {
				// Byte i is XORed with byte i - 1 after that byte has already been decoded, so the
				// loop must run from front to back.
				btArray[i] = (byte) (btArray[i] ^ btArray[i - 1] ^ b);
			}
			return new String(btArray, "");
		} catch (Exception e2) {
			e2.printStackTrace();
			return "";
		}
	}
	
}
