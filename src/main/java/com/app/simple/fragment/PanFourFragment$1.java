package com.app.simple.fragment;

import android.view.View;

import java.util.HashMap;

import callback.StringCallback;

// The first-page callback of PanFourFragment, named so that its item listeners can reach it.
abstract class PanFourFragment$1 extends StringCallback {
    /**
     * Shows the result for an item, given its data map and position.
     */
    abstract void showResultDialog(View view, HashMap<String, Object> itemmap, final int position);
}
