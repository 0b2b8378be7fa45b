/*
 * Binds rows of wallpaper data, where each row is a string-keyed map, to ItemBingWallpaperBinding
 * views. onCreateView names the binding class and onBindView fills two text views and starts an
 * image load into imageview1. Map keys, and the fixed prefix of the image address, all come from
 * stringDecrypt.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemBingWallpaperBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class BingWallpaperAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemBingWallpaperBinding itemBinding = (ItemBingWallpaperBinding) binding;
        // The title and the subtitle use the same call shape, so which map entry each shows
        // depends only on the first argument passed to stringDecrypt. A missing key is displayed
        // as "null", because String.valueOf renders a null value that way.
        itemBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        itemBinding.subtitle.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        // The image address is a fixed prefix followed by one map value. Glide treats
        // Integer.MIN_VALUE as the image's original size, so no downscaling to the view happens
        // before the centre crop.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(stringDecrypt("", 91)
                + item.get(stringDecrypt("", 91))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(itemBinding.imageview1);
    }
	
	public BingWallpaperAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String h, int k) {
      try {
        byte[] b = new byte[h.length() / 2];
        char[] c = h.toCharArray();
        // Each pair of characters becomes one byte: the first character's index in the lookup
        // string gives the high four bits and the second character's index gives the low four
        // bits.
        for (int i = 0; i < b.length; i++) b[i] = (byte) (("".indexOf(c[i * 2]) << 4) | "".indexOf(c[i * 2 + 1]));
        short m = (short) (95 ^ k);
        b[0] ^= 45;
        // The chain runs forward, so each byte is XORed with the already transformed byte before
        // it and with m. The result therefore depends on every earlier byte.
        for (int i = 1; i < b.length; ++i) b[i] = (byte) (b[i] ^ b[i - 1] ^ m);
        return new String(b, "");
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }

    @Override
    public int getItemViewType(int position,HashMap<String, Object> _data) {
        // Returning the position gives every row its own view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemBingWallpaperBinding.class;
    }
}
