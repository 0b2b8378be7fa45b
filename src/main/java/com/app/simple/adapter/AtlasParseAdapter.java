/*
 * Shows one image per HashMap row. It reads a URL from the map under a key decrypted with seed 100
 * and loads it with Glide into the row's ItemImageBinding image view. All rows share view type 0.
 * stringDecrypt parses hex pairs into bytes and undoes a chained XOR seeded from its argument.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class AtlasParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int _position, HashMap<String, Object> _data) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> _data, int _position, int _itemCount, ArrayList<HashMap<String, Object>> _dataList) {
        // 获得控件
        ItemImageBinding binding = (ItemImageBinding) _binding;
        // String.valueOf turns a missing entry into the text "null", which Glide is then asked to
        // load. Integer.MIN_VALUE asks Glide for the original size, and the request passes through
        // CrossFadeTransitions.applyTransition before into().
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context)
                .load(String.valueOf(_data.get(stringDecrypt("", 100)))).centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE))
                .into(binding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
        return ItemImageBinding.class;
    }

    public AtlasParseAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }
    public static String stringDecrypt(String encryptedText, int seed) {
        try {
            int hexLength = encryptedText.length();

            // 16进制转字节数组
            byte[] bytes = new byte[hexLength / 2];
            char[] hexChars = encryptedText.toCharArray();

            for (int i = 0; i < bytes.length; i++) {
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // 生成密钥（基于种子）
            byte key = (byte) (112 ^ seed);

            // 异或解密：首字节用44异或，后续字节与前一字节异或后再与密钥异或
            byte lastByte = (byte) (44 ^ bytes[0]);
            bytes[0] = lastByte;

            // Each output byte is the previous output XOR the input XOR the key. For example,
            // previous 0x41, input 0x10 and key 0x14 give 0x45, so the bytes must be processed in
            // order.
            for (int i = 1; i < bytes.length; i++) {
                lastByte = (byte) (lastByte ^ bytes[i] ^ key);
                bytes[i] = lastByte;
            }

            // 转换为字符串
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
