/*
 * Shows query result rows, each with a label and an image, driven by a string-keyed map. The image
 * URL is not stored in the map but built from fixed pieces and entry values. Every key and fixed
 * piece comes from stringDecrypt.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemSgameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class SgameQueryAdapter extends BaseAdapter<HashMap<String, Object>> {

    public SgameQueryAdapter(ArrayList<HashMap<String, Object>> object) {
        super(object);
    }

	@Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSgameBinding.class;
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> object) {
        ItemSgameBinding bind = (ItemSgameBinding) holder;

        // The label is one map value, and a missing entry shows as the text null.
        bind.text.setText(String.valueOf(item.get(stringDecrypt("", 103))));

        // The URL joins five parts: a fixed prefix, an entry value with a substring removed, a
        // fixed middle, another entry value with a substring removed, and a fixed suffix. With
        // stripped values X and Y, that is prefix + X + middle + Y + suffix. replace with an empty
        // string removes every occurrence of the substring, not only the first.
        CrossFadeTransitions.applyTransition(300, true,
                Glide
                        .with(context)
                        .load(stringDecrypt("", 103) + String.valueOf(item.get(stringDecrypt("", 103))).replace(stringDecrypt("", 103), "") + stringDecrypt("", 103) + String.valueOf(item.get(stringDecrypt("", 103))).replace(stringDecrypt("", 103), "") + stringDecrypt("", 103))
                        .centerCrop()
                        .override(Integer.MIN_VALUE,
                                Integer.MIN_VALUE)
                        .priority(
                                Priority.IMMEDIATE
                        ))
                .into(bind.image);

    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // There is only one layout, so every row is type 0.
        return 0;
    }

    // Decodes an obfuscated string: character pairs become bytes, then a chained XOR is undone
    public static String stringDecrypt(String text, int offset) {
        try {
            // The only offset used here is 103, so the key is 118 ^ 103 = 17.
            byte key = (byte) (118 ^ offset);
            byte[] bytes = new byte[text.length() / 2];
            char[] chars = text.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            bytes[0] ^= (byte) (8);
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            // The charset name decides how the restored bytes become characters. Any failure falls
            // through to the empty result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
