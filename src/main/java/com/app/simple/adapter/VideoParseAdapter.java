/*
 * Binds parsed-video rows from string-keyed maps into ItemImageOneBinding views: a title and
 * content text read from the map, and an image loaded with Glide through CrossFadeTransitions. All
 * rows share view type 0.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemImageOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoParseAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int lastPosition, ArrayList<HashMap<String, Object>> cards) {
        ItemImageOneBinding binding = (ItemImageOneBinding) viewBinding;
        // Map keys come from stringDecrypt; String.valueOf shows a missing entry as "null".
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 122))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 122))));

        // Glide loads asynchronously, so the text set above appears before the image arrives.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 122)))).centerCrop().priority(Priority.IMMEDIATE)).into(binding.image);
    }

    public VideoParseAdapter(ArrayList<HashMap<String, Object>> cards) {
        super(cards);
    }

    /**
     * Byte 0 is XORed with 84 and each later byte with the previous output and key ^ 110; key 122
     * gives a mask of 20. Any exception is printed and yields "".
     */
    public static String stringDecrypt(String string, int key) {
        try {
            int keyLen = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[keyLen];
            for (int i = 0; i < bytes.length; i++) {
                int c = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[c]) << 4) | "".indexOf(chars[c + 1]));
            }
            byte secret = (byte) (key ^ 110);
            byte lastC = (byte) (bytes[0] ^ 84);
            bytes[0] = lastC;
            for (int i = 1; i < bytes.length; i++) {
                lastC ^= bytes[i] ^ secret;
                bytes[i] = lastC;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A constant 0 puts every row in a single view type.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int layoutType) {
        return ItemImageOneBinding.class;
    }
}
