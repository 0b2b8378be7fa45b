/*
 * Binds rows to an item_movie_one view that has a caption, a position label and an image. All
 * three are read from the row map using keys from stringDecrypt. Glide loads the image at its
 * original size with center-crop and IMMEDIATE priority. The request goes through
 * CrossFadeTransitions before into().
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(final int position, final HashMap<String, Object> item) {
        // With one layout, the view type is always 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(final ViewGroup parent, final int viewType) {
        return ItemMovieOneBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(final ViewBinding binding, final HashMap<String, Object> item, final int position, final int viewType, final ArrayList<HashMap<String, Object>> data) {
        ItemMovieOneBinding itemMovieOneBinding = (ItemMovieOneBinding) binding;
        itemMovieOneBinding.text.setText(String.valueOf(item.get(stringDecrypt("", 65))));
        // String.valueOf keeps a missing entry from throwing and shows it as "null".
        itemMovieOneBinding.position.setText(String.valueOf(item.get(stringDecrypt("", 65))));
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so no downscaling happens before the crop.
        // No placeholder is set, so the view shows nothing until the image arrives.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 65)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(itemMovieOneBinding.image);
    }

    // Decodes two characters per byte, then undoes a chained XOR with the key.
    public static String stringDecrypt(String data, int key) {
        try {
            // Each byte needs two characters, so an odd final character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For key 65 this is 65 ^ 0x79 = 56.
            byte keyByte = (byte) (key ^ 0x79);
            // The first byte gets only the fixed constant, and it starts the chain for the other
            // bytes.
            byte prevByte = (byte) (bytes[0] ^ 0x53);
            bytes[0] = prevByte;
            for (int i = 1; i < len; i++) {
                byte currByte = (byte) ((prevByte ^ bytes[i]) ^ keyByte);
                // Each byte depends on the one decoded before it, so decoding must be sequential.
                bytes[i] = currByte;
                prevByte = currByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including fewer than two input characters, returns an empty string.
            return "";
        }
    }
}
