package com.app.simple.activity;

import callback.StringCallback;
import com.google.android.material.tabs.TabLayout;

// The list callback of ShixinVideoListActivity, named so that a tab strategy can reach it.
abstract class ShixinVideoListActivity$1 extends StringCallback {
    /**
     * Sets the text of the tab at this position.
     */
    abstract void setTabTitle(TabLayout.Tab tab, int position);
}
