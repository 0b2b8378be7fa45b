package com.app.simple.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.simple.R;

/**
 * DKPlayer's on-demand control bar with two more buttons, R.id.speed and R.id.proportion
 * (layout_vod_control_view); the screen that adds the bar handles their clicks.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(@NonNull Context context) {
        super(context);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Only the layout changes; all of the bar's behaviour comes from the base class.
        return R.layout.layout_vod_control_view;
    }
}
