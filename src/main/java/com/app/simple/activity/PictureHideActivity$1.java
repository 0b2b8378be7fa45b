/*
 * Runs the hide job off the UI thread. It scales the hidden bitmap to the surface's size and
 * passes every surface pixel, with its matching hidden pixel, to a PixelPairHandler that fills a
 * new pixel array. It turns that array into an ARGB_8888 bitmap and saves it through
 * Utils.SaveImage. Row progress arrives through ForwardingCallback and is reduced to whole
 * percentages before reaching the progress bar. Completion is posted to the UI thread as a
 * DispatchRunnable. If saving failed this happens at once; otherwise it follows the media scan and
 * broadcast. runPostedTask then hands result and path to hideFinished.
 */
package com.app.simple.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.simple.R;
import com.app.simple.utils.PixelPairHandler;
import com.app.simple.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

// 藏图任务：在后台合成、保存，进度和结果交回界面
class PictureHideActivity$1 implements Runnable {

    final PictureHideActivity activity;
    final Bitmap surface;
    final Bitmap hidden;
    final int mode;
    /**
     * result and path are written in run before completion is posted, and are read by
     * runPostedTask on the UI thread.
     */
    private Bitmap result;
    private String path;
    /**
     * Last percentage posted. It starts at -1 so the first report always reaches the bar.
     */
    private int shown = -1;

    PictureHideActivity$1(PictureHideActivity activity, Bitmap surface, Bitmap hidden, int mode) {
        this.activity = activity;
        this.surface = surface;
        this.hidden = hidden;
        this.mode = mode;
    }

    @Override
    public void run() {
        int w = surface.getWidth();
        int h = surface.getHeight();
        int[] second = new int[w * h];
        // Stretching the hidden image to the surface's exact size makes index i refer to the same
        // pixel in both arrays. For example, a 400x400 image becomes 800x600 for an 800x600
        // surface, and its aspect ratio is not kept.
        Bitmap.createScaledBitmap(hidden, w, h, true).getPixels(second, 0, w, 0, 0, w, h);
        int[] pixels = new int[w * h];
        PictureHideActivity.eachPixel(surface, new PixelPairHandler(pixels, second, mode), new ForwardingCallback(this));
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        path = Utils.SaveImage(activity, result, stringDecrypt("", 22) + activity.getString(R.string.app_name) + stringDecrypt("", 22), stringDecrypt("", 22) + new SimpleDateFormat(stringDecrypt("", 22)).format(new Date()) + stringDecrypt("", 22));
        // A null path means the save failed. hideFinished then still receives the built bitmap but
        // shows the failure message.
        if (path == null) {
            activity.runOnUiThread(new DispatchRunnable(0, this));
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScanCompletedListener(this, path, 0));
        }
    }

    private void progress(float value) {
        // Example: 0.505 becomes 50. Posting only when the value changes means a 600-row image
        // sends at most 101 updates rather than 600.
        int percent = (int) (value * 100);
        if (percent != shown) {
            shown = percent;
            activity.runOnUiThread(() -> activity.binding.jdt.setProgressCompat(percent, true));
        }
    }

    private void scanned(String savedPath, String scanPath, Uri uri) {
        // Broadcasts the uri that the media scanner returned, then posts the same completion task
        // that the failure path uses.
        Intent intent = new Intent(stringDecrypt("", 22));
        intent.setData(uri);
        activity.sendBroadcast(intent);
        activity.runOnUiThread(new DispatchRunnable(0, this));
    }

    public static void runPostedTask(PictureHideActivity$1 task) {
        task.activity.hideFinished(task.result, task.path);
    }

    public static void onMediaScanned(PictureHideActivity$1 task, String path, String scanPath, Uri uri) {
        task.scanned(path, scanPath, uri);
    }

    public static void updateProgress(PictureHideActivity$1 task, float value) {
        task.progress(value);
    }

    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            byte[] data = new byte[len];
            char[] tc = text.toCharArray();
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(tc[i * 2]) << 4) | "".indexOf(tc[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x6e);
            byte pre = (byte) (data[0] ^ 0x35);
            data[0] = pre;
            for (int i = 1; i < len; i++) {
                pre = (byte) (pre ^ data[i] ^ mask);
                data[i] = pre;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
