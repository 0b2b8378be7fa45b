/*
 * Shows a flat list of map rows. Each row fills a text view and a "hot" text view from two map
 * values whose keys come from stringDecrypt. Every row has view type 0 and one item layout, so
 * views are recycled freely between positions. stringDecrypt repeats HomeTwoAdapter's scheme with
 * different seed constants.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemHotSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotSearchAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemHotSearchBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // A single constant type means the whole list shares one view pool.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> itemList) {
        ItemHotSearchBinding binding = (ItemHotSearchBinding) viewBinding;
        // String.valueOf turns a missing map value into the text "null" rather than throwing.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 56))));
        binding.hot.setText(String.valueOf(item.get(stringDecrypt("", 56))));
    }

    /**
     * 按密钥解密字符串
     *
     * @param data 需要解密的数据
     * @param key  密钥
     * @return 解密后的内容
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int length = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (((("".indexOf(hexChars[pos])) << 4) | ("".indexOf(hexChars[pos + 1]))));
            }
            // Only these two constants differ from HomeTwoAdapter's copy. With key 56 the seed is
            // 0x38 ^ 0x74 = 0x4C.
            byte baseSeed = (byte) (key ^ 0x74);
            byte previousByte = (byte) (bytes[0] ^ 0x1c);
            bytes[0] = previousByte;
            for (int j = 1; j < length; j++) {
                int result = bytes[j] ^ previousByte ^ baseSeed;
                bytes[j] = (byte) (result);
                previousByte = (byte) (result);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
