/*
 * Binds HashMap rows to an ItemWallpaperThreeBinding layout with one image. The image URL is the
 * item's value for a key plus a fixed suffix, and both strings come from stringDecrypt with seed
 * 88. stringDecrypt rebuilds bytes from hex pairs and reverses a chained XOR on each bind.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemWallpaperThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperThreeAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemWallpaperThreeBinding style = (ItemWallpaperThreeBinding) binding;

        // A missing value turns into the text "null" before the suffix. Glide loads at original
        // size (Integer.MIN_VALUE) with IMMEDIATE priority, wrapped by CrossFadeTransitions with
        // 300 and true.
        CrossFadeTransitions.applyTransition(
                300,
                true,
                com.bumptech.glide.Glide
                        .with(context)
                        .load(item.get(stringDecrypt("", 88)) + stringDecrypt("", 88))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(com.bumptech.glide.Priority.IMMEDIATE))
                .into(style.image);
    }

    public WallpaperThreeAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Decodes a hex-encoded string and reverses its chained XOR; returns an empty string on failure.
     */
    public static String stringDecrypt(String hexString, int seed) {
        try {
            // Convert hex string to byte array
            String hexChars = "";
            // An odd trailing character is dropped. Input under two characters gives an empty
            // array, so reading element 0 throws and the catch returns "".
            byte[] encryptedBytes = new byte[hexString.length() / 2];
            char[] chars = hexString.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                int high = (hexChars.indexOf(chars[i * 2]) << 4);
                int low = (hexChars.indexOf(chars[i * 2 + 1]));
                encryptedBytes[i] = (byte) (high | low);
            }
            // With seed 88 the key is 0x58 ^ 0x46 = 0x1e, and the first byte uses the fixed mask
            // 0x73.
            byte key = (byte) (seed ^ 0x46);
            byte prev = encryptedBytes[0];
            encryptedBytes[0] = (byte) (prev ^ 0x73);
            prev = encryptedBytes[0];

            // Decrypt the rest of the bytes, each chained on the previous decrypted byte
            for (int i = 1; i < encryptedBytes.length; i++) {
                byte current = encryptedBytes[i];
                // Steps must run in order because each uses the prior output. For example, inputs
                // 0x72, 0x40 give 0x72 ^ 0x73 = 0x01, then 0x01 ^ 0x40 ^ 0x1e = 0x5f.
                encryptedBytes[i] = (byte) (prev ^ current ^ key);
                prev = encryptedBytes[i];
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> list) {
        // Every row reports type 0, unlike the adapters here that return the position.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperThreeBinding.class;
    }
}
