/*
 * Defers a thumbnail load in SniffVideoAdapter until run is called, holding the row's item map and
 * its view binding as untyped fields.
 */
package com.app.simple.adapter;

import com.app.simple.databinding.ItemSniffVideoBinding;

import java.util.HashMap;

public final class DispatchRunnable implements Runnable {
    public final Object adapter;
    public final Object data;
    public final Object binding;
    public final int type;

    public DispatchRunnable(Object adapter, Object data, Object binding, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.binding = binding;
    }

    @Override
    public final void run() {
        // Only type 0 has an action, so any other value makes run do nothing.
        switch (type) {
            case 0 -> ((SniffVideoAdapter) adapter).loadThumbnail((HashMap) data, (ItemSniffVideoBinding) binding);
        }
    }
}
