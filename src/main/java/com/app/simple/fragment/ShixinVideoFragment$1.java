package com.app.simple.fragment;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The first-page callback of ShixinVideoFragment, named so that its item listener can reach it.
abstract class ShixinVideoFragment$1 extends StringCallback {
    /**
     * Handles a tap on an item, given its data map and position.
     */
    abstract void onItemClick(View view, HashMap<String, Object> item, int position);
}
