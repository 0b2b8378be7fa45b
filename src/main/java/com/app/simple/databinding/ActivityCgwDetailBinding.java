/*
 * Provides typed references to the activity_cgw_detail layout: a toolbar in an app bar, a card, a
 * linear container, a rich-text view and a video player view. Inflating goes through bind, which
 * finds the six children in order and only then calls the private constructor, so a returned
 * binding always has every field set. A missing child is reported as a NullPointerException whose
 * message starts with the stringDecrypt result and ends with the resource name.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.xrichtext.XRichText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Every field is final and assigned once from bind's lookups.
 */
public final class ActivityCgwDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayoutCompat linear;

    @NonNull
    public final XRichText richTextView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final VideoView videoview;

    private ActivityCgwDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialCardView cardView, @NonNull LinearLayoutCompat linear, @NonNull XRichText richTextView, @NonNull MaterialToolbar toolbar, @NonNull VideoView videoview) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cardView = cardView;
        this.linear = linear;
        this.richTextView = richTextView;
        this.toolbar = toolbar;
        this.videoview = videoview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent container is used and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCgwDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cgw_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCgwDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Lookups run in declaration order, so when several children are missing, only the first
        // is reported; cardView, for example, is named before richTextView.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.richTextView;
            XRichText richTextView = ViewBindings.findChildViewById(rootView, id);
            if (richTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.videoview;
            VideoView videoview = ViewBindings.findChildViewById(rootView, id);
            if (videoview == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a CoordinatorLayout.
            return new ActivityCgwDetailBinding((CoordinatorLayout) rootView, appbar, cardView, linear,
                    richTextView, toolbar, videoview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the resource name to whatever stringDecrypt returned, including the empty
        // string it gives back when decoding fails.
        throw new NullPointerException(stringDecrypt("", 108).concat(missingId));
    }

    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // 解码HEX为字节数组
            byte[] data = new byte[encryptedText.length() / 2];
            char[] chars = encryptedText.toCharArray();
            for (int i = 0; i < data.length; i++) {
                // Each pair of input characters forms one byte, with the first character in the
                // high nibble; data holds half as many bytes as there are characters.
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | 
                                "".indexOf(chars[i * 2 + 1]));
            }
            
            // 提取密钥
            byte keyByte = (byte) ((key ^ 0x44) & 0xFF);
            
            // XOR解密
            byte prev = (byte) 126;
            data[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                // Key 108 gives keyByte (108 ^ 0x44) & 0xFF = 40 and the seed is 126. Because prev
                // is not updated after the first byte, data[1] becomes data[1] ^ 126 ^ 40, and
                // each later byte chains on the previous output.
                prev = (byte) (prev ^ data[i] ^ keyByte);
                data[i] = prev;
            }
            
            // 返回明文
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
