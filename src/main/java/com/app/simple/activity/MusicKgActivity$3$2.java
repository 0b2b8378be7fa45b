/*
 * Captures ArrayList<HashMap<String, Object>> as a runtime Type so Gson can turn the re-serialized
 * result field into a list of item maps.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MusicKgActivity$3$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final com.app.simple.activity.MusicKgActivity$3 callback;

    public MusicKgActivity$3$2(com.app.simple.activity.MusicKgActivity$3 callback) {
        this.callback = callback;
    }
}
