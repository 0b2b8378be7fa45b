/*
 * Shows the text from the launching intent full screen, using the text color, size and background
 * color it carries. Values missing from the intent fall back to white text, size 120 and a black
 * background. The bars are set up before the text view is filled.
 */
package com.app.simple.activity;

import android.os.Bundle;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityWordBoardShowBinding;
import com.gyf.immersionbar.ImmersionBar;

public class WordBoardShowActivity extends BaseActivity<ActivityWordBoardShowBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar barHelper =
                ImmersionBar.with(this);
        barHelper.transparentBar();
        barHelper.fullScreen(true);
        barHelper.init();

        binding.txt.setText(getIntent().getStringExtra(stringDecrypt("", 103)));
        binding.txt.setTextColor(getIntent().getIntExtra(stringDecrypt("", 103), -1));
        // TextView.setTextSize(float) works in sp, so the int extra is widened and the default
        // gives 120sp.
        binding.txt.setTextSize(getIntent().getIntExtra(stringDecrypt("", 103), 120));
        // -16777216 is opaque black, matching WordBoardActivity's initial backColor.
        binding.txt.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 103), -16777216));
    }

    // Decodes a hex string whose bytes are chained with XOR.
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
            // Same pair-to-byte and chained-XOR scheme as WordBoardActivity.stringDecrypt, but
            // with its own first-byte constant and mask.
            byte mask = (byte) (key ^ 0x35);
            byte current = (byte) (bytes[0] ^ 0x66);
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
