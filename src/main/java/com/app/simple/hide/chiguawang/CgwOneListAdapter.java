/*
 * Binds each row map of the list to an ItemVideoBinding layout that shows HTML-rendered text and
 * an image. Every row uses one view type. onBindView hides the position view, renders one map
 * value as compact HTML and loads one as an image URL through Glide with a cross-fade. Both map
 * keys come from stringDecrypt with key 126.
 */
package com.app.simple.hide.chiguawang;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class CgwOneListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public CgwOneListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> entity) {
        // All rows share one view type, so the binding class below is used for every row.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoBinding.class;
    }

    @SuppressLint("" )
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> listmap) {
        ItemVideoBinding itemBinding = (ItemVideoBinding) binding;
        // String.valueOf turns a missing value into the text "null" rather than throwing, and the
        // compact HTML mode renders tags in the text.
        itemBinding.text.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 126))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The position indicator of the shared item layout is not used by this list.
        itemBinding.position.setVisibility(View.GONE);
        // The image is loaded at its original size, center-cropped, at immediate priority, and the
        // request passes through CrossFadeTransitions.applyTransition with 300 and true before
        // going into the image view.
        CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 126)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 126 the mask is 0x7e ^ 0x41 = 0x3F, and the first byte is XORed with 0x74
            // alone.
            byte mask = (byte) (key ^ 0x41);
            byte current = (byte) (bytes[0] ^ 0x74);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
