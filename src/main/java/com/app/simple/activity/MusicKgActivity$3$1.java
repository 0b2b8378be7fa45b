/*
 * Captures HashMap<String, Object> as a runtime Type so Gson can parse the list reply into a
 * string-keyed map.
 */
package com.app.simple.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MusicKgActivity$3$1 extends TypeToken<HashMap<String, Object>> {
    final com.app.simple.activity.MusicKgActivity$3 callback;

    public MusicKgActivity$3$1(com.app.simple.activity.MusicKgActivity$3 callback) {
        this.callback = callback;
    }
}
