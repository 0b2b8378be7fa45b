/*
 * Binds video rows from string-keyed maps into ItemSniffVideoBinding views. The text fields are
 * filled at once, while the thumbnail is made on a background thread and posted back to the UI
 * thread. The image view's tag holds the item being bound, and a finished thumbnail is shown only
 * if the tag still holds that item. The adapter's context must be an Activity for the post-back to
 * work.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemSniffVideoBinding;
import com.app.simple.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class SniffVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int lastPosition, ArrayList<HashMap<String, Object>> cards) {
        ItemSniffVideoBinding binding = (ItemSniffVideoBinding) viewBinding;
        // The tag must be set before the worker starts, because loadThumbnail compares against it
        // once the bitmap is ready.
        binding.image.setTag(item);
        // Each bind submits a task to a new cached pool; the text below is set without waiting for
        // the thumbnail.
        Executors.newCachedThreadPool().execute(() -> loadThumbnail(item, binding));
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 68))));
        binding.content.setText(stringDecrypt("", 68));
        binding.size.setText(Utils.FormetFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 68))).replace(stringDecrypt("", 68), stringDecrypt("", 68))))));
    }


    public SniffVideoAdapter(ArrayList<HashMap<String, Object>> cards) {
        super(cards);
    }

    /**
     * Touches the view directly, so it must run on the UI thread; loadThumbnail ensures this
     * through runOnUiThread.
     */
    public static void showThumbnail(ItemSniffVideoBinding binding, Bitmap thumbnail) {
        binding.image.setImageBitmap(thumbnail);
    }

    /**
     * The cast to Activity requires the adapter's context to be an Activity; otherwise it throws
     * on the worker thread and no thumbnail appears.
     */
    void loadThumbnail(HashMap item, ItemSniffVideoBinding binding) {
        // Runs on a worker thread: load the video thumbnail
        Bitmap thumbnail = Utils.getVideoThumbnail(String.valueOf(item.get(stringDecrypt("", 68))));
        // Update UI accordingly, if the row still shows this item
        ((Activity) context).runOnUiThread(() -> {
            // The check uses == on references, so a different but equal map bound to the row later
            // still counts as another item.
            if (binding.image.getTag() == item) showThumbnail(binding, thumbnail);
        });
    }

    /**
     * Same decoding scheme with byte 0 XORed with 96 and a mask of key ^ 70; key 68 gives a mask
     * of 2.
     */
    public static String stringDecrypt(String string, int key) {
        try {
            int keyLen = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[keyLen];
            for (int i = 0; i < bytes.length; i++) {
                int c = i * 2;
                bytes[i] = (byte) (("".indexOf(chars[c]) << 4) | "".indexOf(chars[c + 1]));
            }
            byte secret = (byte) (key ^ 70);
            byte lastC = (byte) (bytes[0] ^ 96);
            bytes[0] = lastC;
            for (int i = 1; i < bytes.length; i++) {
                lastC ^= bytes[i] ^ secret;
                bytes[i] = lastC;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position gets its own view type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int layoutType) {
        return ItemSniffVideoBinding.class;
    }
}
