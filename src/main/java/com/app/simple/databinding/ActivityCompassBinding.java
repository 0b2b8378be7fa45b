/*
 * Binds the activity_compass layout, a custom compass view and a text view for the direction,
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which finds both children
 * and only then constructs the binding. If either child is absent, bind throws a
 * NullPointerException naming it, with stringDecrypt supplying the start of the message.
 */
package com.app.simple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.simple.R;
import com.app.simple.widget.CompassView;

/**
 * The root here is a ConstraintLayout, and getRoot returns it with that narrower type.
 */
public final class ActivityCompassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CompassView compass;

    @NonNull
    public final AppCompatTextView direction;

    private ActivityCompassBinding(@NonNull ConstraintLayout rootView, @NonNull CompassView compass, @NonNull AppCompatTextView direction) {
        this.rootView = rootView;
        this.compass = compass;
        this.direction = direction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_compass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompassBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // compass is checked before direction, so if both are missing only compass is named in the
        // exception.
        missingId: {
            id = R.id.compass;
            CompassView compass = ViewBindings.findChildViewById(rootView, id);
            if (compass == null) {
                break missingId;
            }

            id = R.id.direction;
            AppCompatTextView direction = ViewBindings.findChildViewById(rootView, id);
            if (direction == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ActivityCompassBinding((ConstraintLayout) rootView, compass, direction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(stringDecrypt("", 125).concat(missingId));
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
            byte keyByte = (byte) ((key ^ 0x3d) & 0xFF);
            
            // XOR解密
            byte prev = (byte) 66;
            // Key 125 gives keyByte (125 ^ 0x3d) & 0xFF = 64 with seed 66. The first two decoded
            // bytes both use the seed; later ones use the previous output.
            data[0] = (byte) (data[0] ^ prev);
            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ keyByte);
                data[i] = prev;
            }
            
            // 返回明文
            return new String(data, "");
        } catch (Exception e) {
            // Failures are printed and produce an empty string, so bind still throws with the
            // resource name.
            e.printStackTrace();
            return "";
        }
    }
}
