/*
 * Fragment that only shows a bitmap handed in from outside, while its setup and lazy-load hooks do
 * nothing.
 */
package com.app.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {



    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding viewBinding, @Nullable FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Writes through the inherited binding field, so it relies on the fragment's view having been
     * created.
     */
    public void setImage(Bitmap resource){
        binding.image.setImageBitmap(resource);

    }
}
