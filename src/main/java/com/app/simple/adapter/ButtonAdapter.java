/*
 * Binds each map-backed row to an ItemButtonBinding and shows one text derived from a map value.
 * It always reports a single view type.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemButtonBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> _data) {
        ItemButtonBinding itemBinding = (ItemButtonBinding) binding;
        // The map value, turned into text with String.valueOf, is passed to Utils.JieQu together
        // with the context and two further strings. Whatever that call returns is shown in the
        // row's text view.
        itemBinding.text.setText(Utils.JieQu(context,String.valueOf(item.get(stringDecrypt("", 56))),"",stringDecrypt("", 56)));
    }

    public ButtonAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    public static String stringDecrypt(String h, int k) {
      try {
        byte[] b = new byte[h.length() / 2];
        char[] c = h.toCharArray();
        // This works like the helper of the same name in the other adapters: hex-style pairs are
        // packed into bytes, then XOR-chained. Only the two constants differ.
        for (int i = 0; i < b.length; i++) b[i] = (byte) (("".indexOf(c[i * 2]) << 4) | "".indexOf(c[i * 2 + 1]));
        short m = (short) (40 ^ k);
        b[0] ^= 91;
        for (int i = 1; i < b.length; ++i) b[i] = (byte) (b[i] ^ b[i - 1] ^ m);
        return new String(b, "");
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }

    @Override
    public int getItemViewType(int position,HashMap<String, Object> _data) {
        // Every row shares view type 0.
        return 0;
    }
}
