/*
 * Binds history entries, held as string-keyed maps, to ItemHistoryBinding cards that show an
 * image, a time and a name. The image is loaded as a Bitmap so the same pixels can be handed to
 * Palette, whose muted swatch then tints the card behind the image. The map keys come from the
 * static stringDecrypt at bind time.
 */
package com.app.simple.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemHistoryBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.Transition;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>>{
	public HistoryAdapter(ArrayList<HashMap<String, Object>> arrayList) {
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
			
			// For the 56 passed below, 56 ^ 69 gives a key byte of 125.
			byte keyByte = (byte) (keyInt ^ 69);
			byteData[0] = (byte) (byteData[0] ^ 29);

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
		return ItemHistoryBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
		ItemHistoryBinding binding = (ItemHistoryBinding)viewBinding;
		RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
		.asBitmap()
		.load(String.valueOf(item.get(stringDecrypt("", 56))));
		// The anonymous BitmapImageViewTarget receives the bitmap here instead of the default
		// target handling. Its clear callback is empty, so clearing the request leaves the current
		// image on the view.
		requestBuilder.into(new BitmapImageViewTarget(binding.image) {
			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {}

			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				// The bitmap has to be set by hand because this override replaces the target's own
				// handling of a finished load.
				binding.image.setImageBitmap(resource);
				// Palette.generate works in the background and calls back later. When the image
				// has no muted swatch, getMutedColor returns the Integer.MIN_VALUE default, and
				// that value is passed straight to the card.
				Palette.from(resource).generate(palette -> binding.layout.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE)));
			}
		});
		// The time is shown as the raw map value, with no date formatting.
		binding.time.setText(String.valueOf(item.get(stringDecrypt("", 56))));
		binding.name.setText(String.valueOf(item.get(stringDecrypt("", 56))));
	}
}
