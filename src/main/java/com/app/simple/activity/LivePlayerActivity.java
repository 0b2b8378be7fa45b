/*
 * Plays one video stream full screen, taking its address, title and a live flag from the launching
 * intent. initActivity makes the window edge to edge, gives the video view an
 * ExoMediaPlayerFactory and builds a StandardVideoController from stacked components. It then
 * attaches the controller and starts playback at once. The live flag picks the control bar and
 * also turns off seeking when true. The lifecycle overrides keep the player in step with the
 * activity: pause with onPause, resume with onResume, release with onDestroy.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityLivePlayerBinding;
import com.gyf.immersionbar.ImmersionBar;

import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import component.VodControlView2;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerBinding> {

    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.transparentBar();
        immersionBar.init();

        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Keeps the view in its normal, non-fullscreen mode; the window itself is already full
        // screen through ImmersionBar.
        binding.videoView.stopFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 98)));

        controller = new StandardVideoController(this);

        // Gesture, error and prepare views are added for both kinds of playback; only the control
        // bar chosen below differs.
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));

        // When the boolean extra is true the live control bar is used, otherwise VodControlView2;
        // the extra defaults to false when absent.
        if (getIntent().getBooleanExtra(stringDecrypt("", 98), false)) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView2 vodControlView = new VodControlView2(this);
            controller.addControlComponent(vodControlView);
        }

        controller.addControlComponent(new BatteryView(this));
        // Reads the same boolean extra as the branch above, so a live stream can never have its
        // position changed, while on-demand playback can.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 98), false));

        TitleView titleView = new TitleView(this);
        // The back button inside the title view goes through a listener object; callBackClick
        // below is the static way for outside code to reach the private backClick.
        titleView.findViewById(R.id.back).setOnClickListener(new ButtonClickListener(4, this));

        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 98)));
        controller.addControlComponent(titleView);

        // The controller is attached only after all components are added, and start() comes last
        // so playback begins with every component in place.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();

    }

    private String speed = stringDecrypt("", 98);
    private String proportion = stringDecrypt("", 98);

    private void backClick(View view) {
        onBackPressed();
    }

    /**
     * Turns a hex string into text: each pair of characters becomes one byte, the first byte is
     * XORed with a fixed constant, and each later byte is XORed with the already decoded byte
     * before it and with the low byte of the adjusted key.
     */
    public static String stringDecrypt(String encryptedHex, int key) {

        key = key ^ 0x20;
        String result = "";

        try {
            int len = encryptedHex.length() / 2;
            final char[] chars = encryptedHex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
            }

            byte keyByte = (byte) key;
            bytes[0] = (byte) (bytes[0] ^ 0x5f);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }

            result = new String(bytes, "");

        } catch (Exception e) {
            // On any exception the stack trace is printed and the initial value of result is
            // returned, so callers never see an exception.
            e.printStackTrace(); // 处理异常情况
        }

        return result;
    }

    public static void callBackClick(LivePlayerActivity instance, View view) {
        instance.backClick(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the activity has been destroyed, so it does not hold its
        // resources past the activity's life.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps playback stopped while the activity is not
        // in the foreground.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

}
