/*
 * Shows a full-screen view that steps through three fully opaque background colours, one per tap
 * on the root view, and on the fourth tap finishes the activity with supportFinishAfterTransition.
 */
package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityScreenBinding;
import com.gyf.immersionbar.ImmersionBar;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {

    /**
     * Click counter: values 0 to 2 pick the next colour, and 3 means all colours have been shown.
     */
    private int position = 
    0;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentBar();
        helper.fullScreen(true);
        helper.init();
        binding.getRoot().setOnClickListener(view -> handleClick(view));
    }
    

    void handleClick(View view) {
        // The checks run from 3 down to 0, so a step's increment cannot trigger a later check in
        // the same click. From 0, one tap sets the first colour and position becomes 1; the check
        // for 1 has already been passed. The next taps set the second and third colours, and the
        // fourth tap finishes.
        if (
        position == 3) { 
                supportFinishAfterTransition();
        }
        if (
        position == 2) { 
                binding.getRoot().setBackgroundColor(0XFFFFFFFF);
            position++; 
        }
        if (
        position == 1) { 
                binding.getRoot().setBackgroundColor(0XFF0000FE);
            position++; 
        }
        if (
        position == 0) { 
                binding.getRoot().setBackgroundColor(0XFF00FF01);
            position++;
        }
    }
    
}
