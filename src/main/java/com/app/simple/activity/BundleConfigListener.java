/*
 * One object serves three callback interfaces by delegating each to a static method. Adapter item
 * clicks go to TaskActivity.onItemClick with the item cast to HashMap, compass tension starts go
 * to DecibelActivity, and slider label text comes from PictureColorMakeActivity.toIntLabelAlt.
 */
package com.app.simple.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.widget.CompassServantView;

import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

/**
 * 转发列表点击、罗盘与数值格式化回调
 */
public final class BundleConfigListener implements CompassServantView.ServantListener, LabelFormatter, BaseAdapter.OnItemClickListener {

    public final int type;

    public BundleConfigListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view, Object data, int position) {
        // An item that is not a HashMap throws ClassCastException here.
        TaskActivity.onItemClick(view, (HashMap) data, position);
    }

    @Override
    public final void startTension() {
        DecibelActivity.doNothing();
    }

    @Override
    public final String getFormattedValue(float value) {
        return PictureColorMakeActivity.toIntLabelAlt(value);
    }
}
