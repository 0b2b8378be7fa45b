/*
 * Binds HashMap rows to ItemAppListBinding rows: name, size and content text, visibility of the st
 * view, and an image loaded with Glide. Every map key, removal token, comparison marker and URL
 * prefix comes from stringDecrypt with seed 110 and is recomputed on each bind. stringDecrypt
 * converts hex pairs to bytes and reverses a chained XOR with a seed-derived key.
 */
package com.app.simple.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int _position, HashMap<String, Object> _data) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> _data, int _position, int _itemCount, ArrayList<HashMap<String, Object>> _dataList) {
        // 获得控件
        ItemAppListBinding binding = (ItemAppListBinding) _binding;
        binding.name.setText(String.valueOf(_data.get(stringDecrypt("", 110))).replace(stringDecrypt("", 110), ""));
        // Unlike the other fields, this value is cast rather than stringified, so a stored value
        // that is not a CharSequence throws ClassCastException.
        binding.size.setText((CharSequence) _data.get(stringDecrypt("", 110)));
        // Both branches set text, so content always replaces what the row showed before. It is
        // cleared when the value equals the decrypted marker.
        if (!String.valueOf(_data.get(stringDecrypt("", 110))).equals(stringDecrypt("", 110)))
            binding.content.setText(String.valueOf(_data.get(stringDecrypt("", 110))));
        else
            binding.content.setText("");
        if (String.valueOf(_data.get(stringDecrypt("", 110))).contains(stringDecrypt("", 110))){
            binding.st.setVisibility(View.VISIBLE);
        }else {
            binding.st.setVisibility(View.GONE);
        }
        // Integer.MIN_VALUE is Glide's original-size value, so the image is not scaled down before
        // centerCrop. The request passes through CrossFadeTransitions.applyTransition with 300 and
        // true, and the builder it returns is bound to imageview1. The URL is a decrypted prefix
        // plus the map value, and string concatenation renders a missing value as "null".
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context)
                .load(stringDecrypt("", 110)+_data.get(stringDecrypt("", 110)))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.imageview1);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup _parent, int _viewType) {
        return ItemAppListBinding.class;
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> _data) {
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
            byte key = (byte) (83 ^ seed);

            // 异或解密：首字节用59异或，后续字节与前一字节异或后再与密钥异或
            byte lastByte = (byte) (59 ^ bytes[0]);
            bytes[0] = lastByte;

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
