/*
 * Binds one grid cell per entry by copying two text values and a drawable from the entry map into
 * an ItemHomeOne layout; the map keys come from stringDecrypt with key 114.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemHomeOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOneAdapter extends BaseAdapter<HashMap<
        String, Object>> {

    public HomeOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Uses the same pairing of characters into bytes and chained XOR as HomeOne1Adapter, but with
     * 0x30 on the first byte and key ^ 0x5e as the mixing byte; for key 114 (0x72) that byte is
     * 0x2C.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            // 转换为字节数据
            int length = data.length() / 2;
            char[] dataChar = data.toCharArray();

            byte[] bt = new byte[length];
            for (int k = 0; k < length; k++) {
                int position = k * 2;
                bt[k] = (byte) (("".indexOf(dataChar[position]) << 4) | ("".indexOf(dataChar[position + 1])));
            }
            // 逆向解密
            byte encryptedKey = (byte) (key ^ 0x5e);
            byte decrypted = (byte) (bt[0] ^ 0x30);
            bt[0] = decrypted;
            for (int i = 1; i < length; i++) {
                byte current = bt[i];
                bt[i] = decrypted = (byte) (decrypted ^ current ^ encryptedKey);
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> binderModel) {
        // Each position is its own view type, while onCreateView returns the same binding class
        // for all of them.
        return position;
    }

    @SuppressWarnings({"", ""})
    @Override
    @SuppressLint("")
    public void onBindView(final ViewBinding rowBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> viewModels) {
        final ItemHomeOneBinding binding = (ItemHomeOneBinding) rowBinding;
        // A missing key becomes the text "null" through String.valueOf.
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 114))));
        binding.content.setText(String.valueOf(data.get(stringDecrypt("", 114))));
        // The entry must hold a Drawable or null under this key; any other type throws
        // ClassCastException.
        binding.icon.setImageDrawable((Drawable) data.get(stringDecrypt("", 114)));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneBinding.class;
    }
}
