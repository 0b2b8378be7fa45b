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

import recorder.ImageRecorder;

import imageloader.ErrorCallback;
import imageloader.ImageRequest;
import imageloader.LoadTask;
import imageloader.LoadOptions;
import imageloader.PlayQueue;
import imageloader.TaskManager;
import imageloader.UILConfig;

import component.BatteryView;
import component.ErrorView;
import component.GestureView;
import component.PrepareView;
import component.TitleView;
import component.VodControlView2;

import player.VideoController;

import imagetarget.ImageTarget;

import imagesize.ImageSize;

import config.ImageConfig;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {

    HashMap<String, Object> data = new HashMap<>();
    private VideoController controller;
    HashMap<String, Object> article = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.ﺯكعض();
        immersionBar.فﻍﺥﻙ(binding.toolbar);
        immersionBar.ﺝمحﺯ(getResources().getConfiguration().uiMode != 33);
        immersionBar.فمضﺝ(getResources().getConfiguration().uiMode != 33);
        immersionBar.ﺙلﺩج();
        data = GsonFactory.getSingletonGson().fromJson(getIntent().getStringExtra(stringDecrypt("", 76)), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 76))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        binding.toolbar.setTitle(String.valueOf(data.get(stringDecrypt("", 76))));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new VideoController(this);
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
        if (!TextUtils.isEmpty(String.valueOf(data.get(stringDecrypt("", 76))))) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.videoview.setUrl(String.valueOf(data.get(stringDecrypt("", 76))).replace(stringDecrypt("", 76), ""));
            binding.videoview.start();
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
        binding.richTextView.callback(new XRichText.BaseClickCallback() {
            @Override
            public boolean onLinkClick(String url) {
                return true;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                super.onFix(holder);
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
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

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
            b[0] ^= offset;
            k = j ^ 113;
            // 每个字节与前一个已还原的字节及因子异或
            for (int n = 1; n < len; n++) {
                b[n] ^= b[a++];
                b[n] ^= (byte) k;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Bitmap decodeBitmap(String url) {
        UILConfig loader = UILKit.getLoader();
        LoadOptions oldOptions = loader.errorCallback.defaultOptions;
        LoadOptions.Builder builder = new LoadOptions.Builder();
        // 复制旧的
        builder.copyFrom(oldOptions);
        builder.sync = true;
        LoadOptions options = new LoadOptions(builder);
        UILConfig.ResultHolder holder = new UILConfig.ResultHolder();
        if (loader.errorCallback == null) {
            throw new IllegalStateException("");
        }
        ErrorCallback assist = loader.errorCallback;
        Resources res = assist.resources;
        DisplayMetrics dm = res.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        ImageSize imageSizeScaleTo = new ImageSize(width, height);
        ImageTarget target = new ImageTarget(url, imageSizeScaleTo);
        if (loader.errorCallback == null) {
            throw new IllegalStateException("");
        }
        if (TextUtils.isEmpty(url)) {
            TaskManager taskManager = loader.taskManager;
            taskManager.pendingKeys.remove(target.getId());
            Drawable drawable = options.placeholder;
            int id = options.placeholderRes;
            if (drawable != null || id != 0) {
                Resources resources = loader.errorCallback.resources;
                drawable = id != 0 ? resources.getDrawable(id) : null;
            }
            holder.result = null;
        } else {
            assist = loader.errorCallback;
            res = assist.resources;
            dm = res.getDisplayMetrics();
            int defaultWidth = dm.widthPixels;
            int defaultHeight = dm.heightPixels;
            imageSizeScaleTo = ImageConfig.defaultSize;
            if (width <= 0) {
                width = defaultWidth;
            }
            if (height <= 0) {
                height = defaultHeight;
            }
            ImageSize targetSize = new ImageSize(width, height);
            StringBuilder sb = new StringBuilder(url);
            sb.append("");
            sb.append(width);
            sb.append("");
            sb.append(height);
            String key = sb.toString();
            TaskManager taskManager = loader.taskManager;
            taskManager.pendingKeys.put(target.getId(), key);
            ErrorCallback assist2 = loader.errorCallback;
            Bitmap cache = assist2.cache.get(key);
            if (cache != null && !cache.isRecycled()) {
                ImageRecorder.record("", key);
                options.target.bind(target);
                holder.result = cache;
            } else {
                Drawable drawable = options.errorDrawable;
                int id = options.errorRes;
                if (drawable != null || id != 0) {
                    assist = loader.errorCallback;
                    res = assist.resources;
                    drawable = id != 0 ? res.getDrawable(id) : null;
                }
                WeakHashMap locks = taskManager.locks;
                ReentrantLock lock = (ReentrantLock) locks.get(url);
                if (lock == null) {
                    lock = new ReentrantLock();
                    locks.put(url, lock);
                }
                ImageRequest request = new ImageRequest(url, target, targetSize, key, options, holder, lock);
                Handler handler = options.sync ? null : options.handler;
                if (!options.sync && options.handler == null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        handler = new Handler();
                    }
                }
                LoadTask task = new LoadTask(taskManager, request, handler);
                if (options.sync) {
                    task.run();
                } else {
                    taskManager.executor.execute(new PlayQueue(taskManager, task));
                }
            }
        }
        return holder.result;
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
