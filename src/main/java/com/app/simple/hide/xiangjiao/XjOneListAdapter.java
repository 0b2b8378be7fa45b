/*
 * Binds each item map from the home lists to one video-card layout: a title, a badge shown only
 * when its key is present, and a cover image loaded with Glide behind a cross-fade of 300. The map
 * keys come from this class's own stringDecrypt with key 115, so the card reads whichever fields
 * those runtime strings name.
 */
package com.app.simple.hide.xiangjiao;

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

public class XjOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    /**
     * Every item shares view type 0, so onBindView always gets the layout returned by
     * onCreateView.
     */
    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        return  0;
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }
    
    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        // The cast holds because onCreateView returns ItemVideoBinding for the only view type.
        ItemVideoBinding videoBinding = (ItemVideoBinding) binding;
        
        // String.valueOf turns a missing value into the text "null" instead of throwing.
        videoBinding.text.setText(String.valueOf(item.get(stringDecrypt("", 115))));
        // The badge is hidden with GONE, so a card without the key reserves no space for it, and
        // because both branches set visibility a recycled view never keeps a previous item's
        // badge.
        if(item.containsKey(stringDecrypt("", 115))){
            videoBinding.position.setVisibility(View.VISIBLE);
            videoBinding.position.setText(String.valueOf(item.get(stringDecrypt("", 115))));
        }else {
            videoBinding.position.setVisibility(View.GONE);
        }
        // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the image is
        // requested at full size, and IMMEDIATE priority puts these loads ahead of lower-priority
        // requests.
        CrossFadeTransitions.applyTransition(
                300,
                true,
                Glide.with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 115))))
                        .centerCrop()
                        .override(
                                Integer.MIN_VALUE,
                                Integer.MIN_VALUE
                        )
                        .priority(Priority.IMMEDIATE))
                .into(videoBinding.image);
    }
    
    public XjOneListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    
    /**
     * 静态函数 stringDecrypt
     * 解密算法
     */
    public static String stringDecrypt(String data, int key) {
        // Same two-pass scheme as XjOneFragment.stringDecrypt with this class's constants: k is
        // key ^ 0x77, which is 4 for the key 115 used in onBindView, the first byte is XORed with
        // 0x28, and an exception is printed and mapped to the fallback return.
        try{
            byte[] dataBytes = new byte[data.length()/2];
            int k = key ^ 0x77;
            char[] chars = data.toCharArray();
            for(int i=0; i<dataBytes.length; i++) {
                dataBytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
            }
            byte v1 = (byte)(dataBytes[0]^ 0x28);
            dataBytes[0] = v1;
            for(int i=1; i<dataBytes.length; i++) {
                byte v2 = (byte)(v1 ^ dataBytes[i] ^ k);
                v1 = v2;
                dataBytes[i] = v2;
            }
            return new String(dataBytes,"");
        }catch(java.lang.Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
