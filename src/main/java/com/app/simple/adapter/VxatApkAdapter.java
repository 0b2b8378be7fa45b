/*
 * Binds HashMap rows to an ItemVxatApkBinding layout with an image loaded through Glide and two
 * text fields rendered from HTML. Each map key is produced at bind time by stringDecrypt, which
 * turns hex pairs into bytes and undoes a chained XOR keyed by the seed. BaseAdapter supplies the
 * context and the row list, and this class supplies the binding class, the per-row type and the
 * bind logic.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemVxatApkBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class VxatApkAdapter extends BaseAdapter<HashMap<String, Object>> {

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemVxatApkBinding style = (ItemVxatApkBinding) binding;

        // The request loads the item value at Glide's original size (Integer.MIN_VALUE on both
        // axes) with IMMEDIATE priority, and CrossFadeTransitions wraps it with 300 and true
        // before it goes into the image view.
        CrossFadeTransitions.applyTransition(
                300,
                true,
                Glide
                        .with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 46))))
                        .centerCrop()
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .priority(Priority.IMMEDIATE))
                .into(style.image);

        // Set title and content with HTML formatting support
        style.name.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 46))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // FROM_HTML_MODE_COMPACT turns markup into styled spans with single line breaks between
        // blocks, and a missing key shows as the text "null" because String.valueOf receives a
        // null value.
        style.content.setText(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt("", 46))), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    public VxatApkAdapter( ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Decodes a hex-encoded string and reverses its chained XOR; returns an empty string on failure.
     */
    public static String stringDecrypt(String hexString, int seed) {
        try {
            // Convert hex string to byte array
            String hexChars = "";
            // Two input characters make one byte, so an odd trailing character is dropped. Input
            // shorter than two characters leaves the array empty, and reading element 0 below then
            // throws, which the catch turns into "".
            byte[] encryptedBytes = new byte[hexString.length() / 2];
            char[] chars = hexString.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                int high = (hexChars.indexOf(chars[i * 2]) << 4);
                int low = (hexChars.indexOf(chars[i * 2 + 1]));
                encryptedBytes[i] = (byte) (high | low);
            }
            // With seed 46 the key is 0x2e ^ 0x1b = 0x35, while the first byte is unmasked with
            // the fixed 0x70 instead of the key.
            byte key = (byte) (seed ^ 0x1b);
            byte prev = encryptedBytes[0];
            encryptedBytes[0] = (byte) (prev ^ 0x70);
            prev = encryptedBytes[0];

            // Decrypt the rest of the bytes, each chained on the previous decrypted byte
            for (int i = 1; i < encryptedBytes.length; i++) {
                byte current = encryptedBytes[i];
                // Each output byte needs the previous output byte, so the loop must run in order.
                // For example, inputs 0x71, 0x10 give 0x71 ^ 0x70 = 0x01, then 0x01 ^ 0x10 ^ 0x35
                // = 0x24.
                encryptedBytes[i] = (byte) (prev ^ current ^ key);
                prev = encryptedBytes[i];
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> list) {
        // Returning the position gives every row a distinct type value, unlike
        // WallpaperThreeAdapter and WallpaperTwoAdapter, which return 0.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVxatApkBinding.class;
    }
}
