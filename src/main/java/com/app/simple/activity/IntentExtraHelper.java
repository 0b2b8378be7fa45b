package com.app.simple.activity;

import android.content.Intent;

import java.util.Map;

// Copies one value of a list row (a Map, also when the caller holds it as Object) into an Intent: map.get(key), as text, under extraName.
public class IntentExtraHelper {

    /**
     * Throws ClassCastException if map is not a Map; a missing key or null value puts the text
     * "null", not an absent extra.
     */
    public static void putMapValueExtra(Object map, String key, Intent intent, String extraName) {
        intent.putExtra(extraName, String.valueOf(((Map<?, ?>) map).get(key)));
    }

    /**
     * This and the methods below are plain aliases of putMapValueExtra.
     */
    public static void putMapExtra(Object map, String key, Intent intent, String extraName) {
        putMapValueExtra(map, key, intent, extraName);
    }

    public static void putMapValue(Object map, String key, Intent intent, String extraName) {
        putMapValueExtra(map, key, intent, extraName);
    }

    public static void putExtraFromMap(Object map, String key, Intent intent, String extraName) {
        putMapValueExtra(map, key, intent, extraName);
    }
}
