/*
 * Lists string-keyed maps as two-line text rows. One map value is shown as the name and another as
 * the content, with keys from stringDecrypt.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicThreeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ShixinVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShixinVideoAdapter(ArrayList<HashMap<String, Object>> object) {
        super(object);
    }

	@Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> object) {
        ItemMusicThreeBinding bind = (ItemMusicThreeBinding) holder;

        // Missing entries show as the text null, because String.valueOf turns a null value into
        // that string.
        bind.name.setText(String.valueOf(item.get(stringDecrypt("", 91))));

        bind.content.setText(String.valueOf(item.get(stringDecrypt("", 91))));
    }


    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Each row's view type is its own position. onCreateView ignores the type and always
        // returns the same binding, so every row has the same layout.
        return position;
    }

    // Decodes an obfuscated string: character pairs become bytes, then a chained XOR is undone
    public static String stringDecrypt(String text, int offset) {
        try {
            // The only offset used here is 91, so the key is 1 ^ 91 = 90.
            byte key = (byte) (1 ^ offset);
            byte[] bytes = new byte[text.length() / 2];
            char[] chars = text.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            bytes[0] ^= (byte) (123);
            for (int index = 1; index < bytes.length; index++) {
                // Each byte is unmasked with the key and its already restored predecessor, which
                // forces a left-to-right pass.
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception is logged above, and the caller receives an empty string.
        return "";
    }
}
