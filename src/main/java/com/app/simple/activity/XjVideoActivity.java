/*
 * Shows a vertically paged, full-screen video feed in which one shared player moves from page to
 * page. A first request fetches a batch of items and appends it to the adapter's list, and later
 * batches load as the user nears the end. Selecting a page runs startPlay, which sends a second
 * request to resolve that item's play address and then attaches the player to the page's
 * container. The field mCurPos links the two: it skips re-selecting the playing page, limits
 * release to the playing page, and drops replies for pages the user has already left.
 */
package com.app.simple.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.adapter.TikTokAdapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjVideoBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.OnViewPagerListener;
import com.app.simple.widget.TikTokController;
import com.app.simple.widget.TikTokRenderViewFactory;
import com.app.simple.widget.ViewPagerLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import callback.StringCallback;
import request.HttpRequest;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjVideoActivity extends BaseActivity<ActivityXjVideoBinding> {

    /**
     * Only one player exists; startPlay takes it out of its old parent and puts it into the
     * current page.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private TikTokAdapter adapter;
    private ViewPagerLayoutManager manager;
    /**
     * Position last handed to startPlay; read by the paging listener and by the playback response
     * callback.
     */
    private int mCurPos;
    /**
     * Backs the adapter and only ever grows by appending fetched batches.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds just the latest batch, so its size gives the range to report as inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        // 33 = night mode with the normal UI type
        helper.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        helper.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        helper.init();
        Utils.setBottomViewPadding(binding.rv, 0);

        adapter = new TikTokAdapter(listmap);

        binding.rv.setAdapter(adapter);
        // Such a large cache keeps pages that have scrolled away as they are, instead of rebinding
        // them.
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
                // Releasing only when the leaving page is the playing one keeps the release of a
                // neighbour that never played from stopping the current video.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Prefetch runs when the third page from the end is selected, e.g. position 7 of
                // 10 items; the match is exact, so a list of fewer than three items never triggers
                // it here.
                if (position == listmap.size() - 3) {
                    getVideos();
                }
                // Returning to the page that is already playing leaves playback alone.
                if (mCurPos == position) {
                    return;
                }
                startPlay(position);
            }
        });

        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // Looping keeps the current clip repeating until the page changes.
        mVideoView.setLooping(true);
        mController = new TikTokController(context);
        mVideoView.setVideoController(mController);
        getVideos();
    }

    private void getVideos() {
        HttpRequest request = new HttpRequest();
        // The request address comes from the activity's own decoder.
        request.url = stringDecrypt("", 0x27);
        request.build().execute(new StringCallback() {
            // Has the same scheme as the activity's decoder but its own constants; stringDecrypt
            // calls inside this callback bind here, not to the activity's method.
            public static String stringDecrypt(String data, int key) {
                try {
                    int dataBits = 4;
                    int lenHexData = data.length() / 2;
                    char[] mHexData = data.toCharArray();
                    byte[] mBData = new byte[lenHexData];
                    for (int i = 0; i < lenHexData; i++) {
                        mBData[i] = (byte) ("".indexOf(mHexData[2 * i]) << dataBits | "".indexOf(mHexData[2 * i + 1]));
                    }
                    byte mBKey = (byte) (key ^ 0x18);
                    mBData[0] = (byte) (mBData[0] ^ 0x25);
                    for (int i = 1; i < lenHexData; i++) {
                        mBData[i] = (byte) (mBData[i] ^ mBData[i - 1] ^ mBKey);
                    }
                    return new String(mBData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // Writing the nested value back to JSON and reading it again turns Gson's untyped
                // nested object into the declared map type; the same encoded key is used at both
                // levels.
                data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 61))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 61))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                listmap.addAll(listmap1);
                // The insert starts at the old size, e.g. 10 items plus a batch of 5 gives size 15
                // and an insert at 10 of 5 items.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }
        });
    }

    private void startPlay(int position) {
        // The holder is read from the tag of the first child now laid out, not looked up by
        // position.
        TikTokAdapter.VideoHolder videoHolder = (TikTokAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
        // Releasing first stops whatever clip was playing before the player is reused.
        mVideoView.release();

        mController.addControlComponent(videoHolder.mTikTokView, true);
        // The item's nested entry is converted the same way to a typed map, which gives both the
        // title and the address suffix.
        HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(position).get(stringDecrypt("", 0x27))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        videoHolder.title.setText(String.valueOf(data.get(stringDecrypt("", 0x27))));
        HttpRequest request = new HttpRequest();
        // The play request address is a decoded prefix followed by the item's field value.
        request.url = stringDecrypt("", 0x27) + data.get(stringDecrypt("", 0x27));
        request.addHeader(stringDecrypt("", 0x27), stringDecrypt("", 0x27));
        request.build().execute(new StringCallback() {
            // Mirrors the activity's decoder with different constants; calls in this callback
            // resolve to it.
            public static String stringDecrypt(String data, int key) {
                try {
                    int dataBits = 4;
                    int lenHexData = data.length() / 2;
                    char[] mHexData = data.toCharArray();
                    byte[] mBData = new byte[lenHexData];
                    for (int i = 0; i < lenHexData; i++) {
                        mBData[i] = (byte) ("".indexOf(mHexData[2 * i]) << dataBits | "".indexOf(mHexData[2 * i + 1]));
                    }
                    byte mBKey = (byte) (key ^ 0x38);
                    mBData[0] = (byte) (mBData[0] ^ 0x51);
                    for (int i = 1; i < lenHexData; i++) {
                        mBData[i] = (byte) (mBData[i] ^ mBData[i - 1] ^ mBKey);
                    }
                    return new String(mBData, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // mCurPos is set just after the request is sent, so after startPlay(3) and then
                // startPlay(4) the late reply for 3 is ignored.
                if (position != mCurPos) return;
                HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 2))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                mVideoView.setUrl(String.valueOf(data.get(stringDecrypt("", 2))));
                // A view can have only one parent, so the player must leave the previous page
                // before addView, or addView throws IllegalStateException.
                Utils.removeViewFormParent(mVideoView);
                // Index 0 places the player beneath the page's other children.
                videoHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
            }
        });
        // Set once the request is sent, so the response check and the paging listener see the new
        // page right away.
        mCurPos = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the one shared player follows the activity lifecycle.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the player when the activity goes away.
        mVideoView.release();
    }

    // Decodes an encoded string constant
    public static String stringDecrypt(String data, int key) {
        // Each pair of input characters makes one byte, high nibble then low, from their places in
        // a lookup table; an odd last character is dropped by the integer division.
        try {
            int dataBits = 4;
            int lenHexData = data.length() / 2;
            char[] mHexData = data.toCharArray();
            byte[] mBData = new byte[lenHexData];
            for (int i = 0; i < lenHexData; i++) {
                mBData[i] = (byte) ("".indexOf(mHexData[2 * i]) << dataBits | "".indexOf(mHexData[2 * i + 1]));
            }
            // Byte 0 is XORed only with a constant, and each later byte with the byte before it,
            // already decoded, and with the derived key, so every output byte depends on all
            // earlier ones.
            byte mBKey = (byte) (key ^ 0x30);
            mBData[0] = (byte) (mBData[0] ^ 0x15);
            for (int i = 1; i < lenHexData; i++) {
                mBData[i] = (byte) (mBData[i] ^ mBData[i - 1] ^ mBKey);
            }
            return new String(mBData, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty string rather than passed on to
            // the caller.
            e.printStackTrace();
            return "";
        }
    }
}
