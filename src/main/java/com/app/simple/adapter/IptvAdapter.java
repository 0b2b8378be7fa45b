/*
 * Binds each row to an item_iptv view that has a title and a nested RecyclerView of buttons. The
 * nested list comes from one value in the row map. That value is round-tripped through Gson into a
 * typed list, which is then handed to a fresh ButtonAdapter with its own click listener. Map keys
 * are produced by stringDecrypt at bind time.
 */
package com.app.simple.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.activity.SearchStateFactory;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemIptvBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IptvAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(final int position, final HashMap<String, Object> item) {
        // Using the position as the view type means no two rows report the same type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(final ViewGroup parent, final int viewType) {
        return ItemIptvBinding.class;
    }

    @Override
    public void onBindView(final ViewBinding binding, final HashMap<String, Object> item, final int position, final int viewType, final ArrayList<HashMap<String, Object>> data) {
        ItemIptvBinding itemIptvBinding = (ItemIptvBinding) binding;
        itemIptvBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 107))));

        // Serializing the value and parsing it back converts whatever structure it holds into
        // ArrayList<HashMap<String, Object>>. A null value becomes JSON null and parses to null,
        // and a value that is not a JSON array makes fromJson throw an exception that is not
        // caught here.
        ArrayList<HashMap<String, Object>> range = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(item.get(stringDecrypt("", 107))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // A new inner adapter is built on every bind, so the button list always matches the
        // current row.
        BaseAdapter adapter = new ButtonAdapter(range);
        adapter.setOnItemClickListener(new SearchStateFactory(2));
        // This keeps up to 999 off-screen button views cached before RecyclerView recycles them.
        itemIptvBinding.rv.setItemViewCacheSize(999);
        itemIptvBinding.rv.setAdapter(adapter);
    }

    // Decodes two characters per byte, then undoes a chained XOR with the key.
    public static String stringDecrypt(String data, int key) {
        try {
            // Pairs of characters map to single bytes, and an odd last character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For key 107 this is 107 ^ 0x76 = 29.
            byte keyByte = (byte) (key ^ 0x76);
            byte prevByte = (byte) (bytes[0] ^ 0x1e);
            bytes[0] = prevByte;
            for (int i = 1; i < len; i++) {
                // Each byte is chained to the byte decoded before it, so the steps cannot be
                // reordered.
                byte currByte = (byte) ((prevByte ^ bytes[i]) ^ keyByte);
                bytes[i] = currByte;
                prevByte = currByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception falls back to an empty string.
            return "";
        }
    }

    public static void bindItemClick(final View itemView, final HashMap<String, Object> item, final int position) {
        // Forwards all three arguments unchanged.
        handleItemClick(itemView, item, position);
    }

    // Clicks on the inner buttons do nothing.
    private static void handleItemClick(final View itemView, final HashMap<String, Object> item, final int position) {
    }
}
