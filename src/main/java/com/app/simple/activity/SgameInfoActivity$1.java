package com.app.simple.activity;

import android.view.View;
import callback.StringCallback;
import java.util.HashMap;

// The list callback of SgameInfoActivity, named so that its item listeners can reach it.
abstract class SgameInfoActivity$1 extends StringCallback {
    /**
     * Subclasses decide what a click on an entry does.
     */
    abstract void openBrowser(View view, HashMap<String, Object> data, final int position);
}
