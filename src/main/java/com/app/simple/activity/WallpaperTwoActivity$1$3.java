/*
 * Carries the ArrayList<HashMap<String, Object>> type so Gson turns the nested JSON array into the
 * first-load list of item maps.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class WallpaperTwoActivity$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final WallpaperTwoActivity$1 this$1;
    public WallpaperTwoActivity$1$3(WallpaperTwoActivity$1 this$1){
        super();
        this.this$1=this$1;
    }
}
