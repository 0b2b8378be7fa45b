/*
 * Shows a vertical, one-item-per-page video feed and plays one video at a time in a single shared
 * `VideoView`. `onInitView` builds the adapter over `listmap`, the paging layout manager and the
 * player; `lazyLoad` then fetches the first batch. Page callbacks drive playback. `startPlay`
 * moves the player into the selected page's holder, fetches that item's play URL, and records
 * `mCurPos`. Near the end of the list, `getVideos` appends another batch through `listmap1`.
 * Lifecycle overrides pause, resume or release the player.
 */
package com.app.simple.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.FirstActivity;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjTwoBinding;
import com.app.simple.utils.Utils;
import com.app.simple.widget.OnViewPagerListener;
import com.app.simple.widget.TikTokController;
import com.app.simple.widget.TikTokRenderViewFactory;
import com.app.simple.widget.ViewPagerLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

import okhttp3.Call;

import callback.StringCallback;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjTwoFragment extends BaseFragment<FragmentXjTwoBinding>  {

    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> listmap1 = new ArrayList<>();
    /**
     * Layout manager that pages the list one item at a time and reports init, select and release
     * events.
     */
    private ViewPagerLayoutManager manager;
    private TikTokAdapter adapter;
    /**
     * One player instance shared by all pages; `startPlay` detaches it from the previous holder
     * and attaches it to the current one.
     */
    private VideoView mVideoView;
    /**
     * Position last passed to `startPlay`. It is used to skip replaying the same page and to
     * release only the player of the page being left.
     */
    private int mCurPos;
    private TikTokController mController;


    /**
     * Static accessors and forwarders that let the anonymous callbacks and listener reach private
     * state and methods.
     */
    public static ArrayList getListmap1(XjTwoFragment fragment) {
        return fragment.listmap1;
    }

    public static VideoView getVideoView(XjTwoFragment videoView) {
        return videoView.mVideoView;
    }
	public static void playAt(XjTwoFragment fragment,int i) {
        fragment.startPlay(i);
    }

    public static void refreshVideos(XjTwoFragment fragment) {
        fragment.getVideos();
    }

    public static void setListmap1(XjTwoFragment fragment,ArrayList<HashMap<String,Object>> listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static ArrayList getListmap(XjTwoFragment fragment) {
        return fragment.listmap;
    }

    public static int getCurPos(XjTwoFragment fragment) {
        return fragment.mCurPos;
    }



    /**
     * Plays the item at `position`. It resets the player, shows the item title at once, then
     * asynchronously fetches the item's play URL and starts playback when it arrives.
     */
    private void startPlay(int position) {
        // The holder comes from the tag of the RecyclerView's first child. This relies on the
        // paging layout showing only the selected page as child 0.
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
        // Releases whatever was playing before the controller is rebound to this page's view.
        mVideoView.release();
        mController.addControlComponent(viewHolder.mTikTokView, true);

        // The item's nested map is read through a JSON round trip to get a typed `HashMap`; one of
        // its values becomes the title text.
        HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(listmap.get(position).get(stringDecrypt("", 106))),
                new TypeToken<HashMap<String,Object>>() {}.getType());
        viewHolder.title.setText(String.valueOf(map.get(stringDecrypt("", 106))));
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 106)+map.get(stringDecrypt("", 106));
        // The request carries a parameter built from a prefix plus a value read from
        // `FirstActivity.config`.
        request.addParams(stringDecrypt("", 106),stringDecrypt("", 106)+ FirstActivity.config.get(stringDecrypt("", 106)));
        request.build().enqueue(new StringCallback() {
        	@Override
            public void onResponse(String result, int id) {
                HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(result,
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                HashMap<String,Object> map2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 95))),
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                // `stringDecrypt` here resolves to this callback's own static method, so its
                // constants apply, not the fragment's.
                getVideoView(XjTwoFragment.this).setUrl(String.valueOf(map2.get(stringDecrypt("", 95))));

                // A view can have only one parent, so the shared player is removed from its
                // previous container first. Index 0 places it beneath the container's other
                // children.
                Utils.removeViewFormParent(getVideoView(XjTwoFragment.this));
                viewHolder.mPlayerContainer.addView(getVideoView(XjTwoFragment.this),0);

                mVideoView.start();
            }

            // The mask is `key ^ 0x3e`, so key 95 (0x5F) gives 0x61, and the first byte is XORed
            // with 0xe.
            public static String stringDecrypt(String message, int key) {
                try {
                    int length = message.length()/2;
                    char[] hexChars = message.toCharArray();
                    byte[] bytes = new byte[length];
                    byte ms = (byte) key;

                    for (int i=0; i < length; i++) {
                        int d = "".indexOf(hexChars[i*2]) << 4;
                        d |= "".indexOf(hexChars[i*2+1]);
                        bytes[i] = (byte) d;
                    }
                    ms = (byte) (ms ^ 0x3e);
                    bytes[0] = (byte) (bytes[0] ^ 0xe);

                    for (int i=1; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        // Set right after the request is queued, before the URL arrives, so re-selecting this page
        // while it loads does not start it again.
        mCurPos = position;
    }



    /**
     * Fetches one batch and appends it; the request carries no page number.
     */
    private void getVideos() {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 106);
        request.build().enqueue(new StringCallback() {
        	@Override
            public void onResponse(String result, int id) {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String,Object> map = GsonFactory.getSingletonGson().fromJson(result,
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                HashMap<String,Object> map1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt("", 103))),
                        new TypeToken<HashMap<String,Object>>() {}.getType());
                setListmap1(XjTwoFragment.this, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map1.get(stringDecrypt("", 103))),
                        new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()));
                getListmap(XjTwoFragment.this).addAll(getListmap1(XjTwoFragment.this));
                // Notifies only the appended range. For example, with 20 items and 10 new, the
                // start is 30 - 10 = 20 and the count is 10.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListmap(XjTwoFragment.this).size()-getListmap1(XjTwoFragment.this).size(),getListmap1(XjTwoFragment.this).size());
            }

            // The mask is `key ^ 0x5f`, so key 103 (0x67) gives 0x38, and the first byte is XORed
            // with 0x2d.
            public static String stringDecrypt(String message, int key) {
                try {
                    int length = message.length()/2;
                    char[] hexChars = message.toCharArray();
                    byte[] bytes = new byte[length];
                    byte ms = (byte) key;

                    for (int i=0; i < length; i++) {
                        int d = "".indexOf(hexChars[i*2]) << 4;
                        d |= "".indexOf(hexChars[i*2+1]);
                        bytes[i] = (byte) d;
                    }
                    ms = (byte) (ms ^ 0x5f);
                    bytes[0] = (byte) (bytes[0] ^ 0x2d);

                    for (int i=1; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }


    @Override
    public void lazyLoad() {
        getVideos();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjTwoBinding binding, FragmentActivity activity) {
        // The adapter is built over `listmap`, the same list `getVideos` appends to before
        // notifying it.
        adapter = new TikTokAdapter(listmap);
        binding.rv.setAdapter(adapter);
        binding.rv.setItemViewCacheSize(9999);
        manager = new ViewPagerLayoutManager(context,OrientationHelper.VERTICAL);
        binding.rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first page starts playing once the layout manager finishes its initial
                // layout.
                playAt(XjTwoFragment.this,0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that owns the player releases it; leaving any other page does
                // nothing.
                if (getCurPos(XjTwoFragment.this) == position) {
                    getVideoView(XjTwoFragment.this).release();
                }
            }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Fetch the next batch shortly before the end of the list.
                if (position == getListmap(XjTwoFragment.this).size() - 3) {
                    // Starts the next fetch three pages before the end; for example, with 20 items
                    // it fires on position 17.
                    refreshVideos(XjTwoFragment.this);
                }
                // Re-selecting the page that is already current does not restart playback.
                if (getCurPos(XjTwoFragment.this) == position) return;
                playAt(XjTwoFragment.this, position);
            }
        });
        // The player is created once per view with an ExoPlayer-backed factory, looping playback
        // and a controller that `startPlay` binds to each page.
        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new TikTokController(context);
        mVideoView.setVideoController(mController);
    }


    @Override
    public void onPause() {
        super.onPause();
        // `mVideoView` is null until `onInitView` runs, so the lifecycle calls are skipped before
        // then.
        if (mVideoView == null) return;
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null) return;
        mVideoView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView == null) return;
        mVideoView.release();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key-derived mask.
    public static String stringDecrypt(String message, int key) {
        try {
            int length = message.length()/2;
            char[] hexChars = message.toCharArray();
            byte[] bytes = new byte[length];
            byte ms = (byte) key;

            for (int i=0; i < length; i++) {
                int d = "".indexOf(hexChars[i*2]) << 4;
                d |= "".indexOf(hexChars[i*2+1]);
                bytes[i] = (byte) d;
            }
            // The mask is `key ^ 0x68`, so key 106 (0x6A) gives 0x02, and the first byte is XORed
            // with 0x31.
            ms = (byte) (ms ^ 0x68);
            bytes[0] = (byte) (bytes[0] ^ 0x31);

            for (int i=1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ ms);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
