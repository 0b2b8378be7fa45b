/*
 * Supplies pages to a zhpan banner view: each page inflates item_banner, loads the BannerData
 * image with a 300 ms cross-fade and shows its title. Clicks on the card go to a BannerClickRouter
 * built from the page's data. handleItemClick is the public way into onBannerClick, which compares
 * the subtitle with decoded strings. One match passes the title to ItemOnClick.item. The other
 * starts an Intent whose action is decoded and whose data is the banner URL.
 */
package com.app.simple.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.simple.R;
import com.app.simple.click.ItemOnClick;
import com.app.simple.BannerClickRouter;
import com.app.simple.utils.BannerData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class BannerAdapter extends BaseBannerAdapter<BannerData> {
	
	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_banner;
	}
	
	@Override
	public void bindData(BaseViewHolder<BannerData> holder, BannerData data, int position, int pageSize) {
		MaterialCardView roundedImageView = (MaterialCardView) holder.findViewById(R.id.cardview);
		AppCompatImageView imageView = (AppCompatImageView) holder.findViewById(R.id.imageview1);
		AppCompatTextView textView2 = (AppCompatTextView) holder.findViewById(R.id.title);
		
		// Glide is bound to the image view, so the load follows that view's lifecycle; the
		// crossfade is enabled so the new image fades over any old one.
		Glide.with(imageView).load(data.getImagePath()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(imageView);
		textView2.setText(data.getTitle());
		
		// setOnClickListener replaces the listener left by an earlier bind of this recycled card,
		// so a click always uses the current page's data.
		roundedImageView.setOnClickListener(new BannerClickRouter(1, data));
	}
	
	
	private static void onBannerClick(BannerData data, View view) {
		// String.valueOf turns a null subtitle into "null", so contains never throws here.
		if (String.valueOf(data.getSubTitle()).contains(stringDecrypt("",4))) {
			ItemOnClick.item(view.getContext(), String.valueOf(data.getTitle()));
		}
		// The two checks are separate ifs, so a subtitle that matches both runs the item handler
		// first and then starts the intent.
		if (String.valueOf(data.getSubTitle()).contains(stringDecrypt("",4))) {
			final Intent intent = new Intent();
			intent.setAction(stringDecrypt("",4));
			intent.setData(Uri.parse(data.getUrl()));
			// startActivity throws ActivityNotFoundException if nothing handles the intent, and
			// nothing here catches it.
			view.getContext().startActivity(intent);
		}
	}
	
	public static void handleItemClick(BannerData data, View view) {
		onBannerClick(data, view);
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
			// For key 4 this mask is 95; the first byte is XORed with 111 alone.
			byte b = (byte) (key ^ 91);
			btArray[0] = (byte) (btArray[0] ^ 111);
			for (i = 1; i < strLen; i++) {
				btArray[i] = (byte) (btArray[i] ^ btArray[i - 1] ^ b);
			}
			return new String(btArray, "");
		} catch (Exception e2) {
			e2.printStackTrace();
			return "";
		}
	}
	
}
