/*
 * Shows a fixed list of three entries in the fragment's RecyclerView through a HomeOne1Adapter,
 * building each entry as a one-key map from string constants during onInitView. Taps on entries do
 * nothing, and lazyLoad and onResume add no behaviour of their own.
 */
package com.app.simple.fragment;

import android.view.View;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.adapter.HomeOne1Adapter;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentHomeOne1Binding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOne1Fragment extends BaseFragment<FragmentHomeOne1Binding> {
    /**
     * Filled only in onInitView, which appends to it; a second call would add three more entries
     * to the same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Same pair-to-byte decoding and chained XOR as the other fragments, with its own constants:
     * each byte after the first is XORed with the previous result and a mask from key. Any
     * exception gives an empty string after printing the trace.
     */
    public static String stringDecrypt(String encoded, int key) {
        try {
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            for (int k = 0; k < i; k++) {
                int j = "".indexOf(chars[k * 2]);
                bytes[k] = (byte) (j << 4 | "".indexOf(chars[k * 2 + 1]));
            }
            byte mask = (byte)(key ^ 0x2D);
            byte current = (byte)(bytes[0] ^ 0x29);
            bytes[0] = current;
            for (key = 1; key < i; key++) {
                current = (byte)(current ^ bytes[key] ^ mask);
                bytes[key] = current;
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError", "ResourceAsColor"})
    public void onInitView(Bundle bundle, FragmentHomeOne1Binding binding, FragmentActivity activity) {
        RecyclerView recyclerView;
        // This cache size is replaced by the 999 set further down before the adapter is attached,
        // so 999 is the value that stays in effect.
        binding.recyclerView.setItemViewCacheSize(0x270F);
        HashMap<String, Object> hashMap1 = new HashMap<>();
        String str = stringDecrypt("", 14);
        Object object = stringDecrypt("", 14);
        hashMap1.put(str, object);
        this.listmap.add(hashMap1);
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put(stringDecrypt("", 14), stringDecrypt("", 14));
        this.listmap.add(hashMap2);
        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put(stringDecrypt("", 14), stringDecrypt("", 14));
        this.listmap.add(hashMap3);
        HomeOne1Adapter homeOne1Adapter = new HomeOne1Adapter(this.listmap);
        // The listener is empty, so a tap on an entry has no effect.
        homeOne1Adapter.setOnItemClickListener((view, map, position) -> {});
        binding.recyclerView.setItemViewCacheSize(999);
        recyclerView = binding.recyclerView;
        recyclerView.setAdapter(homeOne1Adapter);
    }

    @Override
    public void lazyLoad() {}

    @Override
    public void onResume() {
        super.onResume();
    }

    // Item clicks of the home list are ignored here.
    public static void onItemClick(View view, HashMap map, int position) {
    }
}
