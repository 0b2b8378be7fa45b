/*
 * Builds a five-page pager and makes sure the MusicPlayer singleton exists. It attaches the
 * activity to the session's controller and binds to MusicService through a MediaBrowserCompat.
 * Controller events go to a MusicActivity$2 callback, while a main-thread handler repeats
 * updateProgress, which estimates the live position from the last published state.
 */
package com.app.music.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;

import com.app.music.fragment.ImageFragment;
import com.app.music.fragment.LrcFragment;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicTwoFragment;
import com.app.music.fragment.PlayListAllFragment;
import com.app.music.notification.ControllerHolder;
import com.app.music.notification.MusicPlayer;
import com.app.music.notification.MusicService;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityMusicBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Music player: song list, play lists, cover and lyrics pages over the now-playing controls; it
// drives the MusicPlayer session through its media controller.
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    // The songs the player plays (set when a queue starts) and the maps of the list they came from.
    public static List<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();
    /**
     * PlaySongClickListener replaces this list before sending play. MusicPlayer.startQueue keeps
     * the same object, so entry i matches queue item i.
     */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();

    public MusicListFragment musicListFragment;
    public ImageFragment imageFragment;
    /**
     * Kept as fields because updateProgress reads lrcFragment's lyric view on every tick.
     */
    public LrcFragment lrcFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * While true, updateProgress leaves the seekbar value alone, so a drag in progress is not
     * pulled back.
     */
    private boolean userSeeking;
    private MusicActivity$2 controllerCallback;
    private MediaBrowserCompat mediaBrowser;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        musicListFragment = new MusicListFragment();
        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        List<Fragment> fragments = Arrays.asList(musicListFragment, new MusicTwoFragment(), new PlayListAllFragment(), imageFragment, lrcFragment);
        // A limit of size minus one, here 4, keeps all five pages alive from any page, so no
        // page's views are dropped when the user pages away.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        binding.viewPager.setCurrentItem(1, false);

        // This must run before the next line. The MusicPlayer constructor creates the session and
        // fills ControllerHolder, whose fields stay null until then.
        MusicPlayer.getInstance(this);
        MediaControllerCompat controller = ControllerHolder.getInstance().mediaController;
        MediaControllerCompat.setMediaController(this, controller);
        controllerCallback = new MusicActivity$2(this);
        controller.registerCallback(controllerCallback);
        // Feeds the new callback the controller's current metadata and state right away, instead
        // of waiting for the next change.
        controllerCallback.onMetadataChanged(controller.getMetadata());
        controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());

        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class), new MusicActivity$1(), null);
        mediaBrowser.connect();
    }

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    // Shows the play position of the session on the seekbar (unless the user drags it), the
    // progress ring and the lyrics, once a second while playing.
    private void updateProgress() {
        PlaybackStateCompat state = ControllerHolder.getInstance().mediaController.getPlaybackState();
        if (state != null) {
            long position = state.getPosition();
            // The state records the position as of its last update time, so while playing, the
            // elapsed time multiplied by the speed is added. Position 30000, updated 2500 ms ago
            // at speed 1, gives 32500.
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
            }
            binding.progressCircular.setProgress((int) position);
            if (!userSeeking) {
                // Clamped into the slider's range, because a Material Slider rejects values
                // outside valueFrom to valueTo. With valueTo 200000, an estimate of 200400 becomes
                // 200000.
                binding.seekbar.setValue(Math.max(binding.seekbar.getValueFrom(), Math.min(position, binding.seekbar.getValueTo())));
            }
            // lrcView is null until the lyrics fragment creates it, so until then the lyrics skip
            // that tick.
            if (lrcFragment.lrcView != null) {
                lrcFragment.lrcView.updateTime(position);
            }
        }
        // Removing first keeps at most one tick pending, even if updateProgress also runs from
        // elsewhere. The tick then reposts every second, whatever the state.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // The tick is cancelled so it cannot touch the binding after teardown. The controller
        // belongs to the MusicPlayer singleton and outlives this activity, so the callback must be
        // unregistered.
        handler.removeCallbacks(progressRunnable);
        ControllerHolder.getInstance().mediaController.unregisterCallback(controllerCallback);
        mediaBrowser.disconnect();
        super.onDestroy();
    }

    /**
     * Static accessors let code outside the class read and set the seeking flag, and reach the
     * handler and tick Runnable.
     */
    public static boolean isUserSeeking(MusicActivity activity) {
        return activity.userSeeking;
    }

    public static void setUserSeeking(MusicActivity activity, boolean seeking) {
        activity.userSeeking = seeking;
    }

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicActivity activity) {
        return activity.progressRunnable;
    }
}
