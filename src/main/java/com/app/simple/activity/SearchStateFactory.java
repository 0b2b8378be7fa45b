package com.app.simple.activity;

import android.os.Bundle;
import android.view.View;

import com.app.simple.adapter.IptvAdapter;
import com.app.simple.base.BaseAdapter;

import java.util.HashMap;

import callback.ErrorCallback;

import util.RelativePadding;

/**
 * Type only changes formatValue; onClick and fromBundle behave the same for every type.
 */
public final class SearchStateFactory implements ErrorCallback, BaseAdapter.OnItemClickListener, media.Rating.ControllerHolder {

    public final int type;

    public SearchStateFactory(int i) {
        this.type = i;
    }

    /**
     * obj must be a HashMap.
     */
    @Override
    public final void onClick(View view, Object obj, int i) {
        IptvAdapter.bindItemClick(view, (HashMap) obj, i);
    }

    @Override
    public final String formatValue(float f) {
        // Type 0 formats for DrawActivity; any other value uses WordBoardActivity's label.
        switch (this.type) {
            case 0:
                return DrawActivity.formatSeekValue(f);
            default:
                return WordBoardActivity.formatSliderLabel(f);
        }
    }

    @Override
    public final media.Rating fromBundle(Bundle bundle) {
        media.Sorter o = media.Sorter.type;
        media.SortField sortField = media.Sorter.Builder.CREATOR;
        collect.Range firstRange = media.Sorter.fromBundleList(sortField, RelativePadding.getBinder(bundle, Integer.toString(0, 36)));
        collect.Range secondRange = media.Sorter.fromBundleList(media.Sorter.Period.CREATOR, RelativePadding.getBinder(bundle, Integer.toString(1, 36)));
        // Both ranges are rebuilt before the index array, which may be absent from the bundle.
        int[] intArray = bundle.getIntArray(Integer.toString(2, 36));
        // Without stored indices, fall back to the natural order.
        if (intArray == null) {
            int i = firstRange.size;
            intArray = new int[i];
            for (int i2 = 0; i2 < i; i2++) {
                intArray[i2] = i2;
            }
        }
        return new media.Sorter.RelativePadding(firstRange, secondRange, intArray);
    }
}
