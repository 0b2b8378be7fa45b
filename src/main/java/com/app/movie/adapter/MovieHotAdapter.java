/*
 * Binds each hot-movie section. It wires the go button and sets a title from the row's map
 * entries. It then sends an HTTP request whose URL is assembled from those entries and hands the
 * reply to MovieHotCallback, along with this adapter and the row's binding. The callback later
 * fills the row's inner list. Every map key and URL piece comes from stringDecrypt.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    public MovieHotAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }
    
    /**
     * Returning the position gives each row its own view type, so a holder is pooled for one
     * position and never reused for another row.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> list) {
        return position;
    }
    
    @SuppressLint({"RestrictedApi", ""})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> b, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieHotBinding holder = (ItemMovieHotBinding) binding;
        
        // Keeps up to 99 off-screen item views of the inner list ready for reuse without
        // rebinding.
        holder.rv.setItemViewCacheSize(99);
        
        holder.newGo.setOnClickListener(new ActionClickListener(0));
        
        // Default path segment for the URL. If neither branch below matches, it keeps this value.
        String value = stringDecrypt("", 65);
        
        // The first match wins, so the order of these checks matters. The first branch joins two
        // entries into the title, and the second shows a single entry.
        if (String.valueOf(b.get(stringDecrypt("", 65))).equals(stringDecrypt("", 65))) {
            value = stringDecrypt("", 65);
            holder.title.setText("" + b.get(stringDecrypt("", 65)) + b.get(stringDecrypt("", 65)));
        } else if (String.valueOf(b.get(stringDecrypt("", 65))).equals(stringDecrypt("", 65))) {
            value = stringDecrypt("", 65);
            holder.title.setText(String.valueOf(b.get(stringDecrypt("", 65))));
        }
        
        // Each call to onBindView sends a new request, so a row bound again fetches again.
        request.HttpRequest api = new request.HttpRequest();
        api.url = stringDecrypt("", 65) + value + stringDecrypt("", 65) + b.get(stringDecrypt("", 65)) + stringDecrypt("", 65);
        // The header carries the system's default WebView user agent, read with this adapter's
        // context.
        api.addHeader(stringDecrypt("", 65), WebSettings.getDefaultUserAgent(context));
        // The callback keeps this row's binding, so the reply fills the row that was bound when
        // the request was sent.
        api.build().execute(new MovieHotCallback(this, holder));
    }
    
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }
    
    public static void onGoClick(View view) {
        // The go button has no action.
    }
    
    /**
     * Uses the same pair-to-byte scheme as MovieButtonAdapter's decoder. Here the first byte is
     * XORed with 104 and later bytes with key ^ 103, so the key 65 used throughout gives 38.
     * Errors are printed and an empty string returned.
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
            byte secretKeyByte = (byte) (key ^ 103);
            byteArr[0] ^= 104;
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
