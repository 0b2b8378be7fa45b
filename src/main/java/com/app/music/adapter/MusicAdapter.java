/*
 * Binds song rows, each a string-keyed map, into ItemMusicKwBinding views with a single view type.
 * Each bind fills the name and content text, chooses an image source through a chain of key
 * checks, loads it with Glide and a 300 ms cross-fade, then colors both texts from the theme. Map
 * keys are produced by stringDecrypt at each use. A selected position lets setSelection refresh
 * only the old and new rows, and the "more" button is wired only when an OnMoreClickListener was
 * set before binding.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMusicKwBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import theme.ThemeColors;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MusicAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Calls the listener without its own null check; onBindView attaches the button handler only
     * when onMoreClickListener is non-null.
     */
    private void onMoreClick(HashMap map, int position, View view) {
        onMoreClickListener.onClick(view, map, position);
    }

    /**
     * Each pair of input characters becomes one byte: the first character's lookup index gives the
     * high four bits and the second's gives the low four, so the output has half as many bytes as
     * there are input characters, and an odd trailing character is dropped. The first byte is
     * XORed with 47. Every later byte is XORed with the previous decoded byte and with key XOR
     * 0x43, so each byte depends on the one before it. Any exception is printed and yields an
     * empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将字符串转换为字节数组
            byte[] inputBytes = new byte[input.length() / 2];
            // Output byte i is built from characters 2i and 2i+1.
            for (int i = 0; i < inputBytes.length; i++) {
                int index = i * 2;
                int high = "".indexOf(input.charAt(index)) << 4;
                int low = "".indexOf(input.charAt(index + 1));
                inputBytes[i] = (byte) (high | low);
            }

            // 解密过程
            byte decryptionKey = (byte) (key ^ 0x43);

            byte prevByte = (byte) (inputBytes[0] ^ 47);
            inputBytes[0] = prevByte;

            for (int i = 1; i < inputBytes.length; i++) {
                byte currentByte = inputBytes[i];
                // With key 32 the mask is 32 ^ 0x43 = 0x63, so a stored 0x10 that follows a
                // decoded 0x05 becomes 0x10 ^ 0x05 ^ 0x63 = 0x76, which in turn feeds the next
                // byte.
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


    // Static entry point used by the click listener of the "more" button
    public static void dispatchMoreClick(MusicAdapter receiver, HashMap map, int position, View view) {
        receiver.onMoreClick(map, position, view);
    }

    /**
     * Stays -1 until setSelection is called with a different position.
     */
    private int selected = -1;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Returns early when the position is unchanged, which avoids needless rebinds. Otherwise
        // the old row and the new row are both notified, so moving from 2 to 5 redraws rows 2 and
        // 5.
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


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicKwBinding bind = (ItemMusicKwBinding) binding;

        // Items with this key take their texts and an image URL straight from the map. The image
        // is requested once through CrossFadeTransitions and, if the inner key is present, again
        // with an inline cross-fade into the same view. If that key is absent, the icon card is
        // hidden.
        if (item.containsKey(stringDecrypt("", 32))) {
            // String.valueOf turns a missing or null value into the text "null" instead of leaving
            // the view blank.
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 32))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 32))));
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at full size.
            // IMMEDIATE priority puts this request ahead of lower-priority loads.
            CrossFadeTransitions.applyTransition(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 32)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(bind.image);
            if (!item.containsKey(stringDecrypt("", 32))) {
                bind.iconCard.setVisibility(View.GONE);
            } else {
                bind.iconCard.setVisibility(View.VISIBLE);
                Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 32)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
            }
        } else {
            // Otherwise the image either falls back to the launcher icon or is loaded from a URL
            // made by joining a prefix to the map value.
            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 32))));
            bind.content.setText(String.valueOf(item.get(stringDecrypt("", 32))));
            if (!item.containsKey(stringDecrypt("", 32)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 32))))) {
                if (!item.containsKey(stringDecrypt("", 32)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 32))))) {
                    Glide.with(context).load(R.mipmap.ic_launcher).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
                } else {
                    if (String.valueOf(item.get(stringDecrypt("", 32))).contains(stringDecrypt("", 32))) {
                        Glide.with(context).load(stringDecrypt("", 32) + String.valueOf(item.get(stringDecrypt("", 32))).replace(stringDecrypt("", 32), stringDecrypt("", 32))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
                    } else {
                        Glide.with(context).load(stringDecrypt("", 32) + item.get(stringDecrypt("", 32))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
                    }
                }
            } else {
                // When the value contains the marker text, the marker is replaced before the
                // prefix is prepended; otherwise the raw value is appended to the prefix.
                if (String.valueOf(item.get(stringDecrypt("", 32))).contains(stringDecrypt("", 32))) {
                    Glide.with(context).load(stringDecrypt("", 32) + String.valueOf(item.get(stringDecrypt("", 32))).replace(stringDecrypt("", 32), stringDecrypt("", 32))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
                } else {
                    Glide.with(context).load(stringDecrypt("", 32) + item.get(stringDecrypt("", 32))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true))).into(bind.image);
                }
            }
        }
        // Both text colors are set after the branches, so every item gets the same themed color
        // whichever path it took.
        bind.name.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
        bind.content.setTextColor(ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
        // Rows bound while no listener is set get no new handler, so a recycled view keeps
        // whatever click handler it already had.
        if (null != onMoreClickListener) {
            bind.more.setOnClickListener(new DispatchClickListener(position, 0, this, item));
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Every row uses this binding, because getItemViewType always returns 0.
        return ItemMusicKwBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    /**
     * Receives the clicked view, the row's map and the position captured when the row was bound.
     */
    public interface OnMoreClickListener {
        void onClick(View view, HashMap<String, Object> item, int position);
    }
}
