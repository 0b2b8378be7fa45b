/*
 * Landscape piano screen. A SeekBar scrolls the PianoView, two arrow buttons step the SeekBar, and
 * a music button plays a fixed melody on an AutoPlayThread. initActivity registers this activity
 * as the view's piano, auto-play and audio-loading listener and builds the note list. Loading and
 * auto-play events show toasts. onDestroy releases the view's sound pool and clears its key-sound
 * maps.
 */
package com.app.simple.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityPianoBinding;
import com.chengtao.pianoview.view.PianoView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import autoplay.AutoPlayThread;
import entity.AutoPlayNote;
import entity.Piano;
import listener.AutoPlayListener;
import listener.PianoListener;
import listener.PianoLoadAudioListener;

public class PianoActivity extends BaseActivity<ActivityPianoBinding> implements PianoLoadAudioListener, AutoPlayListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, PianoListener {

    /**
     * Thumb offset in dp; initActivity converts it to pixels before passing it to the SeekBar.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -20;
    /**
     * 底部SeekBar 每次操作滑动长度。
     */
    private int scrollProgress = 0;
    /**
     * Checked before auto-play starts and set back to false in onPianoAutoPlayEnd.
     */
    private boolean isPlay = false;
    /**
     * Filled once in initActivity with 6 phrases of 7 notes, 42 notes in all, then handed to every
     * AutoPlayThread.
     */
    private final ArrayList<AutoPlayNote> litterStarList = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar ibf = ImmersionBar.with(this);
        ibf.transparentBar();
        ibf.fullScreen(true);
        ibf.init();
        binding.pv.setSoundPollMaxStream(10);
        binding.sb.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        binding.pv.setPianoListener(this);
        binding.pv.setAutoPlayListener(this);
        binding.pv.setLoadAudioListener(this);
        binding.sb.setOnSeekBarChangeListener(this);

        binding.ivRightArrow.setOnClickListener(this);
        binding.ivLeftArrow.setOnClickListener(this);
        binding.ivMusic.setOnClickListener(this);

        // 小星星：六句，每句七个音，句末一音两拍
        Piano.KeyType[][] phrases = {
                {Piano.KeyType.DO, Piano.KeyType.DO, Piano.KeyType.SO, Piano.KeyType.SO, Piano.KeyType.LA, Piano.KeyType.LA, Piano.KeyType.SO},
                {Piano.KeyType.FA, Piano.KeyType.FA, Piano.KeyType.MI, Piano.KeyType.MI, Piano.KeyType.RE, Piano.KeyType.RE, Piano.KeyType.DO},
                {Piano.KeyType.SO, Piano.KeyType.SO, Piano.KeyType.FA, Piano.KeyType.FA, Piano.KeyType.MI, Piano.KeyType.MI, Piano.KeyType.RE}};
        // Three phrase rows give six phrases in the order 0,1,2,2,0,1. The seventh note of each
        // phrase (i == 6) gets 1000 instead of 500, doubling its length.
        for (int phrase : new int[]{0, 1, 2, 2, 0, 1}) {
            for (int i = 0; i < 7; i++) {
                litterStarList.add(new AutoPlayNote(Piano.KeyCode.WHITE, phrases[phrase][i], 4, i == 6 ? 1000 : 500));
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // SeekBar progress (0–100) is passed straight to the view's scroll, whether the change
        // came from a drag or from the arrow buttons.
        binding.pv.scroll(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        // The step is worked out on the first click and then reused. If the division throws (for
        // example piano width 0) or rounds down to 0, it stays 0 and is tried again on the next
        // click.
        if (scrollProgress == 0) {
            try {
                // 获取控件宽度 / 钢琴总体宽度 为 每次移动 Progress 的长度。
                scrollProgress = 100 * binding.pv.getLayoutWidth() / binding.pv.getPianoWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v.getId() == R.id.iv_right_arrow) {
            // With no usable step, an arrow press jumps straight to the end of the range.
            if (scrollProgress == 0) {
                binding.sb.setProgress(100);
            } else {
                int i = binding.sb.getProgress() + scrollProgress;
                // Clamped to the SeekBar's 0–100 range, e.g. 90 + 25 = 115 becomes 100.
                binding.sb.setProgress(i > 100 ? 100 : i);
            }
        } else if (v.getId() == R.id.iv_left_arrow) {
            if (scrollProgress == 0) {
                binding.sb.setProgress(0);
            } else {
                int i = binding.sb.getProgress() - scrollProgress;
                binding.sb.setProgress(i < 0 ? 0 : i);
            }
        } else if (v.getId() == R.id.iv_music) {
            if (!isPlay) {
                PianoView pv = binding.pv;
                // Setting isAutoPlaying and disabling key presses before the thread starts means a
                // second tap finds the flag set and starts no second thread.
                if (!pv.isAutoPlaying) {
                    pv.isAutoPlaying = true;
                    pv.setCanPress(false);
                    new AutoPlayThread(pv, litterStarList).start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.chengtao.pianoview.utils.AudioUtils utils = binding.pv.audioUtils;
        // Releases the pool before nulling the references, then clears and drops both key-sound
        // maps; the null check skips all of this if the view never created its audio helper.
        if (utils != null) {
            utils.listener = null;
            utils.pool.release();
            utils.pool = null;
            utils.whiteKeyMusics.clear();
            utils.whiteKeyMusics = null;
            utils.blackKeyMusics.clear();
            utils.blackKeyMusics = null;
        }
    }

    @Override
    public void onPianoInitFinish() {

    }

    @Override
    public void onPianoClick(Piano.KeyCode keyCode, Piano.KeyType type, int keyObject, int ketboard) {

    }

    @Override
    public void loadPianoAudioProgress(int progress) {

    }

    @Override
    public void loadPianoAudioStart() {
        Toast.makeText(context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioFinish() {
        Toast.makeText(context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioError(Exception e) {
        Toast.makeText(context, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, stringDecrypt("", 116), Toast.LENGTH_SHORT).show();
        isPlay = false;
    }

    @Override
    public void onResume() {
        // Asks for landscape only when it is not already requested, so returning to the screen
        // does not ask again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //强制转换成横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales by densityDpi / 160 with float division, e.g. at 480 dpi the factor is 3 and -20
        // dp becomes -60 px.
        return (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * dp;
    }

    /**
     * Same decoding scheme as the other decoders, with mask (37 ^ key). XOR with 0 leaves the
     * first byte unchanged.
     */
    public static String stringDecrypt(String s,int key)
    {
        try {
            int len = s.length() / 2;
            char too[] = s.toCharArray();
            byte too2[] = new byte[len];
            for (int too3 = 0; too3 < len; too3++)
            {
                int foo = too3 * 2;
                byte bar = (byte) ("".indexOf(too[foo]) << 4 | "".indexOf(too[foo + 1]));
                too2[too3] = bar;
            }
            byte rot = (byte) (37^key);
            too2[0] = (byte) ((too2[0]) ^ 0);
            for (int i = 1; i < len; i++) {
                too2[i] = (byte) ((too2[i] ^ rot) ^ (too2[i - 1]));
            }
            return new String(too2, "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
