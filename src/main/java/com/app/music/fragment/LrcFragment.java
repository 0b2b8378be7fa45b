/*
 * Fragment that exposes its lyric view for callers to drive directly, while its lazy-load hook and
 * setLrcView do nothing.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {

    /**
     * Assigned in onInitView, so it stays null until the view is initialised.
     */
    public LrcView lrcView;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding viewBinding, @Nullable FragmentActivity activity) {
        lrcView = viewBinding.lrcview;


    }

    @Override
    public void lazyLoad() {

    }

    public void setLrcView(String musicname){
    }

}
