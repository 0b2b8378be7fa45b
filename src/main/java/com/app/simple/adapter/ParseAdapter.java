/*
 * Lays out a list of found media entries, each a string-keyed map, as image, video or audio rows.
 * getItemViewType picks a type from 0 to 2 by testing map values for substrings, onCreateView
 * turns that type into a binding class, and onBindView fills the row's name, a fixed caption and a
 * formatted size. Image rows load through Glide with a 300 ms cross-fade, while video rows build a
 * thumbnail on a background thread and post it back to the UI thread. Every map key and fixed text
 * comes from stringDecrypt.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.movie.adapter.CrossFadeTransitions;
import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemSniffAudioBinding;
import com.app.simple.databinding.ItemSniffImageBinding;
import com.app.simple.databinding.ItemSniffVideoBinding;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ParseAdapter(ArrayList<HashMap<String, Object>> object) {
        super(object);
    }

	@Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // getItemViewType in this class returns only 0, 1 or 2, so the last branch is a fallback
        // that still yields an image row.
        if (viewType == 0) {
            return (ItemSniffImageBinding.class);
        } else if (viewType == 1) {
            return (ItemSniffVideoBinding.class);
        } else if (viewType == 2) {
            return (ItemSniffAudioBinding.class);
        } else {
            return (ItemSniffImageBinding.class);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindView(ViewBinding holder, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> object) {
        // These are separate ifs, but the viewType passed in matches exactly one of them. The cast
        // in each block relies on onCreateView having built the binding for that same type.
        if (viewType == 0) {

            ItemSniffImageBinding bind = (ItemSniffImageBinding) holder;

            // Integer.MIN_VALUE keeps the image at its original size
            CrossFadeTransitions.applyTransition(300, true,
                    Glide
                            .with(context)
                            .asDrawable()
                            .load(String.valueOf(item.get(stringDecrypt("", 82))))
                            .centerCrop()
                            .override(Integer.MIN_VALUE,
                                    Integer.MIN_VALUE)
                            .priority(
                                Priority.IMMEDIATE
                            ))
                    .into(bind.image);

            bind.content.setText(stringDecrypt("", 82));

            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 82))));

            // The raw value has one substring replaced, is parsed as a double, and is rounded to a
            // long byte count before FormetFileSize; for example, 1536.6 becomes 1537. A missing
            // entry becomes the text null through String.valueOf, and any non-numeric text makes
            // parseDouble throw NumberFormatException out of the bind.
            bind.size.setText(
                    Utils.FormetFileSize(
                            Math.round(
                                    Double.parseDouble(
                                            String.valueOf(item.get(stringDecrypt("", 82))).replace(stringDecrypt("", 82), stringDecrypt("", 82))
                                    )
                            )
                    )
            );
        }

        if (viewType == 1) {

            ItemSniffVideoBinding bind = (ItemSniffVideoBinding) holder;

            // Thumbnail is extracted off the main thread, then shown on the UI thread if the row still shows this item
            bind.image.setTag(item);
            // Each bind submits its task to a newly created cached pool, so the thumbnail decode
            // in getVideoThumbnail stays off the UI thread.
            Executors.newCachedThreadPool().execute(() -> {

                // This runs on the worker thread. Posting the result back requires the inherited
                // context to be an Activity, or the cast throws ClassCastException here.
                Bitmap thumb = Utils.getVideoThumbnail(String.valueOf(item.get(stringDecrypt("", 82))));

                ((Activity) context).runOnUiThread(() -> {
                    // The tag was set to this item before the task started. If the row has since
                    // been rebound, the tag holds a different map, this identity check fails, and
                    // the late bitmap is dropped.
                    if (bind.image.getTag() == item) setVideoThumbnail(bind, thumb);
                });

            });

            bind.content.setText(stringDecrypt("", 82));

            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 82))));

            // The size is parsed and rounded the same way as for image rows, and non-numeric text
            // fails the same way.
            bind.size.setText(
                    Utils.FormetFileSize(
                            Math.round(
                                    Double.parseDouble(
                                            String.valueOf(item.get(stringDecrypt("", 82))).replace(stringDecrypt("", 82), stringDecrypt("", 82))
                                    )
                            )
                    )
            );
        }

        if (viewType == 2) {

            // Audio rows have no preview image, only a name, a fixed caption and a size.
            ItemSniffAudioBinding bind = (ItemSniffAudioBinding) holder;

            bind.name.setText(String.valueOf(item.get(stringDecrypt("", 82))));

            bind.content.setText(stringDecrypt("", 82));

            bind.size.setText(
                    Utils.FormetFileSize(
                            Math.round(
                                    Double.parseDouble(
                                            String.valueOf(item.get(stringDecrypt("", 82))).replace(stringDecrypt("", 82), stringDecrypt("", 82))
                                    )
                            )
                    )
            );
        }
    }

    /**
     * This only touches the view, so it must run on the UI thread. Its caller in this class
     * reaches it through runOnUiThread, after the tag check.
     */
    public static void setVideoThumbnail(ItemSniffVideoBinding holder, Bitmap thumb) {
        holder.image.setImageBitmap(thumb);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The checks run in order and the first substring found decides. A value that contains
        // both the first and second substrings is therefore an image row, and a value that matches
        // none falls to 0.
        if (String.valueOf(item.get(stringDecrypt("", 82))).contains(stringDecrypt("", 82))) {
            return 0;
        } else if (String.valueOf(item.get(stringDecrypt("", 82))).contains(stringDecrypt("", 82))) {
            return 1;
        } else if (String.valueOf(item.get(stringDecrypt("", 82))).contains(stringDecrypt("", 82))) {
            return 2;
        } else {
            return 0;
        }
    }

    // Decodes an obfuscated string: character pairs become bytes, then a chained XOR is undone
    public static String stringDecrypt(String text, int offset) {
        try {
            // The key mixes a class constant with offset. Every call here passes 82, so the key is
            // always 80 ^ 82 = 2.
            byte key = (byte) (80 ^ offset);
            // Two characters make one byte, so an odd trailing character is ignored.
            byte[] bytes = new byte[text.length() / 2];
            char[] chars = text.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // Each character's position in the lookup string gives four bits: the first
                // character of a pair is the high half and the second is the low half.
                bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            bytes[0] ^= (byte) (53);
            // Each byte is XORed with the key and with its predecessor after that predecessor has
            // already been restored, so the loop must run left to right.
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception caught above ends here, so callers get an empty string instead of an
        // exception.
        return "";
    }
}
