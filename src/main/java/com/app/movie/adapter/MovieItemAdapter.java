/*
 * Binds each movie card in a section's inner list: a text label, an optional position badge and a
 * poster. The poster is loaded with Glide using the 300 ms cross-fade from CrossFadeTransitions.
 * Each value is read from the row's map under a key from stringDecrypt. String.valueOf makes a
 * missing entry read as the text "null".
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieItemAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    public MovieItemAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }
    
    /**
     * All cards share one layout, so a single view type is reported.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> list) {
        return 0;
    }
    
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> b, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieOneBinding holder = (ItemMovieOneBinding) binding;
        
        holder.text.setText(String.valueOf(b.get(stringDecrypt("", 2))));
        
        // The badge shows when the first entry's text is non-empty. A missing entry reads as
        // "null", which is not empty, so it also shows the badge.
        if (!TextUtils.isEmpty(String.valueOf(b.get(stringDecrypt("", 2))))) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setText(String.valueOf(b.get(stringDecrypt("", 2))));
        } else {
            // Reached only when the first entry is empty. A second entry then decides between
            // hiding the badge and showing it with a decoded suffix appended.
            if (TextUtils.isEmpty(String.valueOf(b.get(stringDecrypt("", 2))))) {
                // GONE rather than INVISIBLE also frees the badge's space in the layout.
                holder.position.setVisibility(View.GONE);
            } else {
                holder.position.setVisibility(View.VISIBLE);
                holder.position.setText(b.get(stringDecrypt("", 2)) + stringDecrypt("", 2));
            }
        }
        
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its source size
        // before centerCrop fits it to the view. IMMEDIATE priority puts these loads ahead of
        // lower-priority requests.
        CrossFadeTransitions.applyTransition(300, true, com.bumptech.glide.Glide.with(context).load(String.valueOf(b.get(stringDecrypt("", 2)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(holder.image);
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }
    
    /**
     * Uses the same pair-to-byte scheme as the other decoders. The first byte is XORed with 17 and
     * later bytes with key ^ 18, so the key 2 used here gives 16. Errors are printed and an empty
     * string returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int hexStrLen = str.length();
            int byteArrLen = hexStrLen / 2;
            String hexNumList = "";
            char[] hexStrToCharArr = str.toCharArray();
            byte[] byteArr = new byte[byteArrLen];
            for (int i = 0; i < byteArrLen; i++) {
                int hexFirstNum = hexNumList.indexOf(hexStrToCharArr[i * 2]) << 4;
                int hexSecondNum = hexNumList.indexOf(hexStrToCharArr[i * 2 + 1]);
                int finalHexNum = hexFirstNum | hexSecondNum;
                byteArr[i] = (byte) finalHexNum;
            }
            byte secretKeyByte = (byte) (key ^ 18);
            byteArr[0] ^= 17;
            for (int j = 1; j < byteArr.length; j++) {
                byteArr[j] ^= byteArr[j - 1] ^ secretKeyByte;
            }
            return new String(byteArr, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
