/*
 * Plays one video full screen, with a controller built from the caller's Intent extras.
 * initActivity makes the bars transparent and checks for a file under the app's files directory.
 * It then picks a live or on-demand control bar, sets the title and the address, and starts
 * playback. The lifecycle overrides pause, resume and release the player in step with the
 * activity.
 */
package com.app.simple.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import com.app.simple.OnClickHandler;
import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjPlayerBinding;
import com.app.simple.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videocontroller.StandardVideoController;
import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import component.VodControlView2;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class WwPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {
    private String speed = stringDecrypt("", 31);
    private String proportion = stringDecrypt("", 31);
    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.transparentBar();
        immersionBar.init();
        // finish only marks the activity to close, so the rest of this method still runs and the
        // player is still built and started.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 31) + FirstActivity.config.get(stringDecrypt("", 31)))) finish();
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        controller = new StandardVideoController(WwPlayerActivity.this);
        controller.addControlComponent(new GestureView(WwPlayerActivity.this));
        controller.addControlComponent(new ErrorView(WwPlayerActivity.this));
        controller.addControlComponent(new PrepareView(WwPlayerActivity.this));
        // One boolean extra, read with the same decoded key, drives two choices. It picks the
        // control bar here, and it refuses seeking at setCanChangePosition below. When it is true,
        // a live bar is added and position changes are blocked.
        if (getIntent().getBooleanExtra(stringDecrypt("", 31), false)) {
            controller.addControlComponent(new LiveControlView(WwPlayerActivity.this));
        } else {
            VodControlView2 vodControlView = new VodControlView2(WwPlayerActivity.this);
            controller.addControlComponent(vodControlView);
        }
        controller.addControlComponent(new BatteryView(WwPlayerActivity.this));
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 31), false));
        TitleView title = new TitleView(WwPlayerActivity.this);
        // The back view inside the title bar goes to the shared click handler with code 1 and this
        // activity as its target.
        title.findViewById(R.id.back).setOnClickListener(new OnClickHandler(1, WwPlayerActivity.this));
        title.setTitle(getIntent().getStringExtra(stringDecrypt("", 31)));
        controller.addControlComponent(title);
        binding.videoView.setVideoController(controller);
        // The URL is set after the controller is attached and before start, so start has a source
        // to open.
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 31)));
        binding.videoView.start();
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    // Decodes a hex-encoded string using a rolling XOR key.
    public static String stringDecrypt(String er, int k) {
        try {
            int l = er.length() / 2;
            char[] arr = er.toCharArray();
            byte[] bArr = new byte[l];
            for (int i = 0; i < l; i++) {
                int int1 = "".indexOf(arr[i * 2]) << 4;
                int index = i * 2;
                int ch = int1 | "".indexOf(arr[index + 1]);
                bArr[i] = (byte) ch;
            }
            // Each byte after the first is XORed with the previous decoded byte and with a key
            // derived from k, while the first byte is XORed with a fixed value. Input shorter than
            // two characters leaves the array empty, so reading the first byte throws. The catch
            // logs that and returns an empty string.
            byte clyt = (byte) (k ^ 0x58);
            byte roote = (byte) (0x6d ^ bArr[0]);
            bArr[0] = roote;
            for (int i = 1; i < l; i++) {
                roote = (byte) (bArr[i] ^ roote ^ clyt);
                bArr[i] = roote;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Entry point used by the shared click listener for the back button.
    public static void onBackClick(WwPlayerActivity activity, View view) {
        activity.handleBackClick(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player here keeps its resources from outliving the screen.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and picks up again in
        // onResume.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }
}
