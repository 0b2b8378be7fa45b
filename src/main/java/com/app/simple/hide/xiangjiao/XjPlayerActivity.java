/*
 * Plays one video full screen in an Exo-backed video view with a standard controller. Intent
 * extras supply the title, the address and a live flag; the flag picks live or on-demand controls
 * and turns seeking off for live streams. The player follows the activity lifecycle: it resumes in
 * onResume, pauses in onPause and is released in onDestroy. A back press goes to the player first
 * and reaches the activity only when the player does not consume it.
 */
package com.app.simple.hide.xiangjiao;

import android.os.Bundle;
import android.view.View;

import com.app.simple.ClickRouter;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjPlayerBinding;
import com.app.simple.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import component.BatteryView;
import component.VodControlView2;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

// Plays the video the section's lists hand over: title, address and whether it is live
public class XjPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.transparentBar();
        immersionBar.init();
        // An absent file closes the screen, but finish() does not stop this method, so playback is
        // still set up and started.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 64) + FirstActivity.config.get(stringDecrypt("", 64)))) {
            finish();
        }
        // A missing extra counts as not live.
        boolean live = getIntent().getBooleanExtra(stringDecrypt("", 64), false);
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        StandardVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // Live streams get LiveControlView and other videos get VodControlView2; the gesture,
        // error, prepare and battery components are added in both cases.
        if (live) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            controller.addControlComponent(new VodControlView2(this));
        }
        controller.addControlComponent(new BatteryView(this));
        // Dragging to a new position is allowed only for videos that are not live.
        controller.setCanChangePosition(!live);
        TitleView title = new TitleView(this);
        // The back arrow of the title bar is handled through ClickRouter with code 1 and this
        // activity.
        title.findViewById(R.id.back).setOnClickListener(new ClickRouter(1, this));
        title.setTitle(getIntent().getStringExtra(stringDecrypt("", 64)));
        controller.addControlComponent(title);
        binding.videoView.setVideoController(controller);
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 64)));
        // Playback starts at once, after the controller and the address are in place.
        binding.videoView.start();
    }

    /**
     * Static entry for the close click; it takes the same path as the system back key.
     */
    public static void onCloseClicked(XjPlayerActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The video view sees the back press first; the activity handles it only when the view
        // returns false.
        if (!binding.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player after super.onDestroy(), once the last onPause has already paused it.
        binding.videoView.release();
    }

    // Decodes a hex-encoded string using a rolling XOR key.
    public static String stringDecrypt(String er, int k) {
        try {
            // Two characters make one byte, their positions in the lookup string giving the high
            // and low four bits; an odd trailing character is ignored.
            int l = er.length() / 2;
            char[] arr = er.toCharArray();
            byte[] bArr = new byte[l];
            for (int i = 0; i < l; i++) {
                bArr[i] = (byte) ("".indexOf(arr[i * 2]) << 4 | "".indexOf(arr[i * 2 + 1]));
            }
            // roote carries the last decoded byte: the first byte is XORed with 0x33, and each
            // later byte with the previous result and with clyt, which is k ^ 0x4a.
            byte clyt = (byte) (k ^ 0x4a);
            byte roote = (byte) (0x33 ^ bArr[0]);
            bArr[0] = roote;
            for (int i = 1; i < l; i++) {
                roote = (byte) (bArr[i] ^ roote ^ clyt);
                bArr[i] = roote;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            // Errors are printed and fall through to the empty-string return below.
            e.printStackTrace();
        }
        return "";
    }
}
