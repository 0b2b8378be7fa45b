/*
 * Carries the HashMap<String, Object> type so the horizontal-refresh callback can re-parse one
 * nested response object as a map.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoActivity$3$2 extends TypeToken<HashMap<String, Object>> {
    final WallpaperTwoActivity$3 this$1;
    public WallpaperTwoActivity$3$2(WallpaperTwoActivity$3 this$1){
        super();
        this.this$1=this$1;
    }
}
