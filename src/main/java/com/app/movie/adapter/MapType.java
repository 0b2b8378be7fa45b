/*
 * Gson type token for one string-keyed map, keeping its generic types.
 */
package com.app.movie.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapType extends TypeToken<HashMap<String, Object>> {
}
