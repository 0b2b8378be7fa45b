package com.app.simple.hide.xiangjiao;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The list callback of XjListActivity, named so that its item listener can reach it.
abstract class XjListActivity$1 extends StringCallback {
    /**
     * Called with the clicked view, its list entry and that entry's position.
     */
    abstract void onItemClicked(View view, HashMap<String, Object> item, int position);
}
