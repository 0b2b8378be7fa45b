/*
 * Sets up the Universal Image Loader once per process and hands out the shared loader and one
 * display-options object. init runs the private constructor under double-checked locking. The
 * constructor builds the loader configuration around a disk cache folder from getDiskCacheDir and
 * fills the static picOptions, so getPicOptions returns null until init has run. stringDecrypt
 * turns encoded text into the cache folder name and the storage state string that getDiskCacheDir
 * compares against.
 */
package com.app.simple.widget.xrichtext;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;

public class UILKit {
    /**
     * Volatile so that a thread passing the unlocked check in init sees a fully built instance.
     */
    private static volatile UILKit instance;
    private static DisplayImageOptions picOptions;

    private UILKit(Context context) {
        File diskCacheDir = getDiskCacheDir(context, stringDecrypt("", 60));
        // Memory cache is 10 * 1024 * 1024 = 10485760 bytes and disk cache 50 * 1024 * 1024 =
        // 52428800 bytes. Cached files are named by an MD5 hash.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(diskCacheDir))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .threadPriority(2)
                .build();
        ImageLoader.getInstance().init(config);
        // Displays using these options skip memory and disk caching, stretch to the exact target
        // size and apply EXIF orientation.
        picOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    private static File getDiskCacheDir(Context context, String str) {
        String cachePath;
        String stringDecrypt = stringDecrypt("", 60);
        // The internal cache is used only when the state differs and the storage is removable.
        // Every other case uses the external cache folder.
        if (!stringDecrypt.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(androidx.concurrent.futures.StartAndAppendOutline.appendBoth(androidx.constraintlayout.core.StringBuilderOutline.startWith(cachePath), File.separator, str));
    }

    public static ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }

    public static DisplayImageOptions getPicOptions() {
        return picOptions;
    }

    public static void init(Context context) {
        // The outer check avoids locking once set. The inner check stops two racing threads from
        // both initialising. Later calls ignore their Context.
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
                // Each pair of chars gives one byte: the first char's position in the lookup
                // string is the high nibble, the second's the low nibble.
                bArr[i2] = (byte) (("".indexOf(charArray[i3 + 1]) | (("".indexOf(charArray[i3]) << 4) | 0)) & 255);
            }
            // With i = 60 the key is 60 ^ 35 = 31.
            int i4 = i ^ 35;
            int i5 = 4 ^ bArr[0];
            bArr[0] = (byte) i5;
            for (int i6 = 1; i6 < length; i6++) {
                // Each byte is XORed with the running value and the key, so decoding must run in
                // order from the first byte.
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
