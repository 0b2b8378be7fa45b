/*
 * Binds string-keyed maps into rows with a name and a content line. The content line is built from
 * a nested list of maps stored in the item. The nested value is serialized to JSON with the shared
 * Gson instance and parsed back as a list of maps, then one field of each entry is joined with a
 * separator. Map keys and the separator come from stringDecrypt at bind time.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicThreeBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicThreeAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicThreeAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicThreeBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemBean, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        ItemMusicThreeBinding binding = (ItemMusicThreeBinding) viewBinding;
        binding.name.setText(String.valueOf(itemBean.get(stringDecrypt("", 97))));

        // The round trip through JSON turns whatever structure the item holds into a typed
        // ArrayList of HashMaps.
        String json = GsonFactory.getSingletonGson().toJson(itemBean.get(stringDecrypt("", 97)));
        // If the stored value is null, Gson writes "null" and parses it back to null, so the next
        // line fails with a NullPointerException.
        ArrayList<HashMap<String, Object>> content = GsonFactory.getSingletonGson().fromJson(json, new TypeToken< ArrayList<HashMap<String, Object>>>(){}.getType());
        // An empty list has no element 0, so this throws IndexOutOfBoundsException. The first
        // entry is added without a leading separator.
        StringBuilder combinedContent = new StringBuilder(String.valueOf(content.get(0).get(stringDecrypt("", 97))));
        // Example: entries A, B and C produce "A" + sep + "B" + sep + "C". Only the entries from
        // index 1 onward get a separator before them.
        for (int i = 1; i < content.size(); i++) {
            combinedContent.append(stringDecrypt("", 97)).append(content.get(i).get(stringDecrypt("", 97)));
        }
        binding.content.setText(combinedContent);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemBean) {
        // A per-position view type stops recycling across positions.
        return position;
    }

    /**
     * Converts character pairs to bytes through a lookup string and applies XOR with a constant,
     * then with the previous byte and a seed-derived key. It returns an empty string on any
     * exception.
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
            // For seed 97 (0x61), the key is 0x61 ^ 0x73 = 0x12.
            byte key=(byte)(seed ^ 0x73);
            byte decryptedByte=(byte)(encryptedBytes[0] ^ 0x45);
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
