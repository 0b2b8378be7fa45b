/*
 * Shows a vertically paged, full-screen feed of video pages in which only the page in view plays.
 * The item list holds 99 maps that each carry one value, the current type, and the adapter renders
 * from that same list. When the layout manager reports its first layout or a newly selected page,
 * startPlay moves the single shared VideoView into that page's holder and starts it. A toggle
 * button group changes the type and rebuilds the list, and the lifecycle callbacks pause, resume
 * and release the same player.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.OrientationHelper;

import com.app.simple.R;
import com.app.simple.adapter.BeautyVideoAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjVideoBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.OnViewPagerListener;
import com.app.simple.widget.TikTokController;
import com.app.simple.widget.TikTokRenderViewFactory;
import com.app.simple.widget.ViewPagerLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class BeautyVideoActivity extends BaseActivity<ActivityXjVideoBinding> {

    private BeautyVideoAdapter adapter;
    private VideoView mVideoView;
    private TikTokController mController;
    private int mCurPos;
    private ViewPagerLayoutManager manager;
    /**
     * Shared by reference with the adapter, so getVideos refills it in place instead of replacing
     * it, which keeps the adapter reading the same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String currentType = stringDecrypt("", 62);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One VideoView, built in initActivity, serves every page, so releasing it here frees the
        // player for the whole screen.
        mVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getVideos(String type) {

            // The refill always yields 99 items with the same value, so the size the paging
            // listener checks stays 99 after every call.
            listmap.clear();
            for (int i = 0; i < 99; i++) {
                HashMap<String, Object> _item = new HashMap<>();
                _item.put(stringDecrypt("", 62), type);
                listmap.add(_item);
            }
            Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();

    }

    private void startPlay(int position) {
        // The holder is read from the tag of the first attached child of the list, not looked up
        // by position.
        BeautyVideoAdapter.VideoHolder itemView = (BeautyVideoAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
        // Stops whatever was playing before the view is given a new URL.
        mVideoView.release();
        mController.addControlComponent(itemView.mTikTokView, true);
        itemView.title.setText(stringDecrypt("", 62));
        mVideoView.setUrl(String.valueOf(listmap.get(position).get(stringDecrypt("", 62))));
        // The player view may still sit in the previous page's container, and a view can have only
        // one parent, so it is detached before addView.
        Utils.removeViewFormParent(mVideoView);
        itemView.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Recorded after start so onPageSelected can ignore a repeat selection of the same page
        // and onPageRelease knows which page owns the player.
        mCurPos = position;
    }

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        // Dark status bar text and dark navigation icons are used unless the configuration's
        // uiMode equals 33 exactly.
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();

        Utils.setBottomViewPadding(binding.rv, 0);

        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 62), currentType);
            listmap.add(_item);
        }

        adapter = new BeautyVideoAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // A very large cache keeps pages already built in memory rather than rebinding them while
        // paging.
        binding.rv.setItemViewCacheSize(9999);
        manager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        binding.rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Pages other than the one playing hold no player, so only the release of the
                // current page stops playback.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // With 99 items, reaching page 96 (size minus 3) triggers a refill before the user
                // runs out of pages.
                if (position == listmap.size() - 3) {
                    getVideos(currentType);
                }
                if (mCurPos == position) {
                    return;
                }
                startPlay(position);
            }
        });

        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(false);
        mController = new TikTokController(context);
        mVideoView.setVideoController(mController);
        // Fires for unchecking as well as checking, so getVideos below also runs on an uncheck
        // with the type left as it was.
        binding.toggle.addOnButtonCheckedListener((toggleButton, checkedId, isChecked) -> {
            if (checkedId == R.id.b1 && isChecked) {
                currentType = stringDecrypt("", 62);
            }
            if (checkedId == R.id.b2 && isChecked) {
                currentType = stringDecrypt("", 62);
            }
            if (checkedId == R.id.b3 && isChecked) {
                currentType = stringDecrypt("", 62);
            }

            getVideos(currentType);
        });
    }

    // Decodes an encoded string constant; returns an empty string on failure
    public static String stringDecrypt(String encryptedData, int s) {
        try {
            // Each output byte comes from two input characters: the position of the first in the
            // lookup string gives the high four bits, the second the low four bits, so an odd
            // trailing character is ignored.
            byte[] decrypted = new byte[encryptedData.length() / 2];
            for (int i = 0; i < decrypted.length; i++) {
                decrypted[i] = (byte) (("".indexOf(encryptedData.charAt(2 * i)) << 4) | "".indexOf(encryptedData.charAt(2 * i + 1)));
            }

            // With s = 62 (0x3E) the key is 0x3E ^ 0x56 = 0x68.
            byte key = (byte) (s ^ 0x56);
            // Input shorter than two characters leaves no byte at index 0, so this line throws and
            // the catch returns an empty string.
            decrypted[0] ^= 0x7B;
            for (int i = 1; i < decrypted.length; i++) {
                // Each byte is mixed with the byte before it, which is already decoded, so bytes
                // must be processed in order from the first.
                decrypted[i] ^= decrypted[i - 1] ^ key;
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
