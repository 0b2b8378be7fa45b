package com.app.simple.activity;

import android.view.View;
import callback.StringCallback;
import java.util.HashMap;

// The list callback of WallpaperOneActivity, named so that its item listeners can reach it.
abstract class WallpaperOneActivity$1 extends StringCallback {
    /**
     * Handles a click on a list entry, given its map and position.
     */
    abstract void launchWallpaperTwo(View view, HashMap<String, Object> map, int position);
}
