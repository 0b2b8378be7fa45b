/*
 * Gives grid position 0 three spans and every other position a single span.
 */
package com.app.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override 
    public final int getSpanSize(int i) {
        return i == 0 ? 3 : 1;
    }
}
