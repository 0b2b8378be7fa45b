/*
 * Binds string-keyed maps into rows whose name comes from the first entry of a nested list. The
 * content line is one item field rewritten by three successive string replacements, then followed
 * by a separator and a second field. The nested list is round-tripped through JSON with the shared
 * Gson instance to get typed maps. Every key, search string, replacement and separator is produced
 * by stringDecrypt when the row binds.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemPanOneBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class PanOneAdapter extends BaseAdapter<HashMap<String, Object>> {
    public PanOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPanOneBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemBean, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        ItemPanOneBinding binding = (ItemPanOneBinding) viewBinding;

        // The JSON round trip converts the stored nested structure into an ArrayList of HashMaps.
        String json = GsonFactory.getSingletonGson().toJson(itemBean.get(stringDecrypt("", 90)));
        ArrayList<HashMap<String, Object>> book = GsonFactory.getSingletonGson().fromJson(json, new TypeToken< ArrayList<HashMap<String, Object>>>(){}.getType());
        // Only the first entry is shown, and an empty list throws IndexOutOfBoundsException.
        binding.name.setText(String.valueOf(book.get(0).get(stringDecrypt("", 90))));
        // The three replace calls run in order, each on the output of the one before, so a
        // replacement can create text that a later replace then matches. String.replace swaps
        // every occurrence, not just the first.
        binding.content.setText(String.valueOf(itemBean.get(stringDecrypt("", 90)))
                .replace(stringDecrypt("", 90), stringDecrypt("", 90))
                .replace(stringDecrypt("", 90),  stringDecrypt("", 90))
                .replace(stringDecrypt("", 90), stringDecrypt("", 90)) + stringDecrypt("", 90) + itemBean.get(stringDecrypt("", 90)));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemBean) {
        // A distinct view type per position means rows are never recycled into another position.
        return position;
    }

    /**
     * Turns character pairs into bytes using lookup-string indices, XORs the first with a constant
     * and chains the rest through the previous output and a seed-derived key. It returns an empty
     * string on failure.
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
            // For seed 90 (0x5A), the key is 0x5A ^ 0x7E = 0x24.
            byte key=(byte)(seed ^ 0x7e);
            byte decryptedByte=(byte)(encryptedBytes[0] ^ 0xb);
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
