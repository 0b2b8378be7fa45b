/*
 * Binds task rows from string-keyed maps into ItemTaskBinding views: an image address loaded with
 * Glide through CrossFadeTransitions, plus a name and content text, each read from the map under a
 * key from stringDecrypt. Each row reports its position as its view type.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int lastPosition, ArrayList<HashMap<String, Object>> cards) {
        ItemTaskBinding binding = (ItemTaskBinding) viewBinding;
        // asDrawable fixes the decoded type to Drawable, centerCrop fills the view and IMMEDIATE
        // raises the request's priority; the load runs asynchronously, so the text below is set at
        // once.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).asDrawable().load(String.valueOf(item.get(stringDecrypt("", 55)))).centerCrop().priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 55))));
        // Unlike the sniff adapters, the content text comes from the map rather than a fixed
        // string, and a missing entry shows as "null".
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 55))));
    }

    public TaskAdapter(ArrayList<HashMap<String, Object>> cards) {
        super(cards);
    }

    /**
     * Byte 0 is XORed with 63 and each later byte with the previous output and key ^ 106; key 55
     * gives a mask of 93. Any exception is printed and yields "".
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
            byte secret = (byte) (key ^ 106);
            byte lastC = (byte) (bytes[0] ^ 63);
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
        // Each row has its own view type value, equal to its position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int layoutType) {
        return ItemTaskBinding.class;
    }
}
