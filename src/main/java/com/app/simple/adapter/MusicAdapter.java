/*
 * Binds a list of string-keyed maps into card rows that each show two text fields, highlights at
 * most one selected row, and forwards taps on a row's more button to a listener. The adapter
 * stores the selected position itself. setSelection refreshes the old and the new selected rows,
 * so onBindView repaints both backgrounds from that field. The more listener must be set before
 * rows are bound, because binding attaches a click handler only when a listener exists. Every map
 * key used while binding comes from stringDecrypt at bind time.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Called when a row's more button is tapped, with the tapped view, that row's map and the
     * adapter position the row had when it was bound.
     */
    public interface OnMoreClickListener {
        void onClick(View view, HashMap<String, Object> item, int position);
    }

    /**
     * Adapter position of the highlighted row. The starting value -1 matches no bound position, so
     * every row starts with the plain background.
     */
    private int selected = -1;
    private OnMoreClickListener onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    public int getSelection() {
        return selected;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemBean,
                           int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        // The cast holds because onCreateView returns ItemMusicKwBinding for every view type.
        ItemMusicKwBinding binding = (ItemMusicKwBinding) viewBinding;

        if (itemBean.containsKey(stringDecrypt("", 71))) {
            binding.name.setText(String.valueOf(itemBean.get(stringDecrypt("", 71))));
            binding.content.setText(String.valueOf(itemBean.get(stringDecrypt("", 71))));
        } else {
            binding.name.setText(String.valueOf(itemBean.get(stringDecrypt("", 71))));
            binding.content.setText(String.valueOf(itemBean.get(stringDecrypt("", 71))));
        }

        // 设置选中状态的背景颜色
        if (selected == position) {
            binding.getRoot().setCardBackgroundColor(ThemeColors.getColor(context, com.app.simple.R.attr.colorSecondaryContainer, R.color.md_theme_secondaryContainer));
        } else {
            binding.getRoot().setCardBackgroundColor(ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
        }
        // The icon card is hidden on every bind, so a recycled view never shows an icon in this
        // list.
        binding.iconCard.setVisibility(View.GONE);
        binding.name.setTextColor(ThemeColors.getColor(context, com.app.simple.R.attr.colorOnBackground, R.color.md_theme_onBackground));
        binding.content.setTextColor(ThemeColors.getColor(context, com.app.simple.R.attr.colorOnBackground, R.color.md_theme_onBackground));

        // 设置点击事件
        if (onMoreClickListener != null) {
            // The lambda captures the position at bind time, so a row that moves without being
            // rebound reports its old position.
            binding.more.setOnClickListener((View v) -> onMoreClickListener.onClick(v, itemBean, position));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Example: selected is 2 and setSelection(5) is called; row 2 is refreshed and repainted
        // plain, then row 5 is refreshed and repainted highlighted. Passing the current position
        // does nothing.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemBean) {
        // Returning one constant lets all rows share a single pool of recycled views.
        return 0; // 只有一种视图类型
    }

    /**
     * Reads the input two characters at a time and turns each pair into one byte, using the index
     * of each character in a lookup string as the high and low nibble. An odd trailing character
     * is ignored because the length is halved. The first byte is XORed with a fixed constant. Each
     * later byte is XORed with the previous output byte and with a seed-derived key, so every
     * output byte depends on all the bytes before it. Any exception is printed and an empty string
     * is returned.
     */
    public static String stringDecrypt(String string, int seed) {
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            // With seed 71 (0x47), the key is 0x47 ^ 0x20 = 0x67.
            byte key = (byte) (seed ^ 0x20);
            byte decryptedByte = (byte) (encryptedBytes[0] ^ 0x15);
            encryptedBytes[0] = decryptedByte;

            for (int i = 1; i < len; i++) {
                // Chaining uses the already-decoded previous byte, which is why the loop must run
                // from left to right.
                decryptedByte = (byte) (decryptedByte ^ encryptedBytes[i] ^ key);
                encryptedBytes[i] = decryptedByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
