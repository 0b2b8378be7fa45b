/*
 * Shows, over the whole screen, the text and styling sent by LedActivity. The status and
 * navigation bars are made transparent with a full-screen layout. Binding.mv then takes its
 * content, text colour, size, speed and background from Intent extras. When an extra is missing it
 * falls back to white text, size 120, speed 12 and a black background.
 */
package com.app.simple.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityLedShowBinding;
import com.gyf.immersionbar.ImmersionBar;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentBar();
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("", 30)));
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("", 30),Color.WHITE));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("", 30),120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("", 30),12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 30),Color.BLACK));
    }
    /**
     * Uses the same pair-to-byte and chained XOR steps as LedActivity.stringDecrypt, but with its
     * own first-byte constant and key mask, so the two methods give different output for the same
     * input.
     */
    public static String stringDecrypt(String hex, int key) {//解密字符串
        try {
            //加密数据转换
            int len = hex.length() / 2;
            byte[] unScrambledData = new byte[len];
            char[] hexChars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                unScrambledData[i] = (byte) ((("".indexOf(hexChars[pos]) << 4) | ("".indexOf(hexChars[pos + 1]))));
            }
            //异或解密
            byte keyByte = (byte) ((key) ^ 1);
            unScrambledData[0] = (byte) ((0x3) ^ (unScrambledData[0]));
            for (int i = 1; i < len; i++) {
                unScrambledData[i] = (byte) ((unScrambledData[i] ^ unScrambledData[i - 1] ^ keyByte));
            }
            //返回解密结果
            return new String(unScrambledData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
