/*
 * Binds map-backed rows to a play list item layout. A map key produced at bind time by
 * stringDecrypt selects one value, which is shown as the title and also loaded by Glide into the
 * row image with a 300 ms cross-fade. Each position is given its own view type.
 */
package com.app.music.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemPlayListTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @NonNull
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPlayListTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, @NonNull ArrayList<HashMap<String, Object>> payloads) {
        ItemPlayListTwoBinding binding = (ItemPlayListTwoBinding) viewBinding;
        binding.title.setText(String.valueOf(item.get(stringDecrypt("",120))));
        // String.valueOf turns a missing value into the text "null", so the load still runs.
        // Integer.MIN_VALUE is Glide's original-size marker, so the source is not downscaled
        // before centerCrop, and IMMEDIATE raises the request's priority.
        CrossFadeTransitions.applyTransition(300,true,Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",120)))).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(binding.image);

    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    /**
     * Each character pair becomes one byte from the two characters' indices in a lookup string,
     * high four bits then low. The first byte is XORed with a fixed mask, and each later byte is
     * XORed with the previous decoded byte and a key-derived byte, so each output byte depends on
     * all earlier ones.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }

            // The key only reaches the output through this byte, which the loop applies to every
            // byte after the first.
            byte keyByte = (byte) (key ^ 4);
            byte prev = bytes[0] = (byte) (bytes[0] ^ 0x63);

            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ (bytes[i] ^ keyByte));
                bytes[i] = prev;
            }

            return new String(bytes, "");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

}
