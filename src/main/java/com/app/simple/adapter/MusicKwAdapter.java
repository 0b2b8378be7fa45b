/*
 * Binds string-keyed maps into rows with two text fields, reading both values from the map with
 * keys that stringDecrypt produces at bind time.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicKwAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicKwAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemBean,
                           int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        // onCreateView always supplies ItemMusicKwBinding, so this cast matches.
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;
        binding.name.setText(String.valueOf(itemBean.get(stringDecrypt("", 107))));
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        binding.content.setText(String.valueOf(itemBean.get(stringDecrypt("", 107))));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemBean) {
        // Each position gets its own view type, so a recycled view is only reused for the same
        // position. onCreateView ignores the type and builds the same layout every time.
        return position;
    }

    /**
     * Builds one byte from each pair of characters by their lookup-string indices. The bytes are
     * then unchained by XOR with the previous output and a seed-derived key, and any failure is
     * printed and returns an empty string.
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
            // For seed 107 (0x6B), the key is 0x6B ^ 0x14 = 0x7F.
            byte key=(byte)(seed ^ 0x14);
            byte decryptedByte=(byte)(encryptedBytes[0] ^ 0x63);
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
