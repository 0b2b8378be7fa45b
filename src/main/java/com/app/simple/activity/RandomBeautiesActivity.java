/*
 * Plays one video fetched from a remote endpoint, lets the user fetch another or queue the current
 * one for download, and keeps a favorite toggle in the toolbar. initActivity styles the bars,
 * builds the player controller and triggers the first fetch through getVideo. The fetch callback
 * stores the returned address in url, which downloadVideo later reads. Favorites live as a JSON
 * list in shared preferences: onCreateOptionsMenu reads it to pick the star icon, and
 * onOptionsItemSelected flips membership and writes it back. Lifecycle callbacks pause, resume and
 * release the same video view.
 */
package com.app.simple.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.app.simple.R;
import com.app.simple.base.BaseActivity;
import com.app.simple.click.ItemOnClick;
import com.app.simple.databinding.ActivityRandomBeautiesBinding;
import com.app.simple.utils.FileUtil;
import com.app.simple.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import callback.StringCallback;

import component.BatteryView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import component.VodControlView2;

import xyz.doikki.videocontroller.StandardVideoController;

import okhttp3.Call;

import request.HttpRequest;

import theme.ThemeColors;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

    /**
     * Created and attached in initActivity before getVideo runs, so the first video already has
     * its title, gesture, error, prepare, battery and control overlays.
     */
    private StandardVideoController controller;
    /**
     * Address of the video currently loaded. Only the fetch callback writes it and downloadVideo
     * reads it, so it is still null until the first response is parsed.
     */
    private String url;

    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(this.binding.toolbar);
        // A uiMode of 33 is night mode combined with the normal UI type, which gets light bar
        // content; every other value, including night mode with another UI type, gets dark text
        // and icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.toolbar.setTitle(stringDecrypt("", 103));
        this.binding.toolbar.setSubtitle(stringDecrypt("", 103));
        setSupportActionBar(this.binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Navigation calls finish directly, without the full-screen check that onBackPressed
        // makes.
        this.binding.toolbar.setNavigationOnClickListener(v -> navigateBack());
        Utils.setShape(this.context, this.binding.bottom, ThemeColors.getColor(this.context, android.R.attr.colorBackground, R.color.md_theme_background), 0, 3, 0, 0, 0, 0, 0);
        Utils.setBottomViewPadding(this.binding.bottom, 10);
        this.binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        this.controller = new StandardVideoController(this);
        this.controller.addControlComponent(new TitleView(this));
        this.controller.addControlComponent(new GestureView(this));
        this.controller.addControlComponent(new ErrorView(this));
        this.controller.addControlComponent(new PrepareView(this));
        this.controller.addControlComponent(new BatteryView(this));
        this.controller.addControlComponent(new VodControlView2(this));
        this.binding.videoview.setVideoController(this.controller);
        // The first video is fetched as soon as the view is ready; button1 repeats the same fetch.
        getVideo();
        this.binding.button1.setOnClickListener(v -> loadVideo());
        this.binding.button2.setOnClickListener(v -> downloadVideo());
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // Outside full screen, back closes the activity with any shared-element transition. In
        // full screen it only forces portrait and leaves full screen, so a second press is needed
        // to close.
        if (!this.binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(this.context);
        if (activity != null && this.binding.videoview.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.binding.videoview.stopFullScreen();
        }
    }

    // Hex-decodes the input, then undoes a running XOR chain over the bytes.
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Each pair of characters becomes one byte, with the high nibble from the first
            // character's position in the lookup string and the low nibble from the second; a
            // trailing odd character is ignored.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                bytes[i] = (byte)("".indexOf(chars[j]) << 4 | "".indexOf(chars[j + 1]));
            }
            // With key 103 the mask is 0x67 ^ 0x7D = 0x1A. Each later byte is XORed with this mask
            // and with the already decoded byte before it, so decoding must run left to right.
            byte keyByte = (byte)(key ^ 0x7D);
            bytes[0] = (byte)(bytes[0] ^ 0x20);
            for (int i = 1; i < length; i++)
                bytes[i] = (byte)(bytes[i] ^ keyByte ^ bytes[i - 1]);
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The favorites list is parsed from a JSON string in shared preferences, with a decoded
        // default when nothing is stored. The star is filled or outlined depending on whether the
        // intent's name is already listed. Show-as-action 2 keeps the item always on the toolbar.
        if (ItemOnClick.containsName(GsonFactory.getSingletonGson().fromJson(this.context.getSharedPreferences(stringDecrypt("", 103), Context.MODE_PRIVATE).getString(stringDecrypt("", 103), stringDecrypt("", 103)), (new TypeToken<ArrayList<HashMap<String, Object>>>() {

                }).getType()), getIntent().getStringExtra(stringDecrypt("", 103))))
            menu.add(0, 1, 0, stringDecrypt("", 103)).setIcon(R.drawable.twotone_star_s_24).setShowAsAction(2);
        else
            menu.add(0, 1, 0, stringDecrypt("", 103)).setIcon(R.drawable.twotone_star_24).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<HashMap<String, Object>> arrayList;
        if (item.getItemId() == 1) {
            // The list is re-read from preferences on every tap instead of cached, so it reflects
            // changes made since the menu was built.
            arrayList = GsonFactory.getSingletonGson().fromJson(this.context.getSharedPreferences(stringDecrypt("", 103), Context.MODE_PRIVATE).getString(stringDecrypt("", 103), stringDecrypt("", 103)), (new TypeToken<ArrayList<HashMap<String, Object>>>() {

                    }).getType());
            // Toggle: an existing entry for the intent's name is removed and the star outlined.
            // Otherwise a one-entry map is put at index 0, so the newest favorite comes first, and
            // the star is filled.
            if (ItemOnClick.containsName(arrayList, getIntent().getStringExtra(stringDecrypt("", 103)))) {
                ItemOnClick.removeItemByName(arrayList, getIntent().getStringExtra(stringDecrypt("", 103)));
                item.setTitle(stringDecrypt("", 103));
                item.setIcon(R.drawable.twotone_star_24);
            } else {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(stringDecrypt("", 103), getIntent().getStringExtra(stringDecrypt("", 103)));
                arrayList.add(0, (HashMap)hashMap);
                item.setTitle(stringDecrypt("", 103));
                item.setIcon(R.drawable.twotone_star_s_24);
            }
            // In both branches the whole list is written back under the same preferences file and
            // key it was read from.
            androidx.appcompat.graphics.drawable.ListPrefsOutline.saveJsonList(arrayList, this.context.getSharedPreferences(stringDecrypt("", 103), Context.MODE_PRIVATE).edit(), stringDecrypt("", 103));
        }
        return super.onOptionsItemSelected(item);
    }

    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity goes away. The pause and resume overrides below keep
        // playback in step with the activity being visible.
        this.binding.videoview.release();
    }

    public void onPause() {
        super.onPause();
        this.binding.videoview.pause();
    }

    public void onResume() {
        super.onResume();
        this.binding.videoview.resume();
    }


    private void getVideo() {
        // Nothing is loaded while a VPN connection is active
        if (Utils.isVPNConnected(this)) {
            return;
        }
        // The previous video is released before the request, so the old one stops even if the new
        // request fails.
        this.binding.videoview.release();
        HttpRequest loadDialog = LoadingDialogFactory.createLoadingDialog(this.context);
        loadDialog.url = stringDecrypt("", 103);
        // Both callbacks close the loading dialog first, so it goes away on failure as well as on
        // success.
        loadDialog.build().execute(new StringCallback() {

            // Same decoding as the outer method, with a different key mask.
            public static String stringDecrypt(String encoded, int key) {
                // This copy shadows the outer stringDecrypt inside the callback, so the key-19
                // calls below use the mask 0x13 ^ 0x37 = 0x24.
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int j = i * 2;
                        bytes[i] = (byte)("".indexOf(chars[j]) << 4 | "".indexOf(chars[j + 1]));
                    }
                    byte keyByte = (byte)(key ^ 0x37);
                    bytes[0] = (byte)(bytes[0] ^ 0x20);
                    for (int i = 1; i < length; i++)
                        bytes[i] = (byte)(bytes[i] ^ keyByte ^ bytes[i - 1]);
                    return new String(bytes, "");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                Utils.loadDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.loadDialog.dismiss();
                try {
                    HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // If the field is absent, String.valueOf turns the null into the text "null",
                    // which is then both stored and played.
                    RandomBeautiesActivity.this.url = String.valueOf(map.get(stringDecrypt("", 19)));
                    RandomBeautiesActivity.this.binding.videoview.setUrl(String.valueOf(map.get(stringDecrypt("", 19))));
                    RandomBeautiesActivity.this.binding.videoview.start();
                } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
                    // A malformed body, or a null map from an empty body, is only logged. The
                    // player stays released and url keeps its previous value.
                    jsonSyntaxException.printStackTrace();
                }
            }
        });
    }

    void navigateBack() {
        finish();
    }

    void openDownloads() {
        startActivity(new Intent(this.context, DownloadActivity.class));
    }

    /**
     * Reuses the initial fetch, so every new video goes through the same VPN check and release.
     */
    void loadVideo() {
        getVideo();
    }

    @SuppressLint("SimpleDateFormat")
    void downloadVideo() {
        // Queues a download of the last fetched address. The file path joins the external storage
        // directory, the app name and the current time, formatted with a pattern from
        // stringDecrypt. ignoreFilePathOccupy lets the task be created even if that path is
        // already taken.
        Aria.download(this.context).load(this.url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 103)).setFilePath(FileUtil.getExternalStorageDir() + stringDecrypt("", 103) + getString(R.string.app_name) + stringDecrypt("", 103) + (new SimpleDateFormat(stringDecrypt("", 103))).format(new Date()) + stringDecrypt("", 103))
                .create();
        // The snackbar sits above the bottom bar, and its action opens the downloads screen.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 103), Snackbar.LENGTH_LONG).setAnchorView(this.binding.bottom).setAction(stringDecrypt("", 103), v -> openDownloads()).show();
    }
}
