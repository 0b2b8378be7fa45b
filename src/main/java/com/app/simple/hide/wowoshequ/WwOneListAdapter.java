/*
 * Binds a list of string-keyed maps to video rows, all of which use one layout. For each row,
 * onBindView reads a caption, an optional label and an image address from the map. Every map key
 * comes at run time from this class's own stringDecrypt. The image address goes to Glide, wrapped
 * in a cross-fade.
 */
package com.app.simple.hide.wowoshequ;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class WwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public WwOneListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every item reports view type 0, so onCreateView always returns the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemVideoBinding ui = (ItemVideoBinding) binding;
        // When the key is missing, get returns null and String.valueOf turns it into the text
        // null, so this line still sets the caption.
        ui.text.setText(String.valueOf(item.get(stringDecrypt("", 66))));
        // The label shows only when the key is present, and GONE removes its space so the row
        // keeps no blank gap.
        if (item.containsKey(stringDecrypt("", 66))) {
            ui.position.setVisibility(View.VISIBLE);
            ui.position.setText(String.valueOf(item.get(stringDecrypt("", 66))));
        } else {
            ui.position.setVisibility(View.GONE);
        }
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image loads at
        // full size before centerCrop. The 300 ms fade and IMMEDIATE priority apply to this
        // request only.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 66)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(ui.image);
    }

    // Decodes a hex-encoded string using a rolling XOR key.
    public static String stringDecrypt(String er, int k) {
        try {
            // Two input characters make one byte, so an odd last character is dropped.
            int l = er.length() / 2;
            char[] arr = er.toCharArray();
            byte[] bArr = new byte[l];
            for (int i = 0; i < l; i++) {
                int int1 = "".indexOf(arr[i * 2]) << 4;
                int index = i * 2;
                int ch = int1 | "".indexOf(arr[index + 1]);
                bArr[i] = (byte) ch;
            }
            byte clyt = (byte) (k ^ 0x43);
            byte roote = (byte) (0x19 ^ bArr[0]);
            bArr[0] = roote;
            for (int i = 1; i < l; i++) {
                roote = (byte) (bArr[i] ^ roote ^ clyt);
                bArr[i] = roote;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
