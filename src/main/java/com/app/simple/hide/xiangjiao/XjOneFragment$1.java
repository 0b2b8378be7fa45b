package com.app.simple.hide.xiangjiao;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The home list callback of XjOneFragment, named so that its item listeners can reach it.
abstract class XjOneFragment$1 extends StringCallback {
    /**
     * Called with the clicked view, its list entry and position.
     */
    abstract void onItemClicked(View view, HashMap<String, Object> item, int position);

    /**
     * The second click target of an entry, with the same arguments.
     */
    abstract void onSecondaryItemClicked(View view, HashMap<String, Object> item, int position);
}
