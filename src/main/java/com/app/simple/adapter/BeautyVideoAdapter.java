/*
 * A RecyclerView adapter over a list of maps that inflates item_tik_tok for each entry.
 * VideoHolder looks up the TikTokView, its thumbnail and title, and the player container once,
 * when it is created. It then tags the item view with itself, so code that has only the view can
 * get back to the holder. Binding reads no map data: it hides the TikTokView and records the row's
 * position on the holder for other code to read.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.widget.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;

public class BeautyVideoAdapter extends RecyclerView.Adapter<BeautyVideoAdapter.VideoHolder> {
	
	/**
	 * Key 27 gives a chaining mask of 73 in stringDecrypt below.
	 */
	private static final String TAG = stringDecrypt("",27);
	private ArrayList<HashMap<String, Object>> videos;
	
	public static class VideoHolder extends RecyclerView.ViewHolder {
		
		public TikTokView mTikTokView;
		public FrameLayout mPlayerContainer;
		public AppCompatTextView title;
		public int mPosition;
		private AppCompatImageView thumb;
		
		public VideoHolder(View itemView) {
			super(itemView);
			mTikTokView = itemView.findViewById(R.id.tiktok_View);
			// The thumbnail and title are looked up inside the TikTokView, not in the whole item
			// view.
			thumb = mTikTokView.findViewById(R.id.iv_thumb);
			title = mTikTokView.findViewById(R.id.tv_title);
			mPlayerContainer = itemView.findViewById(R.id.container);
			// Storing the holder as the view's tag lets a caller go from the view back to its
			// holder and read mPosition.
			itemView.setTag(this);
		}
	}
	
	public BeautyVideoAdapter(ArrayList<HashMap<String, Object>> videos) {
		// The list is stored as passed, so the item count follows later changes to it once the
		// adapter is notified.
		this.videos = videos;
	}
	
	@Override
	public int getItemCount() {
		return videos.size();
	}
	
	@SuppressLint("RecyclerView")
	@Override
	public void onBindViewHolder(VideoHolder holder, int position) {
		
		// Every bind hides the TikTokView, whatever a recycled holder showed for an earlier row.
		holder.mTikTokView.setVisibility(View.GONE);
		
		// This is the position at bind time; it is not updated if rows move without a rebind,
		// which is the lint check suppressed above.
		holder.mPosition = position;
		
	}
	
	@Override
	public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		// attachToRoot is false because RecyclerView adds the view itself; the parent only
		// supplies layout parameters.
		View view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, parent, false);
		return new VideoHolder(view);
	}
	
	@Override
	public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
		super.onViewDetachedFromWindow(holder);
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
			// For key 82 this mask is 7; the first byte is XORed with 5 instead.
			byte b = (byte) (key ^ 82);
			btArray[0] = (byte) (btArray[0] ^ 5);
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
