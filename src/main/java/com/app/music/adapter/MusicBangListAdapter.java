/*
 * Binds ranked song rows, each a string-keyed map, into ItemMusicBangListBinding views. Each row
 * shows a name, content text and a 1-based rank number, with both texts colored from the theme.
 * Keys are produced by a local stringDecrypt that uses its own constants. When a listener is set,
 * the "more" button reaches through that listener to the owning MusicListFragment and starts
 * Utils.downMusic for the row.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.fragment.app.ItemAndMoreClickListener;
import androidx.viewbinding.ViewBinding;

import com.app.music.activity.MusicActivity;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicListFragment$3;
import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicBangListBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Uses the same pair-to-byte and chained-XOR scheme as the other adapters, but with 122 for
     * the first byte and key XOR 0x7b as the mask. For key 95 the mask is 0x5f ^ 0x7b = 0x24. Any
     * exception yields an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将输入字符串转换为字节数组
            byte[] inputBytes = new byte[input.length() / 2];
            for (int i = 0; i < inputBytes.length; i++) {
                int index = i * 2;
                int high = "".indexOf(input.charAt(index)) << 4;
                int low = "".indexOf(input.charAt(index + 1));
                inputBytes[i] = (byte) (high | low);
            }

            // 解密过程
            byte decryptionKey = (byte) (key ^ 0x7b);
            byte prevByte = (byte) (inputBytes[0] ^ 122);
            inputBytes[0] = prevByte;
            for (int i = 1; i < inputBytes.length; i++) {
                byte currentByte = inputBytes[i];
                currentByte ^= prevByte ^ decryptionKey;
                inputBytes[i] = currentByte;
                prevByte = currentByte;
            }

            // 构建解密后的字符串
            String decryptedString = new String(inputBytes, "");
            return decryptedString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Starts at -1. setSelection notifies the old and new positions only when they differ.
     */
    private int selected = -1;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        if (selected == position) {
            return;
        }
        notifyItemChanged(selected);
        selected = position;
        notifyItemChanged(selected);
    }

    public int getSelection() {
        return selected;
    }

    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Declares no methods, so it serves only as the listener's type; the click handler casts the
     * stored listener to a concrete wrapper.
     */
    public interface OnMoreClickListener {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding bind = (ItemMusicBangListBinding) binding;
        // The key check decides which map entries feed name and content; both branches fill the
        // same two views.
        if (item.containsKey(stringDecrypt("", 95))) {
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 95))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 95))));
        } else {
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 95))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 95))));
        }
        // Ranks count from 1, so position 0 shows "1".
        bind.text.setText(String.valueOf(position + 1));
        bind.name.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
        bind.content.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
        if (null != onMoreClickListener) {
            bind.more.setOnClickListener(view -> {
                // The listener wraps the list fragment's callback; the download runs on that fragment
                MusicListFragment fragment = ((MusicListFragment$3) ((ItemAndMoreClickListener) this.onMoreClickListener).target).this$0;
                // requireActivity throws if the fragment is detached when the button is pressed,
                // and the activity must be a MusicActivity for the cast to succeed.
                Utils.downMusic(fragment.context, String.valueOf(item.get(MusicListFragment$3.stringDecrypt(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
            });
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
}
