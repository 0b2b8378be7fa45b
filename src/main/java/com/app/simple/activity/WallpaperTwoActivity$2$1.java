/*
 * Carries the HashMap<String, Object> type so Gson can parse the whole vertical-refresh response
 * into a map.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class WallpaperTwoActivity$2$1 extends TypeToken<HashMap<String, Object>> {
    final WallpaperTwoActivity$2 this$1;
    public WallpaperTwoActivity$2$1(WallpaperTwoActivity$2 this$1){
        super();
        this.this$1=this$1;
    }
}
