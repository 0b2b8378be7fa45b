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

import extractor.ExtractorRegistry;

import callback.ErrorCallback;

import textstyle.TextStyleArgs;

/**
 * Collects several unrelated single-method callbacks on one stateless class; no method here reads
 * instance state.
 */
public final class ExoExtensionLoader implements ErrorCallback, BaseAdapter.OnItemClickListener, function.EventConsumer, ExtractorRegistry.Loader.ConstructorSupplier, bundling.BundleStorable.Creator {
    @Override
    public final bundling.BundleStorable parseOptions(Bundle bundle) {
        // This local is never read; only the builder affects the result.
        TextStyleArgs keys = TextStyleArgs.DEFAULT;
        TextStyleArgs.Builder builder = new TextStyleArgs.Builder();

        CharSequence charSequence = bundle.getCharSequence(TextStyleArgs.key(0));
        if (charSequence != null) builder.text = charSequence;

        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(TextStyleArgs.key(1));
        if (alignment != null) builder.alignment = alignment;

        Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(TextStyleArgs.key(2));
        if (secondAlignment != null) builder.secondAlignment = secondAlignment;

        Bitmap bitmap = (Bitmap) bundle.getParcelable(TextStyleArgs.key(3));
        if (bitmap != null) builder.bitmap = bitmap;

        // Size and unit are applied only as a pair; if either key is missing, both stay at the
        // builder defaults.
        if (bundle.containsKey(TextStyleArgs.key(4)) && bundle.containsKey(TextStyleArgs.key(5))) {
            float textSize = bundle.getFloat(TextStyleArgs.key(4));
            int textSizeUnit = bundle.getInt(TextStyleArgs.key(5));
            builder.textSize = textSize;
            builder.textSizeUnit = textSizeUnit;
        }

        if (bundle.containsKey(TextStyleArgs.key(6))) builder.color = bundle.getInt(TextStyleArgs.key(6));
        if (bundle.containsKey(TextStyleArgs.key(7))) builder.lineSpacing = bundle.getFloat(TextStyleArgs.key(7));
        if (bundle.containsKey(TextStyleArgs.key(8))) builder.flags = bundle.getInt(TextStyleArgs.key(8));

        // Same pairing rule as the text size, with the value under key 10 and the unit under key
        // 9.
        if (bundle.containsKey(TextStyleArgs.key(10)) && bundle.containsKey(TextStyleArgs.key(9))) {
            float lineSize = bundle.getFloat(TextStyleArgs.key(10));
            int lineUnit = bundle.getInt(TextStyleArgs.key(9));
            builder.lineSize = lineSize;
            builder.lineUnit = lineUnit;
        }

        if (bundle.containsKey(TextStyleArgs.key(11))) builder.marginStart = bundle.getFloat(TextStyleArgs.key(11));
        if (bundle.containsKey(TextStyleArgs.key(12))) builder.marginEnd = bundle.getFloat(TextStyleArgs.key(12));

        // Having a background alpha turns the background on, but the check below can turn it off
        // again.
        if (bundle.containsKey(TextStyleArgs.key(13))) {
            builder.backgroundAlpha = bundle.getInt(TextStyleArgs.key(13));
            builder.hasBackground = true;
        }

        // Runs after the alpha step, so a missing or false key 14 clears hasBackground even when
        // key 13 was present.
        boolean hasBackground = bundle.getBoolean(TextStyleArgs.key(14), false);
        if (!hasBackground) builder.hasBackground = false;

        if (bundle.containsKey(TextStyleArgs.key(15))) builder.windowColor = bundle.getInt(TextStyleArgs.key(15));
        if (bundle.containsKey(TextStyleArgs.key(16))) builder.windowRadius = bundle.getFloat(TextStyleArgs.key(16));

        return builder.build();
    }

    // Returns null when the FLAC extension library reports itself unavailable
    @Override
    public final Constructor loadFlacExtractor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // This local is never read.
        int[] indices = ExtractorRegistry.EXTRACTOR_ORDER;

        // Reflection keeps the FLAC extension optional at compile time; a missing class throws
        // ClassNotFoundException to the caller instead of returning null.
        Class libraryClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary");
        Method isAvailableMethod = libraryClass.getMethod("isAvailable");
        // Boolean.TRUE.equals also treats a null return as unavailable.
        if (!Boolean.TRUE.equals(isAvailableMethod.invoke(null))) return null;

        Class extractorClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor");
        // Fails with ClassCastException if the loaded class is not a ContainerExtractor, and with
        // NoSuchMethodException if it lacks an int constructor.
        return extractorClass.asSubclass(extractor.ContainerExtractor.class).getConstructor(int.class);
    }

    @Override
    public final void accept(Object target) {
        ((events.SessionEvents.Dispatcher) target).dispatch();
    }

    @Override
    public final void onClick(View view, Object item, int position) {
        HomeOne1Fragment.onItemClick(view, (HashMap) item, position);
    }

    @Override
    public final String formatValue(float value) {
        // Turns a float into an int-style label for display.
        return PictureColorMakeActivity.toIntLabel(value);
    }
}
