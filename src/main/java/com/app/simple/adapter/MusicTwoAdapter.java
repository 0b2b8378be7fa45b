/*
 * Binds string-keyed maps into rows with a name, a content line and a cover image. The content
 * line is a list of strings, round-tripped through the shared Gson instance and printed in
 * bracketed form. The cover is loaded with Glide from a URL string held in the item and passed
 * through CrossFadeTransitions before going into the image view. Map keys come from stringDecrypt
 * at bind time.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemBean,
                           int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;

        binding.name.setText(String.valueOf(itemBean.get(stringDecrypt("", 99))));

        // Serializing and reparsing gives a typed ArrayList of strings whatever list type the map
        // holds.
        String json = GsonFactory.getSingletonGson().toJson(itemBean.get(stringDecrypt("", 99)));
        ArrayList<String> content = GsonFactory.getSingletonGson().fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        // Arrays.toString formats the entries as "[a, b, c]". An empty list prints "[]", while a
        // null value from a missing key would throw here.
        binding.content.setText(Arrays.toString(content.toArray(new String[0])));

        // 以原始尺寸立即加载封面
        CrossFadeTransitions.applyTransition(300,true,Glide.with(context)
                .load(String.valueOf(itemBean.get(stringDecrypt("", 99))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)).into(binding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemBean) {
        // Returning the position gives every row a distinct view type.
        return position;
    }

    /**
     * Each character pair becomes a byte through its lookup-string indices. Every byte after the
     * first is XORed with the prior output and a seed-derived key, and any exception is printed
     * and returns an empty string.
     */
    public static String stringDecrypt(String string,int seed){
        try {
            int len=string.length() /2;
            char[] chars=string.toCharArray() ;
            byte[] encryptedBytes=new byte[len];
            for (int i=0 ;i < len;i++) {
                encryptedBytes[i]=(byte)("".indexOf(chars[i *2]) << 4 |""
                        .indexOf(chars[i *2 +1]));
            }
            // For seed 99 (0x63), the key is 0x63 ^ 0x54 = 0x37.
            byte key=(byte)(seed ^ 0x54);
            byte decryptedByte=(byte)(encryptedBytes[0] ^ 0x59);
            encryptedBytes[0]=decryptedByte;
            for (int i=1 ;i < len;i++) {
                decryptedByte=(byte)(decryptedByte ^ encryptedBytes[i] ^ key);
                encryptedBytes[i]=decryptedByte;
            }
            return new String(encryptedBytes,"");
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
