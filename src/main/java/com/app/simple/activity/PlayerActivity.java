/*
 * Plays one video full screen, with its URL and title taken from the launching Intent, through an
 * ExoPlayer-backed video view driven by a StandardVideoController assembled from stacked
 * components. A boolean Intent extra chooses between a live layout, which also turns off seeking,
 * and an on-demand layout whose speed and proportion buttons open right-hand drawer popups. The
 * two inner popup classes change the speed or scale type of the shared video view and store the
 * choice in the activity's speed and proportion fields. Each newly shown popup reads those fields
 * back to highlight the current option. Intent keys, option keys and colour strings come from
 * stringDecrypt helpers, and the lifecycle callbacks pause, resume and release the player.
 */
package com.app.simple.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityPlayerBinding;
import com.app.simple.widget.VodControlView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import xyz.doikki.videocontroller.StandardVideoController;

import popup.PopupPosition;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    /**
     * Built once in initActivity; the components are layered onto it before it is attached to the
     * video view, and it is never replaced afterwards.
     */
    private StandardVideoController controller;
    /**
     * Holds the key of the last chosen speed; it lives on the activity rather than the popup
     * because a new speed popup is created on every tap, and each one's onCreate reads this value
     * to decide which label to highlight.
     */
    private String speed = stringDecrypt("", 107);
    /**
     * Same role as speed but for the scale option, written and read by the proportion popup.
     */
    private String proportion = stringDecrypt("", 107);


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // ImmersionBar only applies its settings in init(), so fullScreen and transparentBar must
        // be configured before that call.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.transparentBar();
        immersionBar.init();
        // The player factory has to be set before start(), otherwise the view would not play
        // through ExoPlayer.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("",107)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // The same boolean extra is read again for setCanChangePosition, so the live layout and
        // the disabled seeking always go together.
        if (getIntent().getBooleanExtra(stringDecrypt("",107), false)){
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        }else {
            // Only the on-demand layout gets the speed and proportion buttons; their click
            // handlers are wired through findViewById on the control view's own inflated layout.
            VodControlView vodControlView = new VodControlView(this);
            vodControlView.findViewById(R.id.speed)
                    .setOnClickListener(view -> showSpeedPopup(view));
                  vodControlView.findViewById(R.id.proportion)
                    .setOnClickListener(view -> showProportionPopup(view));
            controller.addControlComponent(vodControlView);
        }
        // Added in both branches, after the branch-specific control view.
        controller.addControlComponent(new BatteryView(this));
        // Seeking is allowed only when the boolean extra is false, so a live stream cannot be
        // scrubbed.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("",107), false));
        TitleView titleView = new TitleView(this);
        // The back control routes through onBackPressed, so any behaviour added there also applies
        // to this button.
        titleView.findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("",107)));
        controller.addControlComponent(titleView);

        // The controller must be fully assembled and attached before start() so its components
        // receive the player's state changes from the start.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    // Decodes the hex pairs, then undoes the chained XOR
    public static String stringDecrypt(String str, int k) {
        try {
            // Two input characters make one output byte; integer division drops an odd trailing
            // character.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the alphabet string is its nibble value; the first
                // character supplies the high four bits and the second the low four.
                result[i] = (byte)(("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]));
            }
            // The caller's k is mixed with a per-class constant, so the same encoded text and k
            // decode differently in each of the three helper copies. For example k = 107 gives key
            // = 107 ^ 12 = 0x67.
            byte key = (byte)(k ^ 12);
            // Only the first byte is unmasked with a fixed constant. For example a raw 0x10
            // becomes 0x10 ^ 0x43 = 0x53.
            byte prev = (byte)(result[0] ^ 67);
            result[0] = prev;
            for(int i = 1; i < len; i++) {
                // Every later byte is XORed with the previous decoded byte and the key, so one bad
                // byte corrupts all that follow. Continuing the example, a raw 0x20 becomes 0x20 ^
                // 0x53 ^ 0x67 = 0x14.
                prev = (byte)(result[i] ^ prev ^ key);
                result[i] = prev;
            }
            // The charset name is itself passed as a string, so an unsupported name throws
            // UnsupportedEncodingException and lands in the catch.
            return new String(result, "");
        }catch(Exception e){
            // Any failure, including input shorter than two characters (result[0] does not exist
            // then), yields an empty string instead of propagating.
            e.printStackTrace();
            return "";
        }
    }
    void showSpeedPopup(View view) {
        // The drawer slides in from the right and is told not to reserve space for the status or
        // navigation bar, which fits the full-screen player.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBar = false;
        popupInfo.hasNavigationBar = false;
        // A new popup instance is built on every tap, which is why the selected speed is kept in
        // the activity field rather than in the popup.
        BasePopupView popupview = new CustomDrawerPopupView(this);
        popupview.popupInfo = popupInfo;
        popupview.show();
    }
    void showProportionPopup(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBar = false;
        popupInfo.hasNavigationBar = false;
        // Mirrors showSpeedPopup but opens the proportion drawer, which reads and writes the
        // proportion field.
        BasePopupView popupview = new CustomDrawerPopupView1(this);
        popupview.popupInfo = popupInfo;
        popupview.show();
    }
    /**
     * A non-static inner class so its handlers can reach the activity's binding and speed field
     * directly.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {

        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        /**
         * Sets the video view's speed to 1.25, records the option key in speed, and recolours all
         * five labels; callers pass the tapped card's own label as textview1, so its position in
         * the list decides which colour it gets.
         */
        void selectSpeed125(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View root_view) {
            binding.videoView.setSpeed((float) 1.25);
            speed = stringDecrypt("", 108);
            textview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
        }

        /**
         * Same pattern as selectSpeed125 but restores normal speed (1).
         */
        void selectSpeedNormal(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View root_view) {
            binding.videoView.setSpeed(1);
            speed = stringDecrypt("", 108);
            textview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
        }

        /**
         * Same pattern as selectSpeed125 with speed 0.75.
         */
        void selectSpeed075(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View root_view) {
            binding.videoView.setSpeed((float) 0.75);
            speed = stringDecrypt("", 108);
            textview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
        }

        /**
         * Same pattern as selectSpeed125 with speed 1.5.
         */
        void selectSpeed15(TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5, View root_view) {
            binding.videoView.setSpeed((float) 1.5);
            speed = stringDecrypt("", 108);
            textview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            textview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
        }

        /**
         * A separate copy of the decoder with its own constants (56 and 76), so strings passed
         * here only decode correctly through this copy.
         */
        public static String stringDecrypt(String str, int k) {
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++) {
                    result[i] = (byte)(("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]));
                }
                byte key = (byte)(k ^ 56);
                byte prev = (byte)(result[0] ^ 76);
                result[0] = prev;
                for(int i = 1; i < len; i++) {
                    prev = (byte)(result[i] ^ prev ^ key);
                    result[i] = prev;
                }
                return new String(result, "");
            }catch(Exception e){
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public int getImplLayoutId() {
            // The layout must contain textview1 to textview5 and cardview1 to cardview5; onCreate
            // casts and dereferences them without null checks.
            return R.layout.popup_speed;
        }


        @Override
        public void onCreate() {
            super.onCreate();


            // The label views are looked up after super.onCreate, once the popup's layout is in
            // place.
            TextView ktextview1 = (TextView) findViewById(R.id.textview1);
            TextView ktextview2 = (TextView) findViewById(R.id.textview2);
            TextView ktextview3 = (TextView) findViewById(R.id.textview3);
            TextView ktextview4 = (TextView) findViewById(R.id.textview4);
            TextView ktextview5 = (TextView) findViewById(R.id.textview5);


            // Restores the highlight: each label's colour is set only when the stored speed equals
            // that option's key, so opening the popup shows the current choice.
            if (speed.equals(stringDecrypt("", 108))) {
                ktextview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            }
            if (speed.equals(stringDecrypt("", 108))) {
                ktextview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            }

            if (speed.equals(stringDecrypt("", 108))) {

                ktextview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            }
            if (speed.equals(stringDecrypt("", 108))) {

                ktextview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            }
            if (speed.equals(stringDecrypt("", 108))) {
                ktextview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            }

            View cardview1 = findViewById(R.id.cardview1);


            // Card n passes label n as the first argument, matching the rule that the first label
            // is the tapped option's own.
            cardview1.setOnClickListener(view -> selectSpeed075(ktextview1, ktextview2, ktextview3, ktextview4, ktextview5, view));

            View cardview2 = findViewById(R.id.cardview2);


            cardview2.setOnClickListener(view -> selectSpeedNormal(ktextview2, ktextview1, ktextview3, ktextview4, ktextview5, view));

            View cardview3 = findViewById(R.id.cardview3);


            cardview3.setOnClickListener(view -> selectSpeed125(ktextview3, ktextview2, ktextview1, ktextview4, ktextview5, view));

            View cardview4 = findViewById(R.id.cardview4);


            cardview4.setOnClickListener(view -> selectSpeed15(ktextview4, ktextview2, ktextview3, ktextview1, ktextview5, view));

            View cardview5 = findViewById(R.id.cardview5);


            // The 2x option is handled inline rather than through a helper but follows the same
            // steps: set the speed, store the key, then recolour with the tapped label first.
            cardview5.setOnClickListener(view -> {

                binding.videoView.setSpeed(2);
                speed = stringDecrypt("", 108);
                ktextview5.setTextColor(Color.parseColor(stringDecrypt("", 108)));
                ktextview2.setTextColor(Color.parseColor(stringDecrypt("", 108)));
                ktextview3.setTextColor(Color.parseColor(stringDecrypt("", 108)));
                ktextview4.setTextColor(Color.parseColor(stringDecrypt("", 108)));
                ktextview1.setTextColor(Color.parseColor(stringDecrypt("", 108)));
            });

        }


    }

    /**
     * Inner class for the scale-option drawer, sharing the binding and the proportion field with
     * the activity.
     */
    public class CustomDrawerPopupView1 extends DrawerPopupView {

        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        /**
         * Another decoder copy, with constants 67 and 22, used only by this popup's own strings.
         */
        public static String stringDecrypt(String str, int k) {
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++) {
                    result[i] = (byte)(("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1]));
                }
                byte key = (byte)(k ^ 67);
                byte prev = (byte)(result[0] ^ 22);
                result[0] = prev;
                for(int i = 1; i < len; i++) {
                    prev = (byte)(result[i] ^ prev ^ key);
                    result[i] = prev;
                }
                return new String(result, "");
            }catch(Exception e){
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_proportion;
        }


        @Override
        public void onCreate() {
            super.onCreate();


            TextView textview1 = (TextView) findViewById(R.id.textview1);
            TextView textview2 = (TextView) findViewById(R.id.textview2);
            TextView textview3 = (TextView) findViewById(R.id.textview3);
            TextView textview4 = (TextView) findViewById(R.id.textview4);
            TextView textview5 = (TextView) findViewById(R.id.textview5);
            // Restores the highlight for the stored proportion in the same way the speed popup
            // does for speed.
            if (proportion.equals(stringDecrypt("", 93))) {

                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            }
            if (proportion.equals(stringDecrypt("", 93))) {
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));

            }
            if (proportion.equals(stringDecrypt("", 93))) {

                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            }
            if (proportion.equals(stringDecrypt("", 93))) {

                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            }
            if (proportion.equals(stringDecrypt("", 93))) {

                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            }

            View cardview1 = findViewById(R.id.cardview1);
            // Each card passes its scale-type number straight to the video view, stores the
            // matching key in proportion so the next popup can restore it, and recolours the
            // tapped label first.
            cardview1.setOnClickListener(view -> {
                binding.videoView.setScreenScaleType(0);
                proportion = stringDecrypt("", 93);
                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            });
            View cardview2 = findViewById(R.id.cardview2);
            cardview2.setOnClickListener(view -> {
                binding.videoView.setScreenScaleType(1);
                proportion = stringDecrypt("", 93);
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            });
            View cardview3 = findViewById(R.id.cardview3);
            cardview3.setOnClickListener(view -> {
                binding.videoView.setScreenScaleType(4);
                proportion = stringDecrypt("", 93);
                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            });
            View cardview4 = findViewById(R.id.cardview4);
            cardview4.setOnClickListener(view -> {
                binding.videoView.setScreenScaleType(3);
                proportion = stringDecrypt("", 93);
                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            });
            View cardview5 = findViewById(R.id.cardview5);
            cardview5.setOnClickListener(view -> {
                binding.videoView.setScreenScaleType(5);
                proportion = stringDecrypt("", 93);
                textview5.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview2.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview3.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview4.setTextColor(Color.parseColor(stringDecrypt("", 93)));
                textview1.setTextColor(Color.parseColor(stringDecrypt("", 93)));
            });

        }


    }


    /**
     * Delegates to the default behaviour; the title view's back button also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player once the activity is destroyed, so its decoder and surface are not
        // held past the activity's life.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing together with the activity keeps playback from continuing while the screen is
        // hidden.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the playback that onPause stopped when the activity returns to the foreground.
        binding.videoView.resume();
    }
}
