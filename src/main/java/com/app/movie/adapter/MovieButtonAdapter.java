/*
 * Binds a row of button-like cards from a list of string-keyed maps and highlights at most one of
 * them. Each card's label is a map entry whose key comes from stringDecrypt. Its colour depends on
 * whether its position equals the selected index. setSelection moves that index and calls
 * notifyItemChanged on the old and new rows, so both are bound again through onBindView with their
 * new colours.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.R;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMovieButtonFlBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColors;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }
    
    /**
     * Index of the highlighted card. It starts at -1, so no position matches until setSelection is
     * called.
     */
    private int selected = -1;
    
    /**
     * Every card uses the same layout, so one view type is reported for all positions.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> list) { return 0; }
    
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> b, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieButtonFlBinding holder = (ItemMovieButtonFlBinding) binding;
        
        // String.valueOf turns a missing entry into the text "null" instead of throwing.
        holder.text.setText(String.valueOf(b.get(stringDecrypt("", 102))));
        holder.text.setGravity(Gravity.CENTER);
        
        Utils.CardViewShape(context, holder.getRoot(), 0, 22, 0, 22);
        
        // Both colours are set on every bind, so a recycled card that was once highlighted goes
        // back to the background colour.
        holder.getRoot().setCardBackgroundColor(selected == position ? ThemeColors.getColor(context, com.app.simple.R.attr.colorSecondaryContainer, R.color.md_theme_secondaryContainer) : ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) { return ItemMovieButtonFlBinding.class; }
    
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int p) {
        // An unchanged index is skipped so no row is rebound needlessly. The old row is notified
        // before selected changes. For example, moving from 2 to 5 notifies row 2, stores 5, then
        // notifies row 5, so row 2 loses the highlight and row 5 gains it.
        if (selected != p) {
            notifyItemChanged(selected);
            selected = p;
            notifyItemChanged(selected);
        }
    }
    
    /**
     * Reads str as pairs of characters. Each pair gives one byte from the positions of its two
     * characters in hexNumList, with the first shifted four bits left. The first byte is XORed
     * with 119. Each later byte is XORed with the already-decoded byte before it and with key ^
     * 12, so key 102 gives 106. The bytes become a String in the named charset. Any exception is
     * printed and an empty string returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int hexStrLen = str.length();
            int byteArrLen = hexStrLen / 2;
            String hexNumList = "";
            char[] hexStrToCharArr = str.toCharArray();
            byte[] byteArr = new byte[byteArrLen];
            for (int i = 0; i < byteArrLen; i++) {
                int hexFirstNum = hexNumList.indexOf(hexStrToCharArr[i * 2]) << 4;
                int hexSecondNum = hexNumList.indexOf(hexStrToCharArr[i * 2 + 1]);
                int finalHexNum = hexFirstNum | hexSecondNum;
                byteArr[i] = (byte) finalHexNum;
            }
            byte secretKeyByte = (byte) (key ^ 12);
            byteArr[0] ^= 119;
            for (int j = 1; j < byteArr.length; j++) {
                byteArr[j] ^= byteArr[j - 1] ^ secretKeyByte;
            }
            return new String(byteArr, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
