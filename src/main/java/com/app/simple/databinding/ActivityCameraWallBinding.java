/*
 * Gives typed access to the views of the activity_camera_wall layout: a toolbar inside a
 * collapsing header and app bar, a card, a linear container and two buttons. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves every child by id before
 * calling the private constructor, so a binding is only created when all of them exist. bind calls
 * stringDecrypt to start the error message for a missing view.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityCameraWallBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the inflated root to CoordinatorLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final LinearLayoutCompat linear;

    @NonNull
    public final MaterialButton qx;

    @NonNull
    public final MaterialCardView qxCard;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityCameraWallBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialButton button1, @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull LinearLayoutCompat linear, @NonNull MaterialButton qx, @NonNull MaterialCardView qxCard, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.button1 = button1;
        this.ctl = ctl;
        this.linear = linear;
        this.qx = qx;
        this.qxCard = qxCard;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root's layout attributes are resolved against its
        // LayoutParams. Attaching happens separately below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_camera_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraWallBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the exact child
        // that was absent. If appbar is found but button1 is not, the message ends with button1's
        // resource name in package:type/entry form.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.button1;
            MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.qx;
            MaterialButton qx = ViewBindings.findChildViewById(rootView, id);
            if (qx == null) {
                break missingId;
            }

            id = R.id.qx_card;
            MaterialCardView qxCard = ViewBindings.findChildViewById(rootView, id);
            if (qxCard == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view.
            return new ActivityCameraWallBinding((CoordinatorLayout) rootView, appbar, button1, ctl,
                    linear, qx, qxCard, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 21).concat(missingId));
    }

    public static String stringDecrypt(String encryptedText, int key) {
        try {
            // 解码HEX为字节数组
            byte[] data = new byte[encryptedText.length() / 2];
            char[] chars = encryptedText.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | 
                                "".indexOf(chars[i * 2 + 1]));
            }
            
            // 提取密钥
            byte keyByte = (byte) ((key ^ 0x78) & 0xFF);
            
            // XOR解密
            byte prev = (byte) 48;
            // With key 21, keyByte is (21 ^ 0x78) & 0xFF = 109. The first byte is XORed with the
            // seed 48 alone, and prev keeps that seed, so the second byte is also chained against
            // 48 rather than against the decoded first byte.
            data[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                // Each later byte becomes previous output ^ input ^ keyByte, so decoding must run
                // left to right, and changing one input byte alters every byte after it.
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
