/*
 * Binds audio rows from a list of string-keyed maps into ItemSniffAudioBinding views. onBindView
 * looks up each map key through stringDecrypt, shows the stored name and a fixed content text, and
 * turns a stored size string into a number for Utils.FormetFileSize. Every row reports its own
 * position as its view type.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemSniffAudioBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class SniffAudioAdapter extends BaseAdapter<HashMap<String, Object>> {
    public SniffAudioAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    /**
     * Each pair of characters becomes one byte: the first character's index in the lookup alphabet
     * gives the high nibble and the second's gives the low one. Byte 0 is then XORed with 36, and
     * each later byte with the previous decoded byte and with (i ^ 57). For i = 99 that mask is
     * 90, so input bytes 16 and 5 give 16 ^ 36 = 52, then 5 ^ 52 ^ 90 = 107. A trailing odd
     * character is ignored, and any exception is printed and yields "".
     */
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 57);
            byte b2 = (byte) ((bArr[0] ^ 36) ^ 0);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) ((bArr[i4] ^ b2) ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> hashMap) {
        // Returning the position gives every row a distinct view type value.
        return i;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemSniffAudioBinding.class;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int i, int i2, ArrayList<HashMap<String, Object>> arrayList) {
        ItemSniffAudioBinding itemSniffAudioBinding = (ItemSniffAudioBinding) viewBinding;
        // String.valueOf turns a missing map entry into the text "null" rather than failing.
        itemSniffAudioBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 99))));
        itemSniffAudioBinding.content.setText(stringDecrypt("", 99));
        // The stored size is read as text, one substring is replaced by another, and the result is
        // parsed as a double and rounded to a long; text that still does not parse makes
        // parseDouble throw out of onBindView.
        itemSniffAudioBinding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(hashMap.get(stringDecrypt("", 99))).replace(stringDecrypt("", 99), stringDecrypt("", 99))))));
    }
}
