/*
 * Runs a full-screen clock that keeps the screen on and refreshes a ticker view and a text view
 * once per second. A TimerTask on the Timer's background thread hands each tick to the UI thread,
 * where the checked toggle button decides which pair of date patterns is formatted. Taps on the
 * root show or hide a control layout, the plus and minus buttons resize the ticker, and the colour
 * button animates the background and both texts between two theme colours, with isLightMode
 * recording which way the next tap goes. onDestroy cancels the Timer so ticks stop with the
 * activity.
 */
package com.app.simple.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityTimeBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import theme.ThemeColors;

public class TimeActivity extends BaseActivity<ActivityTimeBinding> {

    /**
     * A single Timer per activity; it owns the background thread that fires the clock task and
     * must be cancelled in onDestroy.
     */
    private final Timer timer = new Timer();
    /**
     * True means the next colour tap switches to the darker scheme; set in initActivity from
     * uiMode and flipped by each onColorToggle.
     */
    private boolean isLightMode;

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar
                .with(this)
                .transparentBar()
                .fullScreen(true)
                .init();
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        // Only digits are listed as ticker characters, so other characters in the formatted time
        // change without the rolling animation.
        binding.tickerView.setCharacterLists("0123456789");
        TimerTask timertask = new TimeActivity$1() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void run() {
                // The task runs on the Timer's thread, and views may only be changed on the UI
                // thread, so each tick is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateClock();
                    }
                });
            }

            void updateClock() {
                        // The checked toggle button is read on every tick, so switching it takes
                        // effect within one second without rescheduling.
                        if (binding.toggle.getCheckedButtonId() == R.id.b1) {
                            binding.tickerView.setText(new SimpleDateFormat(stringDecrypt("", 65)).format(new Date()));
                            binding.textView.setText(new SimpleDateFormat(stringDecrypt("", 65)).format(new Date()));
                        } else {
                            binding.tickerView.setText(new SimpleDateFormat(stringDecrypt("", 65)).format(new Date()));
                            binding.textView.setText(new SimpleDateFormat(stringDecrypt("", 65)).format(new Date()));
                        }
            }

            // Same decoding as the activity's, with this task's own keys
            public String stringDecrypt(String encryptedString, int xor_key) {
                try {
                    int len = encryptedString.length() / 2;
                    char[] hex_chars = encryptedString.toCharArray();
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        data[i] = (byte) ("".indexOf(hex_chars[i * 2]) << 4 | "".indexOf(hex_chars[i * 2 + 1]));
                    }
                    // Calls inside this task resolve to this method rather than the activity's
                    // static one, so key 65 (0x41) gives a mask of 0x41 ^ 0x32 = 0x73 and the
                    // first byte is XORed with 0x4a.
                    byte xor = (byte) (xor_key ^ 0x32);
                    byte previous = (byte) (data[0] ^ 0x4a);
                    data[0] = previous;
                    for (int i1 = 1; i1 < len; i1++) {
                        previous = (byte) (previous ^ data[i1] ^ xor);
                        data[i1] = previous;
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        };
        // The first tick runs at once, then every 1000 ms; at a fixed rate, late ticks are run in
        // a burst to catch up instead of drifting.
        timer.scheduleAtFixedRate(timertask, 0, 1000);
        binding.getRoot().setOnClickListener(v -> onToggleLayout(v));
        binding.add.setOnClickListener(v -> onTextIncrease(v));
        binding.minus.setOnClickListener(v -> onTextDecrease(v));
        // The starting icon and isLightMode come from whether uiMode differs from 33, so the first
        // colour tap moves away from the current look.
        if (getResources().getConfiguration().uiMode != 33) {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_4_24));
            isLightMode = true;
        } else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_low_24));
            isLightMode = false;
        }
        binding.color.setOnClickListener(v -> onColorToggle(v));
    }

    /**
     * Each branch starts three 800 ms animators through ArgbEvaluator, so the int colours blend
     * per channel rather than as raw numbers; the root moves toward one theme colour while both
     * texts move toward the other, keeping them contrasted.
     */
    void onColorToggle(View view) {
        if (isLightMode) {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_low_24));
            // The start and end colours are looked up through ThemeColors, with the given colour
            // resources used as fallbacks.
            android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 9), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
            animator.setDuration(800);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatMode(android.animation.ValueAnimator.RESTART);
            animator.start();
            android.animation.ObjectAnimator objectAnimator = android.animation.ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 9), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
            objectAnimator.setDuration(800);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatMode(android.animation.ValueAnimator.RESTART);
            objectAnimator.start();
            android.animation.ObjectAnimator objectAnimator1 = android.animation.ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 9), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
            objectAnimator1.setDuration(800);
            objectAnimator1.setEvaluator(new ArgbEvaluator());
            objectAnimator1.setRepeatMode(android.animation.ValueAnimator.RESTART);
            objectAnimator1.start();
            // The flag flips as soon as the animators start, so a tap during an animation starts
            // the opposite set from the current colours' targets.
            isLightMode = false;
        } else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twotone_brightness_4_24));
            android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 9), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background));
            animator.setDuration(800);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatMode(android.animation.ValueAnimator.RESTART);
            animator.start();
            android.animation.ObjectAnimator objectAnimator = android.animation.ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 9), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
            objectAnimator.setDuration(800);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setRepeatMode(android.animation.ValueAnimator.RESTART);
            objectAnimator.start();
            android.animation.ObjectAnimator objectAnimator1 = android.animation.ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 9), ThemeColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_background), ThemeColors.getColor(context, 2130903340, R.color.md_theme_onBackground));
            objectAnimator1.setDuration(800);
            objectAnimator1.setEvaluator(new ArgbEvaluator());
            objectAnimator1.setRepeatMode(android.animation.ValueAnimator.RESTART);
            objectAnimator1.start();
            isLightMode = true;
        }
    }

    void onTextDecrease(View view) {
        // Each tap subtracts 10 from the size that getTextSize reports; no lower bound is applied
        // here.
        binding.tickerView.setTextSize(binding.tickerView.getTextSize() - 10);
    }

    void onTextIncrease(View view) {
        binding.tickerView.setTextSize(binding.tickerView.getTextSize() + 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the Timer thread would keep posting ticks that touch this activity's views
        // after it is gone.
        timer.cancel();
    }

    void onToggleLayout(View view) {
        // Starting a delayed transition before the visibility change lets AutoTransition animate
        // the layout fading and moving instead of jumping.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.layout.setVisibility(binding.layout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    // Decodes character pairs into bytes, then undoes a chained XOR
    public static String stringDecrypt(String encryptedString, int xor_key) {
        try {
            int len = encryptedString.length() / 2;
            char[] hex_chars = encryptedString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("".indexOf(hex_chars[i * 2]) << 4 | "".indexOf(hex_chars[i * 2 + 1]));
            }
            // With key 9 as used in this class, the mask is 0x09 ^ 0x73 = 0x7a, and the first byte
            // is XORed with 0x29.
            byte xor = (byte) (xor_key ^ 0x73);
            byte previous = (byte) (data[0] ^ 0x29);
            data[0] = previous;
            for (int i1 = 1; i1 < len; i1++) {
                previous = (byte) (previous ^ data[i1] ^ xor);
                data[i1] = previous;
            }
            // Exceptions are caught and printed below, and the method then falls through to return
            // an empty string.
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
