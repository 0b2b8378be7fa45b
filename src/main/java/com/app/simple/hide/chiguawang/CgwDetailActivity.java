/*
 * Shows one item passed in as JSON through the launching intent. The activity styles an immersive
 * toolbar and reads the item's map. It titles the toolbar from that map, plays an optional video
 * inside a card, and renders the item's body as rich text with downloaded images. Every map key
 * and text substitution is produced by stringDecrypt at run time. The video player follows the
 * activity lifecycle: it pauses, resumes and is released along with the activity.
 */
package com.app.simple.hide.chiguawang;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityCgwDetailBinding;
import com.app.simple.widget.xrichtext.UILKit;
import com.app.simple.widget.xrichtext.XRichText;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import component.VodControlView2;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {

    /**
     * Holds the map parsed from the intent extra until initActivity replaces it with a nested map;
     * every displayed value is read from that replacement.
     */
    HashMap<String, Object> data = new HashMap<>();
    private StandardVideoController controller;
    HashMap<String, Object> article = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and navigation icons are used unless uiMode is exactly 33, so any
        // other combination of mode bits keeps them dark.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The extra is parsed into a map first; the next statement re-serializes one of its values
        // and parses it again, so the nested object also ends up as a HashMap.
        data = GsonFactory.getSingletonGson().fromJson(getIntent().getStringExtra(stringDecrypt("", 76)), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 76))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        binding.toolbar.setTitle(String.valueOf(data.get(stringDecrypt("", 76))));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // goBack routes the toolbar's navigation click to onBackPressed.
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        // ExoPlayer backs the video view; the components are added to the controller first, and
        // only then is the controller attached to the view.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);
        GestureView gestureControlView = new GestureView(this);
        controller.addControlComponent(gestureControlView);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        PrepareView prepareView = new PrepareView(this);
        controller.addControlComponent(prepareView);
        BatteryView batteryView = new BatteryView(this);
        controller.addControlComponent(batteryView);
        VodControlView2 vodControlView2 = new VodControlView2(this);
        controller.addControlComponent(vodControlView2);
        binding.videoview.setVideoController(controller);
        // The card is shown and playback starts only when the value is non-null and its string
        // form is non-empty; otherwise the card is removed from layout with GONE and no URL is
        // set.
        if (data.get(stringDecrypt("", 76)) != null && !TextUtils.isEmpty(String.valueOf(data.get(stringDecrypt("", 76))))) {
            binding.cardView.setVisibility(View.VISIBLE);
            // One substring is stripped from the stored value before it is used as the playback
            // URL.
            binding.videoview.setUrl(String.valueOf(data.get(stringDecrypt("", 76))).replace(stringDecrypt("", 76), ""));
            binding.videoview.start();
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
        // Configures the rich text view. Every link click returns true, images are laid out by
        // onFix and fetched through decodeBitmap, and the body text is set after two successive
        // replacements.
        binding.richTextView.callback(new XRichText.BaseClickCallback() {
            @Override
            public boolean onLinkClick(String url) {
                return true;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                super.onFix(holder);
                // Alignment cycles by image position: 0 is LEFT, 1 is CENTER, 2 is RIGHT, then 3
                // is LEFT again; position 7 gives 7 % 3 = 1, so CENTER. Each image then fills the
                // width and wraps its height.
                holder.setStyle(holder.getPosition() % 3 == 0 ? XRichText.Style.LEFT : holder.getPosition() % 3 == 1 ? XRichText.Style.CENTER : XRichText.Style.RIGHT);
                holder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                holder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onImageClick(List<String> urlList, int position) {
                super.onImageClick(urlList, position);
            }
        }).imageDownloader(CgwDetailActivity::decodeBitmap).text(String.valueOf(data.get(stringDecrypt("", 76))).replace(stringDecrypt("", 76), stringDecrypt("", 76)).replace(stringDecrypt("", 76), stringDecrypt("", 76)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class teardown so its resources are freed when the
        // activity ends.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses while the activity is out of the foreground and continues in onResume.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Each character pair becomes one byte: the first character's index in key gives the high
     * nibble and the second's gives the low nibble. An odd trailing character is ignored. The
     * chaining factor is j ^ 113, so j = 76 gives 61, and only its low byte is applied. The bytes
     * are decoded with the charset named in the call; any exception is printed and an empty string
     * is returned.
     */
    public static String stringDecrypt(String str, int j) {
        int offset = 1, k = 0, keylen = 0, a = 0, len;
        String key = "";
        byte[] b;
        char[] ch;
        try {
            // 每两个字符按 key 中的位置还原为一个字节
            keylen = str.length();
            len = keylen / 2;
            ch = str.toCharArray();
            b = new byte[len];
            for (int n = 0; n < len; ) {
                b[n++] = (byte) ((key.indexOf(ch[k++]) << 4) | key.indexOf(ch[k++]));
            }
            // The first byte has no predecessor, so it is only masked with offset before the
            // chaining loop reads it.
            b[0] ^= offset;
            k = j ^ 113;
            // 每个字节与前一个已还原的字节及因子异或
            for (int n = 1; n < len; n++) {
                // a trails n by one, so byte n is mixed with byte n - 1 after that byte has
                // already been restored.
                b[n] ^= b[a++];
                b[n] ^= (byte) k;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loads the image synchronously through the shared UILKit loader and hands the bitmap to the
     * rich text view; the call blocks whichever thread XRichText runs it on.
     */
    private static Bitmap decodeBitmap(String url) {
        return UILKit.getLoader().loadImageSync(url);
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
