/*
 * Fills each map-backed row of a list with an item_icon view: one map value is shown as the title
 * text and is also parsed as SVG markup for the image. BaseAdapter drives the calls, and this
 * subclass reports one view type, names the binding class to inflate, and fills the views in
 * onBindView. Every map key comes from stringDecrypt when the row is bound.
 */
package com.app.simple.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemIconBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IconAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(final int position, final HashMap<String, Object> item) {
        // All rows share type 0, so any recycled view can be rebound to any row.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(final ViewGroup parent, final int viewType) {
        return ItemIconBinding.class;
    }

    @Override
    public void onBindView(final ViewBinding binding, final HashMap<String, Object> item, final int position, final int viewType, final ArrayList<HashMap<String, Object>> data) {
        ItemIconBinding itemIconBinding = (ItemIconBinding) binding;
        // String.valueOf turns a missing or null entry into the text "null" instead of throwing.
        itemIconBinding.title.setText(String.valueOf(item.get(stringDecrypt("", 58))));
        try {
            // If parsing fails, the exception is caught and printed, and the image keeps whatever
            // it showed before.
            itemIconBinding.img.setSVG(SVG.getFromString(String.valueOf(item.get(stringDecrypt("", 58)))));
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    // Decodes two characters per byte, then undoes a chained XOR with the key.
    public static String stringDecrypt(String data, int key) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For key 58 this is 58 ^ 0x13 = 41.
            byte keyByte = (byte) (key ^ 0x13);
            byte prevByte = (byte) (bytes[0] ^ 0x37);
            bytes[0] = prevByte;
            for (int i = 1; i < len; i++) {
                // Each byte uses the byte decoded just before it, so decoding must run left to
                // right, and a change to one input byte alters every byte after it.
                byte currByte = (byte) ((prevByte ^ bytes[i]) ^ keyByte);
                bytes[i] = currByte;
                prevByte = currByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as an input under two characters failing at bytes[0], returns an
            // empty string.
            return "";
        }
    }
}
