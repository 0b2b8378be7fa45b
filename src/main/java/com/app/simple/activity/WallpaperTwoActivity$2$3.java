/*
 * Carries the ArrayList<HashMap<String, Object>> type so Gson turns the nested JSON array into the
 * vertical-refresh list of item maps.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallpaperTwoActivity$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final WallpaperTwoActivity$2 this$1;
    public WallpaperTwoActivity$2$3(WallpaperTwoActivity$2 this$1){
        super();
        this.this$1=this$1;
    }
}
