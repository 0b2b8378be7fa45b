package com.app.simple.fragment;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The app list callback of AppListFragment, named so that its item listener can reach it.
abstract class AppListLoadCallback extends StringCallback {
    /**
     * Handles a tap on an item, given its data map and position.
     */
    abstract void handleItemClick(View view, HashMap<String, Object> map, int position);
}
