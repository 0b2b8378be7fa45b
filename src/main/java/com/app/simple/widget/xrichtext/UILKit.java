package com.app.simple.widget.xrichtext;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.manager.ufeddu62cufeedu642_2;

import java.io.File;
import java.io.IOException;

import util.Logger;
import util.PostRequest;

import media.DialogButtonListener;

import diskcache.ResponseCallback;

import core.DisplayOptions;
import core.ImageLoader;
import core.ImageLoaderConfig;
import core.ImageLoaderEngine;

import compare.KeyComparator;
import decode.ImageDecoder;
import disk.DiskCache;
import download.ImageDownloader;
import lru.LruDiskCache;
import memory.FuzzyKeyMemoryCache;
import memory.LruMemoryCache;
import naming.FileNameGenerator;

public class UILKit {
    private static volatile UILKit instance;
    private static DisplayOptions picOptions;

    private UILKit(Context context) {
        File diskCacheDir = getDiskCacheDir(context, stringDecrypt("", 60));
        ImageLoaderConfig.Builder builder = new ImageLoaderConfig.Builder(context);
        if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
            Logger.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.threadPoolSize = 3;
        builder.denyCacheImageMultipleSizesInMemory = true;
        if (builder.memoryCache != null) {
            Logger.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        }
        builder.memoryCacheSize = 10 * 1024 * 1024;
        ResponseCallback configuredDiskCache = new ResponseCallback(diskCacheDir);
        if (builder.diskCacheSize > 0L) {
            Logger.log(5, null,
                    "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        if (builder.diskCacheFileNameGenerator != null) {
            Logger.log(5, null,
                    "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.diskCache = configuredDiskCache;
        PostRequest nameGenerator = new PostRequest();
        Logger.log(5, null,
                "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        builder.diskCacheFileNameGenerator = nameGenerator;
        if (builder.diskCache != null) {
            Logger.log(5, null,
                    "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        builder.diskCacheSize = 50 * 1024 * 1024;
        if (builder.taskExecutor != null || builder.taskExecutorForCachedImages != null) {
            Logger.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.threadPriority = 2;
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        ImageLoader loader = ImageLoader.instance;

        // Fill in the defaults for everything not configured above
        if (builder.taskExecutor == null) {
            builder.taskExecutor = ufeddu62cufeedu642_2.ﻝبـق(3, builder.threadPoolSize,
                    builder.threadPriority);
        } else {
            builder.customExecutor = true;
        }
        if (builder.taskExecutorForCachedImages == null) {
            builder.taskExecutorForCachedImages = ufeddu62cufeedu642_2.ﻝبـق(3, builder.threadPoolSize,
                    builder.threadPriority);
        } else {
            builder.customExecutorForCachedImages = true;
        }
        DiskCache currentDiskCache = builder.diskCache;
        Context appContext = builder.context;
        if (currentDiskCache == null) {
            if (builder.diskCacheFileNameGenerator == null) {
                builder.diskCacheFileNameGenerator = new ufeddu62cufeedu642_2();
            }
            FileNameGenerator fileNameGenerator = builder.diskCacheFileNameGenerator;
            long cacheSize = builder.diskCacheSize;
            File cacheDir = ufeddu62cufeedu642_2.ﻝجﻭق(appContext, false);
            File reserveDir = new File(cacheDir, "uil-images");
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            DiskCache createdDiskCache = null;
            if (cacheSize > 0L) {
                File individualDir = ufeddu62cufeedu642_2.ﻝجﻭق(appContext, true);
                File imagesDir = new File(individualDir, "uil-images");
                File lruDir = !imagesDir.exists() && !imagesDir.mkdir() ? individualDir : imagesDir;
                try {
                    createdDiskCache = new LruDiskCache(lruDir, reserveDir, fileNameGenerator, cacheSize);
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
            if (createdDiskCache == null) {
                File individualDir = ufeddu62cufeedu642_2.ﻝجﻭق(appContext, true);
                createdDiskCache = new ResponseCallback(individualDir, reserveDir, fileNameGenerator);
            }
            builder.diskCache = createdDiskCache;
        }
        if (builder.memoryCache == null) {
            int memoryCacheSize = builder.memoryCacheSize;
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                boolean largeHeap = (appContext.getApplicationInfo().flags & 0x100000) != 0;
                memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            builder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        if (builder.denyCacheImageMultipleSizesInMemory) {
            builder.memoryCache = new FuzzyKeyMemoryCache(builder.memoryCache, new KeyComparator());
        }
        if (builder.downloader == null) {
            builder.downloader = new ImageDownloader(appContext);
        }
        if (builder.decoder == null) {
            builder.decoder = new ImageDecoder();
        }
        if (builder.defaultDisplayImageOptions == null) {
            DisplayOptions.Builder defaultOptionsBuilder = new DisplayOptions.Builder();
            builder.defaultDisplayImageOptions = new DisplayOptions(defaultOptionsBuilder);
        }
        ImageLoaderConfig config = new ImageLoaderConfig(builder);
        synchronized (loader) {
            if (loader.configuration == null) {
                Logger.debug("Initialize ImageLoader with configuration");
                loader.engine = new ImageLoaderEngine(config);
                loader.configuration = config;
            } else {
                Logger.log(5, null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        DisplayOptions.Builder optionsBuilder = new DisplayOptions.Builder();
        optionsBuilder.imageScaleType = 6;
        optionsBuilder.cacheInMemory = false;
        optionsBuilder.cacheOnDisk = false;
        optionsBuilder.considerExifParams = true;
        optionsBuilder.displayer = new DialogButtonListener();
        picOptions = new DisplayOptions(optionsBuilder);
    }

    private static File getDiskCacheDir(Context context, String str) {
        String cachePath;
        String stringDecrypt = stringDecrypt("", 60);
        if (!stringDecrypt.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(androidx.concurrent.futures.ufeddu628u640u642_2.بﺙذن(androidx.constraintlayout.core.ufeddu628u640u642_2.ﺯﺵتﻝ(cachePath), File.separator, str));
    }

    public static ImageLoader getLoader() {
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        return ImageLoader.instance;
    }

    public static DisplayOptions getPicOptions() {
        return picOptions;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (UILKit.class) {
                if (instance == null) {
                    instance = new UILKit(context);
                }
            }
        }
    }

    public static String stringDecrypt(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3 + 1]) | (("".indexOf(charArray[i3]) << 4) | 0)) & 255);
            }
            int i4 = i ^ 35;
            int i5 = 4 ^ bArr[0];
            bArr[0] = (byte) i5;
            for (int i6 = 1; i6 < length; i6++) {
                i5 = (i5 ^ bArr[i6]) ^ i4;
                bArr[i6] = (byte) (i5 & 255);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }
}
