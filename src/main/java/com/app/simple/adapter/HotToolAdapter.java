/*
 * Shows tool cards whose title, subtitle and image come from map values. Glide loads the image
 * string as a bitmap into a custom target, and a Palette built from that bitmap asynchronously
 * colours the card background. The row root reports mask changes, and each change slides and fades
 * the inner card according to the mask's left edge. getItemViewType returns the position, so every
 * row is its own view type.
 */
package com.app.simple.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemHotToolBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.animation.AnimationUtils;

public class HotToolAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotToolAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemHotToolBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> itemList) {
        ItemHotToolBinding binding = (ItemHotToolBinding) viewBinding;
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 104))));
        binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 104))));

        // asBitmap() makes the target below receive a Bitmap, which Palette needs, rather than a
        // Drawable.
        com.bumptech.glide.RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(String.valueOf(item.get(stringDecrypt("", 104))));

        // The empty onLoadCleared leaves the image view unchanged when the request is cleared.
        builder.into(new BitmapImageViewTarget(binding.image) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder
            ) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                //加载后
                binding.image.setImageBitmap(resource);
                // Palette runs in the background and colours the card when it finishes.
                // Integer.MIN_VALUE, 0x80000000, is the fallback when no muted swatch exists,
                // which is black at half alpha. requireNonNull throws if the callback receives no
                // palette.
                Palette.from(resource).generate(palette -> binding.layout.setCardBackgroundColor(Objects.requireNonNull(palette).getMutedColor(Integer.MIN_VALUE)));
            }
        });

        // As the mask's left edge moves from 0 to 80 px, the card shifts by the same amount and
        // its alpha falls linearly from 1 to 0. At 40 px the alpha is 0.5, and from 80 px on it
        // stays 0.
        binding.getRoot().setOnMaskChangedListener(maskRect -> {
            binding.layout.setTranslationX(maskRect.left);
            binding.layout.setAlpha(AnimationUtils.lerp(1f, 0f, 0f, 80f, maskRect.left));
        });
    }

    /**
     * 按密钥解密字符串
     *
     * @param data 需要解密的数据
     * @param key  密钥
     * @return 解密后的内容
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int length = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (((("".indexOf(hexChars[pos])) << 4) | ("".indexOf(hexChars[pos + 1]))));
            }
            // This copy differs from the other adapters only in its two seed constants. With key
            // 104 the seed is 0x68 ^ 0x29 = 0x41.
            byte baseSeed = (byte) (key ^ 0x29);
            byte previousByte = (byte) (bytes[0] ^ 0x1a);
            bytes[0] = previousByte;
            for (int j = 1; j < length; j++) {
                int result = bytes[j] ^ previousByte ^ baseSeed;
                bytes[j] = (byte) (result);
                previousByte = (byte) (result);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
