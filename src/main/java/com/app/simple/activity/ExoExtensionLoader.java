/*
 * Acts as both a list item click listener and a slider label formatter, each forwarding to a
 * static handler. Item clicks go to HomeOne1Fragment with the item cast to HashMap; slider values
 * become label text via PictureColorMakeActivity.toIntLabel.
 */
package com.app.simple.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import com.app.simple.base.BaseAdapter;
import com.app.simple.fragment.HomeOne1Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import com.google.android.material.slider.LabelFormatter;

public final class ExoExtensionLoader implements LabelFormatter, BaseAdapter.OnItemClickListener {
    @Override
    public final void onClick(View view, Object item, int position) {
        // The item must be a HashMap or this cast throws.
        HomeOne1Fragment.onItemClick(view, (HashMap) item, position);
    }

    @Override
    public final String getFormattedValue(float value) {
        return PictureColorMakeActivity.toIntLabel(value);
    }
}
